/*
 * Enumerates strings in two ways: every length-w word over a given alphabet, and every lowercase
 * word whose letters each lie within a radius of the matching letter of a given word. Both build
 * their lists recursively, the first by adding one letter per call and the second by fixing one
 * position per call.
 */
package util.trees;

import java.util.ArrayList;
import java.util.List;

public class AbstractNeighborsStringFinder {

	/**
	 * Each call appends every alphabet letter to every current sequence, letter by letter in the
	 * outer loop, so alphabet "ab" with w 2 gives [a, b] and then [aa, ba, ab, bb], which is
	 * alphabet length to the power w.
	 */
	private static List<String> generateSequences(String alphabet, int w, List<String> subsequences) {
		ArrayList<String> newSequences = new ArrayList<String>();
		int sizeSequence = 0;
		for (int i = 0; i < alphabet.length(); i++) {
			// generate a new sequence based on the old sequence and the alphabet
			String letter = alphabet.substring(i, i + 1);
			if (subsequences.isEmpty()) {
				newSequences.add(letter);
				sizeSequence = letter.length();
			} else {
				for (String subsequence : subsequences) {
					String newSubSequence = subsequence + letter;
					newSequences.add(newSubSequence);
					sizeSequence = newSubSequence.length();
				}
			}
		}
		// All sequences built in one call share a length, so the last one shows when w is reached;
		// this needs w at least 1 and a non-empty alphabet in order to stop.
		if (sizeSequence == w) {
			return newSequences;
		}
		return generateSequences(alphabet, w, newSequences);
	}

	public static List<String> getAbstractSequences(String alphabet, int w) {
		ArrayList<String> sequences = new ArrayList<String>();
		return generateSequences(alphabet, w, sequences);

	}

	/**
	 * Collects value-i and value+i for i from 1 up to the floor of radius, lower letters first,
	 * and drops any outside a..z; 'b' with radius 2 gives [a, c, d].
	 */
	private static List<Character> neighborSymbols(char value, double radius) {

		List<Character> neighborSymbols = new ArrayList<Character>();

		// check  for the lower bounds and upper bounds 
		if ((value != 'a') && (value != 'z')) {
			for (int i = 1; i <= radius; i++) {
				Character symbol = (char) (value - i);
				if (isValidSymbol(symbol)) {
					neighborSymbols.add(symbol);
				}
			}
			for (int i = 1; i <= radius; i++) {
				Character symbol = (char) (value + i);
				if (isValidSymbol(symbol)) {
					neighborSymbols.add(symbol);
				}
			}
		} else if (value == 'a') {
			for (int i = 1; i <= radius; i++) {
				Character symbol = (char) (value + i);
				if (isValidSymbol(symbol)) {
					neighborSymbols.add(symbol);
				}
			}
		} else {
			for (int i = 1; i <= radius; i++) {
				Character symbol = (char) (value - i);
				if (isValidSymbol(symbol)) {
					neighborSymbols.add(symbol);
				}
			}
		}
		return neighborSymbols;
	}

	private static boolean isValidSymbol(Character symbol) {
		return ((symbol.compareTo('a') >= 0) && (symbol.compareTo('z') <= 0));
	}

	/**
	 * Branches on each candidate letter at pos and recurses to the next position until the last,
	 * so "ab" with radius 1 gives [ba, bc, bb, aa, ac, ab]; point must be non-empty.
	 */
	private static List<String> generateSequences(String point, double radius, int pos) {
		List<String> abstractNeighbors = new ArrayList<String>();
		List<Character> neighborSymbols = neighborSymbols(point.charAt(pos), radius);
		// Adding the letter itself keeps the unchanged letter among the candidates and makes the
		// input word the final entry.
		neighborSymbols.add(point.charAt(pos));
		// One buffer per call; each pass rewrites every slot before String.valueOf copies it.
		char[] points = new char[point.length()];
		if (pos == point.length() - 1) {
			for (Character neighborSymbol : neighborSymbols) {
				for (int j = 0; j < point.length(); j++) {
					if (j != pos) {
						points[j] = point.charAt(j);
					}
				}
				points[pos] = neighborSymbol;
				String abstractNeighbor = String.valueOf(points);
				abstractNeighbors.add(abstractNeighbor);
			}
		} else {
			for (Character neighborSymbol : neighborSymbols) {
				for (int j = 0; j < point.length(); j++) {
					if (j != pos) {
						points[j] = point.charAt(j);
					}
				}
				points[pos] = neighborSymbol;
				String abstractNeighbor = String.valueOf(points);
				abstractNeighbors.addAll(generateSequences(abstractNeighbor, radius, pos + 1));
			}
		}
		return abstractNeighbors;
	}

	public static List<String> getAbstractNeighbors(String point, double radius) {
		List<String> abstractNeighbors = generateSequences(point, radius, 0);
		return abstractNeighbors;
	}
}

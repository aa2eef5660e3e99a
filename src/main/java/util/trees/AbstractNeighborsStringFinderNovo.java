package util.trees;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the string-specific pieces of a generic neighbor finder: the character at a position,
 * the word length, the distance between letters as a gap in char codes, an array for w symbols,
 * and joining symbols into a string. Candidate letters are limited to those in the given alphabet.
 */
public class AbstractNeighborsStringFinderNovo extends AbstractNeighborsFinderNovo<String, Character> {

	private String alphabet;

	public AbstractNeighborsStringFinderNovo(String alphabet) {
		this.alphabet = alphabet;
	}

	@Override
	String buildPoint(Character[] values) {
		// Joins the symbols in order; a null element would appear as the text null.
		String abstractNeighbor = "";
		for (Character value : values) {
			abstractNeighbor += value;
		}
		return abstractNeighbor;
	}

	/**
	 * Returns the symbol itself and the symbols within the radius
	 * that are valid letters of the alphabet.
	 */
	@Override
	List<Character> neighborSymbols(Character value, double radius) {

		// The symbol itself comes first, then before and after letters alternate by distance; with
		// alphabet "abc", 'b' and radius 2 give [b, a, c].
		List<Character> neighborSymbols = new ArrayList<Character>();

		if (isValidSymbol(alphabet, value)) {
			neighborSymbols.add(value);
		}
		// check for the lower bounds and upper bounds
		for (int i = 1; i <= radius; i++) {
			Character symbolBefore = (char) (value - i);
			Character symbolAfter = (char) (value + i);
			if (isValidSymbol(alphabet, symbolBefore)) {
				neighborSymbols.add(symbolBefore);
			}
			if (isValidSymbol(alphabet, symbolAfter)) {
				neighborSymbols.add(symbolAfter);
			}
		}
		return neighborSymbols;
	}

	@Override
	Character valueAt(String point, int pos) {
		return point.charAt(pos);
	}

	@Override
	int length(String point) {
		return point.length();
	}

	@Override
	double calculateDistance(Character symbolA, Character symbolB) {
		// For example, 'a' and 'd' are 3 apart.
		double distance = Math.abs(symbolA - symbolB);
		return distance;
	}

	private boolean isValidSymbol(String alphabet, Character symbol) {
		// A letter counts only if the alphabet string contains it.
		return ((symbol.compareTo('a') >= 0) && (symbol.compareTo('z') <= 1) && alphabet.contains(symbol.toString()));
	}

	@Override
	Character[] initVector(int w) {
		return new Character[w];
	}

}

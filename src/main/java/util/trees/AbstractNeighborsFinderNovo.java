/*
 * Builds every point within a radius of a given point by depth-first enumeration. Position by
 * position, it tries each neighbouring symbol while keeping a running sum of symbol distances, and
 * prunes a branch once that sum passes the radius. The abstract hooks define what the symbols are.
 * One values array is overwritten along the search and cloned whenever a full point is reached.
 */
package util.trees;

import java.util.ArrayList;
import java.util.List;

/**
 * Enumerates the points near a given point, symbol by symbol. Subclasses say what a point and a
 * symbol are, which symbols neighbour a symbol, and how far apart two symbols lie.
 * 
 * @param <P> the type of the points
 * @param <S> the type of the symbols a point is made of
 */
public abstract class AbstractNeighborsFinderNovo<P, S> {

	abstract P buildPoint(S[] values);

	abstract List<S> neighborSymbols(S value, double radius);

	abstract S valueAt(P point, int pos);

	abstract int length(P point);

	abstract double calculateDistance(S symbolA, S symbolB);

	abstract S[] initVector(int w);

	/**
	 * Get all the points whose symbol at each position is a neighbor symbol of the point's, while
	 * the distances summed over the positions stay within the radius.
	 * @param point the point
	 * @param radius of the neighborhood
	 * @return list of neighbors
	 */
	public List<P> getAbstractNeighbors(P point, double radius) {
		List<P> abstractNeighbors = new ArrayList<P>();
		generateSequences(point, radius, 0, 0, initVector(length(point)), abstractNeighbors);
		return abstractNeighbors;
	}

	/**
	 * Fixes the symbol at pos to each neighbor symbol in turn and moves on to the next position;
	 * a symbol that takes the summed distance beyond the radius is passed over.
	 */
	private void generateSequences(P point, double radius, int pos, double distance, S[] values, List<P> abstractNeighbors) {
		if (pos == length(point)) {
			// The clone is needed because later branches overwrite the same array.
			abstractNeighbors.add(buildPoint(values.clone()));
			return;
		}
		S original = valueAt(point, pos);
		// The point itself is in the result only if neighborSymbols returns the original symbol
		// and its distance stays within the radius.
		for (S neighborSymbol : neighborSymbols(original, radius)) {
			double newDistance = distance + calculateDistance(original, neighborSymbol);
			// Example with integer symbols one apart: radius 1 around [1, 1] can give [1, 1] and
			// the points one step off at a single position, but never [2, 2], whose sum of 2
			// passes the radius.
			if (newDistance <= radius) {
				values[pos] = neighborSymbol;
				generateSequences(point, radius, pos + 1, newDistance, values, abstractNeighbors);
			}
		}
	}
}

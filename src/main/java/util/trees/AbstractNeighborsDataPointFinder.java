package util.trees;

import java.util.ArrayList;
import java.util.List;

import model.patterndiscovery.DataPoint;

/**
 * Enumerates candidate neighbours of a DataPoint by shifting every coordinate by +radius, -radius
 * or 0. The result holds 3^dimension points, including d's own values.
 */
public class AbstractNeighborsDataPointFinder {

	
	/**
	 * Return the possible neighbors of the symbol
	 * @param value symbol value
	 * @param radius neighbors radius
	 * @return list of neighbors  
	 */
	private static List<Double> neighborSymbols(Double value, double radius) {
		List<Double> neighborSymbols = new ArrayList<Double>();
		neighborSymbols.add(value + radius);
		neighborSymbols.add(value - radius);
		return neighborSymbols;
	}

	/**
	 * Generate a sequence of possible neighbors 
	 * @param d point
	 * @param radius of the neighborhood
	 * @param pos of the potential neighbors
	 * @return list of possible neighbors  
	 */
	private static List<DataPoint> generateSequences(DataPoint d, double radius, int pos) {

		List<DataPoint> abstractNeighbors = new ArrayList<DataPoint>();
		List<Double> neighborSymbols = neighborSymbols(d.getValue(pos), radius);
		// The unchanged value goes last, so d itself is the final entry. With radius 0 all three
		// candidates coincide and the result holds duplicates.
		neighborSymbols.add(d.getValue(pos));
		
		// On the last coordinate, finished points are emitted. Otherwise this coordinate is fixed
		// and recursion moves to the next, forming the Cartesian product. For example (1,2) with
		// radius 0.5 gives 9 points, starting with (1.5,2.5).
		if (pos == d.getDimension() - 1) {
			for (Double neighborSymbol : neighborSymbols) {
				double[] points = new double[d.getDimension()];
				for (int j = 0; j < d.getDimension(); j++) {
					if (j != pos) {
						points[j] = d.getValue(j);
					}					
				}
				points[pos] = neighborSymbol;
				DataPoint abstractNeighbor = new DataPoint(points);
				abstractNeighbors.add(abstractNeighbor);
			}
		} 
		else {
			for (Double neighborSymbol : neighborSymbols) {
				double [] points = new double[d.getDimension()];
				for (int j = 0; j < d.getDimension(); j++) {
					if(j != pos) {
						points[j] = d.getValue(j);
					}
				}
				points[pos] = neighborSymbol;
				DataPoint abstractNeighbor = new DataPoint(points);
				abstractNeighbors.addAll(generateSequences(abstractNeighbor, radius, pos + 1));
			}
		}
		return abstractNeighbors;
	}

	/**
	 * Get all the potential neighbors of a data point
	 * @param d point 
	 * @param radius of the neighborhood
	 * @return list of neighbors
	 */
	public static List<DataPoint>  getAbstractNeighbors (DataPoint d, double radius) {
		// Recursion starts at coordinate 0; the instance method below does the same.
		List<DataPoint> abstractNeighbors = generateSequences (d, radius, 0);
		return abstractNeighbors;
	}
	
	/**
	 * Get all the potential neighbors of a data point
	 * @param d point 
	 * @param radius of the neighborhood
	 * @return list of neighbors
	 */
	public List<DataPoint>  abstractNeighbors (DataPoint d, double radius) {
		List<DataPoint> abstractNeighbors = generateSequences (d, radius, 0);
		return abstractNeighbors;
	}

}

package util.distances;

import model.patterndiscovery.DataPoint;

/**
 * Interface to mark the data structures 
 * that it's possible to get the 'distance'
 * between two elements, where the representation of the 
 * elements is defined by the particular
 * implementation.
 *
 */
public interface Distance {

	/**
	 * Returns the distance between the two elements.
	 * @param a the first element.
	 * @param b the second element.
	 * @return The distance between the two elements.
	 */
	public double calcDistance(Object a, Object b) throws Exception;
	
	/**
	 * Typed overloads of calcDistance for words, data points and double arrays. Like the Object
	 * form, each may throw a checked exception.
	 */
	public double calcDistance(String w1, String w2) throws Exception;
	
	public double calcDistance(DataPoint u1, DataPoint u2) throws Exception;
	
	public double calcDistance(double[] arrayA, double[] arrayB) throws Exception;
}

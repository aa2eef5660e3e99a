package util.distances;

/**
 * Interface for the distance functions.
 *
 */
public interface DistanceFunction extends Distance {

	/**
	 * Returns the distance between the two points.
	 * @param p1 a point in the form of a double array.
	 * @param p2 a point in the form of a double array.
	 * @return The distance between the two points.
	 */
	public double distance(double[] p1, double[] p2);
	
	/**
	 * Returns the distance between the two points.
	 * @param p1 a point in the form of a Double array.
	 * @param p2 a point in the form of a Double array.
	 * @return The distance between the two points.
	 */
	public double distance(Double[] p1, Double[] p2);
	
	/**
	 * Measures the distance applying a variation to p2.
	 * @param p1 a point in the form of a Double array.
	 * @param p2 a point in the form of a Double array.
	 * @param variation the variation applied to p2.
	 * @return The distance between the two points.
	 */
	public double distanceAccordingVariation(Double[] p1, Double[] p2, double variation);
	
	/**
	 * Primitive-array counterpart of the Double[] variant above; the variation is again applied to
	 * p2. Implementers must also supply every calcDistance overload from Distance.
	 */
	public double distanceAccordingVariation(double[] p1, double[] p2, double variation);
	
}

package util.distances;

/**
 * Generic two-point metric like DistanceMetric, but not tied to Distance.
 */
public interface NumericDistanceMetric<T> {

	/**
	 * Given two points, returns the associated distance.
	 */
	public double calc(T A, T B) throws Exception;
}

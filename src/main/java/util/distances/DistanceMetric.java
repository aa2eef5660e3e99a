package util.distances;

/**
 * Deprecated generic metric. It still extends Distance, so implementers also supply calcDistance.
 */
@Deprecated
public interface DistanceMetric<T> extends Distance {

	/**
	 * Given two points, returns the associated distance.
	 */
	public double calc(T A, T B) throws Exception;
	
}

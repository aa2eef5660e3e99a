/*
 * Computes Euclidean distance for data points, strings, primitive arrays and boxed arrays. Every
 * form is reduced to double arrays and ends in distanceAccordingVariation, which shifts the second
 * point by variation before summing squared differences. The Object form dispatches on the
 * arguments' runtime types.
 */
package util.distances;

import model.patterndiscovery.DataPoint;

/**
 * Euclidean distance: the square root of the summed squared differences. Data points are compared
 * over their values and words over their character codes.
 */
@SuppressWarnings("deprecation")
public class EuclideanDistance implements DistanceFunction, DistanceMetric<String> {

	/**
	 * Hands on to the typed form that fits the two elements.
	 */
	@Override
	public double calcDistance(Object a, Object b) throws Exception {
		// Both arguments must be of the same kind; a DataPoint against a double[], or any other
		// mix, falls through to the exception.
		if (a instanceof DataPoint && b instanceof DataPoint) {
			return calcDistance((DataPoint) a, (DataPoint) b);
		} else if (a instanceof String && b instanceof String) {
			return calcDistance((String) a, (String) b);
		} else if (a instanceof double[] && b instanceof double[]) {
			return calcDistance((double[]) a, (double[]) b);
		}
		throw new IllegalArgumentException("No euclidean distance between " + a + " and " + b);
	}

	@Override
	public double calcDistance(String w1, String w2) {
		// Words are compared code by code, so they must be of equal length: "ab" against "ad"
		// gives 2, while "ab" against "abc" throws.
		return distance(toCodes(w1), toCodes(w2));
	}

	@Override
	public double calcDistance(DataPoint u1, DataPoint u2) {
		return distance(u1.getValues(), u2.getValues());
	}

	@Override
	public double calcDistance(double[] arrayA, double[] arrayB) {
		return distance(arrayA, arrayB);
	}

	@Override
	public double calc(String A, String B) {
		return calcDistance(A, B);
	}

	@Override
	public double distance(double[] p1, double[] p2) {
		// A variation of 0 gives the plain distance.
		return distanceAccordingVariation(p1, p2, 0);
	}

	@Override
	public double distance(Double[] p1, Double[] p2) {
		return distanceAccordingVariation(p1, p2, 0);
	}

	@Override
	public double distanceAccordingVariation(Double[] p1, Double[] p2, double variation) {
		return distanceAccordingVariation(unbox(p1), unbox(p2), variation);
	}

	/**
	 * @throws IllegalArgumentException when the two points differ in dimension
	 */
	@Override
	public double distanceAccordingVariation(double[] p1, double[] p2, double variation) {
		if (p1.length != p2.length) {
			throw new IllegalArgumentException("Points of dimension " + p1.length + " and " + p2.length);
		}
		double sum = 0;
		for (int i = 0; i < p1.length; i++) {
			// variation is added to every coordinate of p2. Example: [3, 4] against [0, 0] with
			// variation 1 gives sqrt(4 + 9) = sqrt(13).
			double difference = p1[i] - (p2[i] + variation);
			sum += difference * difference;
		}
		return Math.sqrt(sum);
	}

	private static double[] toCodes(String word) {
		double[] codes = new double[word.length()];
		for (int i = 0; i < codes.length; i++) {
			// The char widens to its UTF-16 code unit.
			codes[i] = word.charAt(i);
		}
		return codes;
	}

	private static double[] unbox(Double[] point) {
		double[] values = new double[point.length];
		for (int i = 0; i < values.length; i++) {
			// Unboxing throws on a null element.
			values[i] = point[i];
		}
		return values;
	}
}

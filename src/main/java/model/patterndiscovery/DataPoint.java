/*
 * Wraps a double array and takes equals and hashCode from Arrays, so points with equal values can
 * key hash maps and density estimates.
 */
package model.patterndiscovery;

import java.util.Arrays;

/**
 * A point of doubles, such as one window of a discretized time series. Points with the same values
 * are equal.
 */
public class DataPoint {

	private double[] values;

	public DataPoint(double[] values) {
		// The array is kept as given; changing it later changes the equality and hash code of a
		// point already stored in a map.
		this.values = values;
	}

	public double[] getValues() {
		return values;
	}

	public double getValue(int pos) {
		return values[pos];
	}

	public int getDimension() {
		return values.length;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DataPoint && Arrays.equals(values, ((DataPoint) obj).values);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(values);
	}

	@Override
	public String toString() {
		return Arrays.toString(values);
	}
}

/*
 * Wraps one point and takes equality and hash code from it, so the point type must define both by
 * value, as DataPoint does.
 */
package model.patterndiscovery;

/**
 * A pattern found in a time series: one point. Patterns with equal points are equal, so a pattern
 * can key a density estimate.
 * 
 * @param <T> the type of the point
 */
public class Pattern<T> {

	private T point;

	public Pattern(T point) {
		this.point = point;
	}

	public T getPoint() {
		return point;
	}

	@Override
	public boolean equals(Object obj) {
		// point must be non-null, since equals and hashCode call it directly.
		return obj instanceof Pattern && point.equals(((Pattern<?>) obj).point);
	}

	@Override
	public int hashCode() {
		return point.hashCode();
	}
}

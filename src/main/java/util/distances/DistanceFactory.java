/*
 * Maps a distance name to a new Distance; "euclidean" in any letter case is the only known name.
 */
package util.distances;

/**
 * Gives the distance that a name stands for.
 */
public class DistanceFactory {

	/**
	 * @param name the name of the distance, in any case: "euclidean"
	 * @return the distance
	 * @throws IllegalArgumentException when the name is not known
	 */
	public static Distance getDistance(String name) {
		// The literal is the receiver, so a null name reaches the exception rather than a
		// NullPointerException.
		if ("euclidean".equalsIgnoreCase(name)) {
			return new EuclideanDistance();
		}
		throw new IllegalArgumentException("Unknown distance " + name + ", known: euclidean");
	}
}

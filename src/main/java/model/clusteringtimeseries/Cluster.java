/*
 * Holds one clustering result: the pattern's point, its density and the Keys of the sequences
 * drawn to it, as DTSClusterAssigner builds them. Fields are set only in the constructor, and the
 * keys list is kept as passed.
 */
package model.clusteringtimeseries;

import java.util.List;

import util.trees.Key;

/**
 * The sequences gathered around one pattern.
 * 
 * @param <T> the type of the points
 */
public class Cluster<T> {

	private T point;
	private double density;
	private List<Key<T>> keys;

	/**
	 * @param point the point of the pattern that the cluster formed around
	 * @param density the density of that pattern
	 * @param keys the sequences assigned to the cluster, each with where it occurs
	 */
	public Cluster(T point, double density, List<Key<T>> keys) {
		this.point = point;
		this.density = density;
		this.keys = keys;
	}

	public T getPoint() {
		return point;
	}

	public double getDensity() {
		return density;
	}

	public List<Key<T>> getKeys() {
		return keys;
	}

	@Override
	public String toString() {
		StringBuilder sequences = new StringBuilder();
		for (Key<T> key : keys) {
			// The separator goes only before later entries, giving text such as "[1.0, 2.0] at [0,
			// 4], [1.0, 3.0] at [8]".
			sequences.append(sequences.length() == 0 ? "" : ", ").append(key.getElement()).append(" at ").append(key.getOccurences());
		}
		return "Cluster " + point + " density " + density + ": " + sequences;
	}
}

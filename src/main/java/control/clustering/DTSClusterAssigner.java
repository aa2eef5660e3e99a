/*
 * Groups distinct sequences under the patterns they are drawn to, either by climbing from pattern
 * to denser pattern or by one step. Both public methods share assign: it turns the pattern list
 * into an ordered map of densities, finds each sequence's attractor through climb or
 * densestInReach, and collects the sequences' Keys per attractor. It then emits one Cluster per
 * attractor in the patterns' order. A pattern is in reach when the given Distance puts it within
 * the radius.
 */
package control.clustering;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import model.clusteringtimeseries.Cluster;

import util.distances.Distance;
import util.trees.Key;

/**
 * Assigns each distinct sequence to the pattern that attracts it. A pattern is in reach of a point
 * when their distance is at most the radius.
 * 
 * @param <T> the type of the sequences and pattern points
 */
public class DTSClusterAssigner<T> {

	/**
	 * Hill climbing: from each sequence, steps to the densest pattern in reach of the current point
	 * while that pattern is denser than the current point; where it stops is its attractor. A
	 * sequence that is a pattern starts at its own density, any other below all patterns.
	 * @param sequenceKey each distinct sequence with its Key
	 * @param patterns the patterns' points with their densities, densest first
	 * @return one cluster per attractor that drew a sequence, in the patterns' order; a sequence
	 *         with no pattern in reach is left out
	 */
	public List<Cluster<T>> assignSequences(Map<T, Key<T>> sequenceKey, List<Entry<T, Double>> patterns, Distance d, double radius) throws Exception {
		return assign(sequenceKey, patterns, d, radius, true);
	}

	/**
	 * Each sequence goes to the densest pattern in reach of itself, with no further step.
	 */
	public List<Cluster<T>> assignSequencesNoHillClibing(Map<T, Key<T>> sequenceKey, List<Entry<T, Double>> patterns, Distance d, double radius) throws Exception {
		return assign(sequenceKey, patterns, d, radius, false);
	}

	private List<Cluster<T>> assign(Map<T, Key<T>> sequenceKey, List<Entry<T, Double>> patterns, Distance d, double radius, boolean isHillClimbing) throws Exception {
		Map<T, Double> densities = new LinkedHashMap<T, Double>();
		for (Entry<T, Double> pattern : patterns) {
			// putIfAbsent keeps the first density of a pattern listed twice; the LinkedHashMap
			// keeps the patterns' order, which breaks ties in densestInReach and orders the
			// clusters.
			densities.putIfAbsent(pattern.getKey(), pattern.getValue());
		}
		// Filled in the order of the sequences, so its own order is not used for the output.
		Map<T, List<Key<T>>> attracted = new LinkedHashMap<T, List<Key<T>>>();
		for (Entry<T, Key<T>> sequence : sequenceKey.entrySet()) {
			T attractor;
			if (isHillClimbing) {
				attractor = climb(sequence.getKey(), densities, d, radius);
			} else {
				Entry<T, Double> densest = densestInReach(sequence.getKey(), densities, d, radius);
				attractor = densest == null ? null : densest.getKey();
			}
			// A null attractor means no pattern lies within the radius, so the sequence joins no
			// cluster.
			if (attractor != null) {
				attracted.computeIfAbsent(attractor, a -> new ArrayList<Key<T>>()).add(sequence.getValue());
			}
		}
		List<Cluster<T>> clusters = new ArrayList<Cluster<T>>();
		// Walking densities rather than attracted gives clusters in pattern order, densest first
		// when the input was; a pattern that drew nothing yields no cluster.
		for (Entry<T, Double> pattern : densities.entrySet()) {
			if (attracted.containsKey(pattern.getKey())) {
				clusters.add(new Cluster<T>(pattern.getKey(), pattern.getValue(), attracted.get(pattern.getKey())));
			}
		}
		return clusters;
	}

	/**
	 * @return the pattern where the climb from sequence stops, or null when none is in reach
	 */
	private T climb(T sequence, Map<T, Double> densities, Distance d, double radius) throws Exception {
		T current = sequence;
		// Negative infinity makes any pattern in reach denser than a sequence that is not itself a
		// pattern, so such a sequence always takes a first step when one is in reach.
		double currentDensity = densities.getOrDefault(sequence, Double.NEGATIVE_INFINITY);
		Entry<T, Double> next = densestInReach(current, densities, d, radius);
		// Each step strictly raises the density, so the climb cannot cycle. Example: patterns 0, 1
		// and 2 with densities 1, 2 and 3 and radius 1: from 0 the densest in reach is 1, from 1
		// it is 2, and from 2 nothing is denser, so the climb stops at 2.
		while (next != null && next.getValue() > currentDensity) {
			current = next.getKey();
			currentDensity = next.getValue();
			next = densestInReach(current, densities, d, radius);
		}
		// current is still the sequence only when no step was taken, and it counts then only if
		// the sequence is itself a pattern.
		return densities.containsKey(current) ? current : null;
	}

	/**
	 * @return the densest pattern in reach of point, the first of equal ones, or null when none is
	 */
	private Entry<T, Double> densestInReach(T point, Map<T, Double> densities, Distance d, double radius) throws Exception {
		Entry<T, Double> densest = null;
		for (Entry<T, Double> pattern : densities.entrySet()) {
			// Every pattern is measured on every call, so a climb costs one distance per pattern
			// for each step.
			if (d.calcDistance(point, pattern.getKey()) <= radius && (densest == null || pattern.getValue() > densest.getValue())) {
				densest = pattern;
			}
		}
		return densest;
	}
}

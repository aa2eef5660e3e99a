/*
 * Accumulates a density per element in a LinkedHashMap and hands out sorted lists of entries.
 * putAdding sums into the stored density, put replaces it, and getTopEntries sorts copies of the
 * entries.
 */
package model.patterndiscovery;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Maps each element to its density, keeping the order in which the elements were first put.
 * 
 * @param <T> the type of the elements
 */
public class GenericDensityEstimate<T> {

	private Map<T, Double> densities = new LinkedHashMap<T, Double>();

	/**
	 * Adds value to the density stored for key, which starts at 0 when key is new.
	 */
	public void putAdding(T key, double value) {
		densities.merge(key, value, Double::sum);
	}

	public void put(T key, double value) {
		densities.put(key, value);
	}

	/**
	 * @return the density of key, or null when key is not stored
	 */
	public Double get(T key) {
		return densities.get(key);
	}

	/**
	 * @param k the number of entries to return
	 * @return the k densest entries, or all when fewer are stored, densest first; entries of equal
	 *         density keep the order in which they were first put
	 */
	public List<Entry<T, Double>> getTopEntries(int k) {
		List<Entry<T, Double>> entries = new ArrayList<Entry<T, Double>>();
		for (Entry<T, Double> entry : densities.entrySet()) {
			// Copying each entry keeps the returned list fixed when the map changes later.
			entries.add(new AbstractMap.SimpleEntry<T, Double>(entry));
		}
		// List.sort is stable, so the reversed comparator keeps equal densities in insertion
		// order.
		entries.sort(Entry.<T, Double>comparingByValue().reversed());
		// A k of 0 gives an empty list; a negative k makes subList throw.
		return entries.subList(0, Math.min(k, entries.size()));
	}
}

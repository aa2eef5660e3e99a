/*
 * Groups discretized time-series windows into clusters around given patterns and returns at most k
 * of them. Each entry point reduces and discretizes its input through TimeSeries, turns each
 * window or whole series into a DataPoint, and collects equal DataPoints in a HashMap under one
 * Key that records where each one occurred. That map, the pattern list, the distance and the
 * radius go to DTSClusterAssigner, through either assignSequences or assignSequencesNoHillClibing,
 * and getKClusters trims the result. The instance holds no state, so its methods can be called in
 * any order.
 */
package control.clustering;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import model.clusteringtimeseries.Cluster;
import model.patterndiscovery.DataPoint;
import model.patterndiscovery.Pattern;
import model.patterndiscovery.TimeSeries;

import util.distances.Distance;
import util.exceptions.WLargerThanTimeSeriesSizeException;
import util.exceptions.WNegativeException;
import util.kernels.Kernel;
import util.trees.Key;

public class DTSCluster_DPDFS_Jumping {
	public DTSCluster_DPDFS_Jumping() {

	}

	/**
	 * Clusters one series whose windows are the non-overlapping blocks of tamSubSeq values of the
	 * discretized reduction; the patterns arrive already as DataPoint entries.
	 */
	public List<Cluster<DataPoint>> doClustering(TimeSeries tsOriginal, Integer k, Integer numberOfClasses,
			Integer tamSubSeq, Double discretizationAmount, Kernel kernel, Double radius, Double hValue,
			List<Entry<DataPoint, Double>> patterns, Distance d, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		// numberOfClasses is used as the number of sections passed to reduceTS.
		int numOfSections = numberOfClasses;
		TimeSeries tsRed = tsOriginal.reduceTS(numOfSections, tamSubSeq, isToStandardize);
		TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize);
		// Maps each distinct window value to the single Key that holds all its start offsets; two
		// windows count as the same key by DataPoint's equals and hashCode.
		Map<DataPoint, Key<DataPoint>> sequenceKey = new HashMap<>();
		TimeSeries subSeq;
		Key<DataPoint> key;
		// Steps by tamSubSeq so windows never overlap, and a trailing partial window is dropped.
		// Example: 10 discretized values with tamSubSeq 3 give windows at 0, 3 and 6, and value 9
		// is never used.
		for (int i = 0; i <= discret.size() - tamSubSeq; i += tamSubSeq) {
			subSeq = discret.subSequence(i, i + tamSubSeq);
			// Copies the window's values into a plain array so it can be wrapped as a DataPoint
			// map key.
			double[] array = new double[subSeq.size()];
			for (int m = 0; m < subSeq.getDataPoints().size(); m++) {
				array[m] = subSeq.getDataPoints().get(m);
			}
			DataPoint dt = new DataPoint(array);
			// The first sight of a window value creates its Key; later equal windows reuse it, so
			// all their offsets accumulate on one Key.
			if (!sequenceKey.containsKey(dt)) {
				key = new Key<DataPoint>(dt);
			} else {
				key = sequenceKey.get(dt);
			}
			// The recorded offset indexes the discretized reduced series, not the original series.
			key.addOccurence(i);
			// Needed for a new Key; for an existing one it rewrites the same mapping.
			sequenceKey.put(dt, key);
		}
		DTSClusterAssigner<DataPoint> clusterAssigner = new DTSClusterAssigner<>();

		List<Cluster<DataPoint>> clusters = clusterAssigner.assignSequences(sequenceKey, patterns, d, radius);
		return getKClusters(clusters, k);
	}

	/**
	 * Runs the same steps as doClustering with the same arguments; the facade's single-series
	 * doClustering calls this one.
	 */
	public List<Cluster<DataPoint>> doClusteringWithDecimalRoundRaw(TimeSeries tsOriginal, Integer k,
			Integer numberOfClasses, Integer tamSubSeq, Double discretizationAmount, Kernel kernel, Double radius,
			Double hValue, List<Entry<DataPoint, Double>> patterns, Distance d, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		int numOfSections = numberOfClasses;
		TimeSeries tsRed = tsOriginal.reduceTS(numOfSections, tamSubSeq, isToStandardize);
		TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize);
		Map<DataPoint, Key<DataPoint>> sequenceKey = new HashMap<>();
		TimeSeries subSeq;
		Key<DataPoint> key;
		for (int i = 0; i <= discret.size() - tamSubSeq; i += tamSubSeq) {
			subSeq = discret.subSequence(i, i + tamSubSeq);
			double[] array = new double[subSeq.size()];
			for (int m = 0; m < subSeq.getDataPoints().size(); m++) {
				array[m] = subSeq.getDataPoints().get(m);
			}
			DataPoint dt = new DataPoint(array);
			if (!sequenceKey.containsKey(dt)) {
				key = new Key<DataPoint>(dt);
			} else {
				key = sequenceKey.get(dt);
			}
			key.addOccurence(i);
			sequenceKey.put(dt, key);
		}
		DTSClusterAssigner<DataPoint> clusterAssigner = new DTSClusterAssigner<>();

		List<Cluster<DataPoint>> clusters = clusterAssigner.assignSequences(sequenceKey, patterns, d, radius);
		return getKClusters(clusters, k);
	}

	/**
	 * Clusters a list of series as whole units: each discretized series becomes one DataPoint, and
	 * its occurrence is its position in the list. Example: if series 0 and 2 discretize alike and
	 * series 1 differs, the map holds one Key with occurrences 0 and 2 and another with occurrence
	 * 1.
	 */
	public List<Cluster<DataPoint>> doClusteringWithDecimalRound(List<TimeSeries> timeSeriesArray, int tamSubSeq,
			Integer k, Double discretizationAmount, Kernel kFunc, Double radius, Double hValue,
			List<Entry<Pattern<DataPoint>, Double>> topEntries, Distance d, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		List<TimeSeries> discList = new ArrayList<TimeSeries>();
		for (TimeSeries tsOriginal : timeSeriesArray) {
			// Sections equal the series' own length and are passed to reduceTS together with
			// tamSubSeq.
			int numOfSections = tsOriginal.size();
			TimeSeries tsRed = tsOriginal.reduceTS(numOfSections, tamSubSeq, isToStandardize);
			TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize);
			discList.add(discret);
		}
		Map<DataPoint, Key<DataPoint>> sequenceKey = new HashMap<>();
		Key<DataPoint> key;
		// Position of the current series in timeSeriesArray, used as its occurrence index.
		int i = 0;
		for (TimeSeries subSeq : discList) {
			double[] array = new double[subSeq.size()];
			for (int m = 0; m < subSeq.getDataPoints().size(); m++) {
				array[m] = subSeq.getDataPoints().get(m);
			}
			DataPoint dt = new DataPoint(array);
			if (!sequenceKey.containsKey(dt)) {
				key = new Key<DataPoint>(dt);
			} else {
				key = sequenceKey.get(dt);
			}
			key.addOccurence(i);
			sequenceKey.put(dt, key);
			i++;
		}

		// The assigner takes DataPoint entries, so each Pattern is replaced by its point while
		// keeping its score.
		List<Entry<DataPoint, Double>> entries = new ArrayList<>();
		for (Entry<Pattern<DataPoint>, Double> topEntry : topEntries) {
			Entry<DataPoint, Double> entry = new AbstractMap.SimpleEntry<DataPoint, Double>(topEntry.getKey().getPoint(),
					topEntry.getValue());
			entries.add(entry);
		}

		DTSClusterAssigner<DataPoint> clusterAssigner = new DTSClusterAssigner<>();
		List<Cluster<DataPoint>> clusters = clusterAssigner.assignSequences(sequenceKey, entries, d, radius);
		return getKClusters(clusters, k);
	}

	/**
	 * Same preparation as the list form of doClusteringWithDecimalRound, but the map goes to
	 * assignSequencesNoHillClibing instead of assignSequences.
	 */
	public List<Cluster<DataPoint>> doClusteringWithDecimalRoundNoHillClibing(List<TimeSeries> timeSeriesArray,
			int tamSubSeq, Integer k, Double discretizationAmount, Kernel kFunc, Double radius, Double hValue,
			List<Entry<Pattern<DataPoint>, Double>> topEntries, Distance d, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		List<TimeSeries> discList = new ArrayList<TimeSeries>();
		for (TimeSeries tsOriginal : timeSeriesArray) {
			int numOfSections = tsOriginal.size();
			TimeSeries tsRed = tsOriginal.reduceTS(numOfSections, tamSubSeq, isToStandardize);
			TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize);
			discList.add(discret);
		}
		Map<DataPoint, Key<DataPoint>> sequenceKey = new HashMap<>();
		Key<DataPoint> key;
		int i = 0;
		for (TimeSeries subSeq : discList) {
			double[] array = new double[subSeq.size()];
			for (int m = 0; m < subSeq.getDataPoints().size(); m++) {
				array[m] = subSeq.getDataPoints().get(m);
			}
			DataPoint dt = new DataPoint(array);
			if (!sequenceKey.containsKey(dt)) {
				key = new Key<DataPoint>(dt);
			} else {
				key = sequenceKey.get(dt);
			}
			key.addOccurence(i);
			sequenceKey.put(dt, key);
			i++;
		}

		List<Entry<DataPoint, Double>> entries = new ArrayList<>();
		for (Entry<Pattern<DataPoint>, Double> topEntry : topEntries) {
			Entry<DataPoint, Double> entry = new AbstractMap.SimpleEntry<DataPoint, Double>(topEntry.getKey().getPoint(),
					topEntry.getValue());
			entries.add(entry);
		}

		DTSClusterAssigner<DataPoint> clusterAssigner = new DTSClusterAssigner<>();
		List<Cluster<DataPoint>> clusters = clusterAssigner.assignSequencesNoHillClibing(sequenceKey, entries, d,
				radius);
		return getKClusters(clusters, k);
	}

	/**
	 * Single-series form with non-overlapping windows as in doClustering, taking Pattern entries
	 * that are unwrapped to their points before assignSequencesNoHillClibing; here numberOfClasses
	 * and tamSubSeq come before k.
	 */
	public List<Cluster<DataPoint>> doClusteringWithDecimalRoundNoHillClibing(TimeSeries tsOriginal,
			Integer numberOfClasses, Integer tamSubSeq, Integer k, Double discretizationAmount, Kernel kernel,
			Double radius, Double hValue, List<Entry<Pattern<DataPoint>, Double>> topEntries, Distance d,
			Boolean isToStandardize) throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		int numOfSections = numberOfClasses;
		TimeSeries tsRed = tsOriginal.reduceTS(numOfSections, tamSubSeq, isToStandardize);
		TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize);
		Map<DataPoint, Key<DataPoint>> sequenceKey = new HashMap<>();
		TimeSeries subSeq;
		Key<DataPoint> key;
		for (int i = 0; i <= discret.size() - tamSubSeq; i += tamSubSeq) {
			subSeq = discret.subSequence(i, i + tamSubSeq);
			double[] array = new double[subSeq.size()];
			for (int m = 0; m < subSeq.getDataPoints().size(); m++) {
				array[m] = subSeq.getDataPoints().get(m);
			}
			DataPoint dt = new DataPoint(array);
			if (!sequenceKey.containsKey(dt)) {
				key = new Key<DataPoint>(dt);
			} else {
				key = sequenceKey.get(dt);
			}
			key.addOccurence(i);
			sequenceKey.put(dt, key);
		}
		List<Entry<DataPoint, Double>> entries = new ArrayList<>();
		for (Entry<Pattern<DataPoint>, Double> topEntry : topEntries) {
			Entry<DataPoint, Double> entry = new AbstractMap.SimpleEntry<DataPoint, Double>(topEntry.getKey().getPoint(),
					topEntry.getValue());
			entries.add(entry);
		}

		DTSClusterAssigner<DataPoint> clusterAssigner = new DTSClusterAssigner<>();

		List<Cluster<DataPoint>> clusters = clusterAssigner.assignSequencesNoHillClibing(sequenceKey, entries, d,
				radius);
		return getKClusters(clusters, k);
	}

	/**
	 * Returns a view of the first min(k, clusters.size()) clusters in the assigner's order, so
	 * changes to it write through to the given list. Example: five clusters with k 3 give the
	 * first three; two clusters with k 3 give both. A negative k makes subList throw.
	 */
	public List<Cluster<DataPoint>> getKClusters(List<Cluster<DataPoint>> clusters, int k) {
		int tam = k;
		if (tam > clusters.size()) {
			tam = clusters.size();
		}
		return clusters.subList(0, tam);
	}
}

/*
 * Checks the clustering facade and DTSCluster_DPDFS_Jumping end to end on small series whose
 * windows fall into two shapes, comparing each cluster's point with the sorted positions of its
 * sequences. It covers climbing against one-step assignment, a list of whole series, earlier
 * patterns given in advance, and a chain that only climbing merges. Expected densities are built
 * from the kernel itself, so they hold whatever its constant.
 */
package control.clustering;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.junit.jupiter.api.Test;

import model.clusteringtimeseries.Cluster;
import model.patterndiscovery.DataPoint;
import model.patterndiscovery.Pattern;
import model.patterndiscovery.TimeSeries;

import util.distances.Distance;
import util.distances.DistanceFactory;
import util.kernels.Kernel;
import util.kernels.KernelFunctionFactory;
import util.trees.Key;

class ClusteringTest {

	private static final Kernel GAUSS = KernelFunctionFactory.getKernel("gauss");
	private static final Distance EUCLIDEAN = DistanceFactory.getDistance("euclidean");
	private static final FacadeDTSClusterDPDFSJumping FACADE = new FacadeDTSClusterDPDFSJumping();

	/** Windows of 4: a rising shape three times and a variant at 8, a falling one twice and a variant at 20. */
	private static final TimeSeries SERIES = series(1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 5, 1, 2, 3, 4, 8, 7, 6, 5, 8, 7, 6, 4, 8, 7, 6, 5);
	/**
	 * Map.of compares as a map, ignoring cluster order, so order is asserted separately.
	 */
	private static final Map<String, List<Integer>> TWO_SHAPES = Map.of("[1.0, 2.0, 3.0, 4.0]", List.of(0, 4, 8, 12),
			"[8.0, 7.0, 6.0, 5.0]", List.of(16, 20, 24));
	private static final List<TimeSeries> LIST = List.of(series(1, 2, 3, 4), series(1, 2, 3, 5), series(8, 7, 6, 5), series(1, 2, 3, 4), series(8, 7, 6, 5));
	/**
	 * Positions are indices into LIST: series 0, 1 and 3 rise, series 2 and 4 fall.
	 */
	private static final Map<String, List<Integer>> TWO_SHAPES_OF_LIST = Map.of("[1.0, 2.0, 3.0, 4.0]", List.of(0, 1, 3),
			"[8.0, 7.0, 6.0, 5.0]", List.of(2, 4));

	private static TimeSeries series(double... values) {
		List<Double> list = new ArrayList<Double>();
		for (double value : values) {
			list.add(value);
		}
		return new TimeSeries(list);
	}

	/** Each cluster's point with the sorted positions of the sequences in it, in the clusters' order. */
	private static Map<String, List<Integer>> positions(List<Cluster<DataPoint>> clusters) {
		Map<String, List<Integer>> positions = new LinkedHashMap<String, List<Integer>>();
		for (Cluster<DataPoint> cluster : clusters) {
			List<Integer> occurences = new ArrayList<Integer>();
			for (Key<DataPoint> key : cluster.getKeys()) {
				occurences.addAll(key.getOccurences());
			}
			// Sorting frees the comparison from the order in which keys and occurrences were
			// gathered.
			Collections.sort(occurences);
			positions.put(cluster.getPoint().toString(), occurences);
		}
		return positions;
	}

	@Test
	void windowsOfTwoShapesFormTwoClustersDensestFirst() throws Exception {
		// Argument order as in the example: k 3, numberOfClasses 28, w 4, pct 1.0, radius 1.5,
		// hValue 0.5, no standardising; 28 classes equal the series length, so reduceTS leaves the
		// values as they are.
		List<Cluster<DataPoint>> clusters = FACADE.doClustering(SERIES, 3, 28, 4, 1.0, "gauss", 1.5, 0.5, "euclidean", false);
		assertEquals(TWO_SHAPES, positions(clusters));
		// Rising comes first: 3 * kernel(0) + kernel(2) against 2 * kernel(0) + kernel(2) for the
		// falling shape.
		assertEquals("[1.0, 2.0, 3.0, 4.0]", clusters.get(0).getPoint().toString());
		// the variant lies within the radius, at distance 1, so it adds the kernel of 1 / hValue
		assertEquals(3 * GAUSS.calculate(0) + GAUSS.calculate(2), clusters.get(0).getDensity(), 1e-12);
		List<Cluster<DataPoint>> oneStep = FACADE.doClusteringNoHillClibing(SERIES, 3, 28, 4, 1.0, "gauss", 1.5, 0.5, "euclidean", false);
		assertEquals(TWO_SHAPES, positions(oneStep));
		// The densest cluster carries its pattern's density, whichever assignment is used.
		assertEquals(clusters.get(0).getDensity(), oneStep.get(0).getDensity(), 1e-12);
		// Only one cluster is expected here; the falling windows lie about 9.2 from [1,2,3,4], far
		// beyond radius 1.5.
		assertEquals(1, FACADE.doClustering(SERIES, 1, 28, 4, 1.0, "gauss", 1.5, 0.5, "euclidean", false).size());
	}

	@Test
	void wholeSeriesClusterByTheirPositionsInTheList() throws Exception {
		List<Cluster<DataPoint>> clusters = FACADE.doClustering(LIST, 4, 3, 1.0, "gauss", 1.5, 0.5, "euclidean", false);
		assertEquals(TWO_SHAPES_OF_LIST, positions(clusters));
		// Two exact copies of [1,2,3,4], plus [1,2,3,5] at distance 1, which scales by 0.5 to 2.
		assertEquals(2 * GAUSS.calculate(0) + GAUSS.calculate(2), clusters.get(0).getDensity(), 1e-12);
		assertEquals(TWO_SHAPES_OF_LIST, positions(FACADE.doClusteringNoHillClibing(LIST, 4, 3, 1.0, "gauss", 1.5, 0.5, "euclidean", false)));
	}

	@Test
	void earlierPatternsDrawTheSeriesInReachAndLeaveTheRestOut() throws Exception {
		// The falling series end in no cluster, and every rising series ends at the given
		// [1,2,3,5].
		List<Entry<Pattern<DataPoint>, Double>> entries = List.of(Map.entry(new Pattern<DataPoint>(new DataPoint(new double[] { 1, 2, 3, 5 })), 5.0));
		assertEquals(Map.of("[1.0, 2.0, 3.0, 5.0]", List.of(0, 1, 3)),
				positions(FACADE.doClustering(LIST, entries, 4, 3, 1.0, "gauss", 1.5, 0.5, "euclidean", false)));
	}

	@Test
	void hillClimbingFollowsAChainWhereOneStepStops() throws Exception {
		// windows of 1 at 0, 1 and 2, each pattern within the radius of the next and denser
		TimeSeries chain = series(0, 1, 2);
		DataPoint p0 = new DataPoint(new double[] { 0 });
		DataPoint p1 = new DataPoint(new double[] { 1 });
		DataPoint p2 = new DataPoint(new double[] { 2 });
		DTSCluster_DPDFS_Jumping dts = new DTSCluster_DPDFS_Jumping();
		// Patterns are listed densest first: from 0 the climb steps to 1 and then to 2, so all
		// three windows end at [2.0].
		List<Cluster<DataPoint>> climbed = dts.doClustering(chain, 3, 3, 1, 1.0, GAUSS, 1.0, 1.0,
				List.of(Map.entry(p2, 3.0), Map.entry(p1, 2.0), Map.entry(p0, 1.0)), EUCLIDEAN, false);
		assertEquals(Map.of("[2.0]", List.of(0, 1, 2)), positions(climbed));
		List<Cluster<DataPoint>> oneStep = dts.doClusteringWithDecimalRoundNoHillClibing(chain, 3, 1, 3, 1.0, GAUSS, 1.0, 1.0,
				List.of(Map.entry(new Pattern<DataPoint>(p2), 3.0), Map.entry(new Pattern<DataPoint>(p1), 2.0), Map.entry(new Pattern<DataPoint>(p0), 1.0)), EUCLIDEAN, false);
		// In one step, window 0 reaches 0 and 1 and takes 1, while windows 1 and 2 both reach 2
		// and take it; clusters follow the pattern order.
		assertEquals(List.of("[2.0]", "[1.0]"), new ArrayList<String>(positions(oneStep).keySet()));
		assertEquals(List.of(List.of(1, 2), List.of(0)), new ArrayList<List<Integer>>(positions(oneStep).values()));
		// A k of 1 keeps only one of the two clusters.
		assertEquals(1, dts.getKClusters(oneStep, 1).size());
	}
}

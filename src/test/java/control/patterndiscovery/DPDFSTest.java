/*
 * Tests DPDFS_Jumping: hotspot counting, the cut to the first k patterns, and kernel density
 * estimates over jumping windows and over lists of whole series, with and without earlier
 * densities added. Expected values are sums of G0 and G1, the kernel at scaled distances 0 and 1,
 * so each expectation can be read off the windows.
 */
package control.patterndiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.junit.jupiter.api.Test;

import model.patterndiscovery.DataPoint;
import model.patterndiscovery.Pattern;
import model.patterndiscovery.TimeSeries;

import util.distances.Distance;
import util.distances.DistanceFactory;
import util.kernels.Kernel;
import util.kernels.KernelFunctionFactory;

class DPDFSTest {

	private static final Kernel GAUSS = KernelFunctionFactory.getKernel("gauss");
	private static final Distance EUCLIDEAN = DistanceFactory.getDistance("euclidean");
	private static final double G0 = GAUSS.calculate(0);
	private static final double G1 = GAUSS.calculate(1);

	/** Windows of 2: [1,2] three times, [5,5], and [1,3] at distance 1 from [1,2]. */
	private static final TimeSeries SERIES = series(1, 2, 1, 2, 1, 2, 5, 5, 1, 3);

	private static TimeSeries series(double... values) {
		List<Double> list = new ArrayList<Double>();
		for (double value : values) {
			list.add(value);
		}
		return new TimeSeries(list);
	}

	private static Pattern<DataPoint> pattern(double... values) {
		return new Pattern<DataPoint>(new DataPoint(values));
	}

	@Test
	void hotspotsCountWholePartsMostFrequentFirst() throws Exception {
		DPDFS_Jumping dpdfs = new DPDFS_Jumping();
		// Whole parts: 1 for 1.2, 1.7 and 1.1, 2 for 2.9 and 2.0, and -1.5 once, which falls
		// outside the two kept.
		dpdfs.calculateHotspots(series(1.2, 1.7, 2.9, -1.5, 1.1, 2.0), 2);
		assertEquals(List.of(Map.entry(1L, 3.0), Map.entry(2L, 2.0)), dpdfs.getHotSpots());
		// The series counts 1 twice, 2 three times and 3 once; the given 4.0 for 3 adds up to 5.0,
		// which puts 3 first.
		List<Entry<Long, Double>> updated = dpdfs.getHostpotsUpdate(series(1, 1, 2, 2, 2, 3), 6, 1, 1.0, false, Map.of(3L, 4.0));
		assertEquals(List.of(Map.entry(3L, 5.0), Map.entry(2L, 3.0), Map.entry(1L, 2.0)), updated);
	}

	@Test
	void getKPatternKeepsTheFirstKOrAll() {
		List<Entry<Pattern<DataPoint>, Double>> patterns = List.of(Map.entry(pattern(1), 3.0), Map.entry(pattern(2), 2.0), Map.entry(pattern(3), 1.0));
		DPDFS_Jumping dpdfs = new DPDFS_Jumping();
		assertEquals(patterns.subList(0, 2), dpdfs.getKPattern(patterns, 2));
		// A k above the list size returns the whole list rather than failing.
		assertEquals(patterns, dpdfs.getKPattern(patterns, 5));
	}

	@Test
	void windowsWithMoreOccurrencesAndNeighborsAreDenser() throws Exception {
		// [1,2] has three exact copies and [1,3] at distance 1; [1,3] has itself and three [1,2]
		// at distance 1; [5,5] is 5 or more from both and counts only itself.
		List<Entry<Pattern<DataPoint>, Double>> expected = List.of(Map.entry(pattern(1, 2), 3 * G0 + G1),
				Map.entry(pattern(1, 3), G0 + 3 * G1), Map.entry(pattern(5, 5), G0));
		assertEquals(expected, new DPDFS_Jumping().findPatternsWithDecimalRound(SERIES, 3, 10, 2, 1.0, GAUSS, 1.0, 1.0, EUCLIDEAN, false));
		List<Entry<DataPoint, Double>> raw = new DPDFS_Jumping().findPatternsWithDecimalRoundRawList(SERIES, 3, 10, 2, 1.0, GAUSS, 1.0, 1.0, EUCLIDEAN, false);
		assertEquals(new DataPoint(new double[] { 1, 2 }), raw.get(0).getKey());
		assertEquals(3 * G0 + G1, raw.get(0).getValue());
	}

	@Test
	void findPatternsIncludesThePartialDensity() throws Exception {
		List<Entry<Pattern<DataPoint>, Double>> found = new DPDFS_Jumping().findPatterns(SERIES, 3, 10, 2, 1.0, GAUSS, 1.0, 1.0, EUCLIDEAN, false,
				List.of(Map.entry(pattern(5, 5), 2.0), Map.entry(pattern(9, 9), 0.5)));
		// [5,5] adds its own G0 to the carried 2.0; [9,9] matches no window and keeps its 0.5, the
		// lowest of the four entries.
		assertEquals(Map.entry(pattern(5, 5), 2.0 + G0), found.get(0));
		assertEquals(Map.entry(pattern(9, 9), 0.5), found.get(3));
	}

	@Test
	void wholeSeriesAreOnePointEachAndKnownDensitiesAddUp() throws Exception {
		List<TimeSeries> list = List.of(series(1, 2), series(1, 2), series(1, 3));
		DPDFS_Jumping dpdfs = new DPDFS_Jumping();
		// Two copies of [1,2] and one [1,3] at distance 1 give 2 * G0 + G1 and G0 + 2 * G1.
		assertEquals(List.of(Map.entry(pattern(1, 2), 2 * G0 + G1), Map.entry(pattern(1, 3), G0 + 2 * G1)),
				dpdfs.findPatternsWithDecimalRound(list, 2, 2, 1.0, GAUSS, 1.0, 1.0, EUCLIDEAN, false));
		// The partial density is set on the instance for the next call, since the estimator's
		// whole-series overload leaves merging to its caller.
		dpdfs.setPartialDensity(List.of(Map.entry(pattern(1, 3), 1.0), Map.entry(pattern(9, 9), 0.5)));
		List<Entry<Pattern<DataPoint>, Double>> merged = dpdfs.findPatternsWithDecimalRound(list, 2, 2, 1.0, GAUSS, 1.0, 1.0, EUCLIDEAN, false);
		// The carried 1.0 lifts [1,3] ahead of [1,2], and [9,9] joins with its 0.5 unchanged.
		assertEquals(List.of(Map.entry(pattern(1, 3), G0 + 2 * G1 + 1.0), Map.entry(pattern(1, 2), 2 * G0 + G1), Map.entry(pattern(9, 9), 0.5)), merged);
	}
}

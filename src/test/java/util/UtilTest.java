/*
 * Exercises the distance and kernel factories and what they return, with values small enough to
 * check by hand: Euclidean distance on points, words and step changes, the Gaussian kernel and its
 * inverse, Pearson correlation, one-decimal truncation and the density comparator.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import model.patterndiscovery.DataPoint;
import model.patterndiscovery.Pattern;

import util.distances.Distance;
import util.distances.DistanceFactory;
import util.distances.DistanceFunction;
import util.distances.DistanceUtil;
import util.distances.EuclideanDistance;
import util.distances.PearsonCoefficient;
import util.kernels.GaussKernel;
import util.kernels.Kernel;
import util.kernels.KernelFunctionFactory;

class UtilTest {

	@Test
	void factoriesGiveTheNamedFunctionsAndRefuseOthers() {
		// Lookup ignores case, since "Euclidean", "euclidean" and "GAUSS" all resolve, while
		// unknown names throw IllegalArgumentException.
		assertTrue(DistanceFactory.getDistance("Euclidean") instanceof EuclideanDistance);
		assertTrue(KernelFunctionFactory.getKernel("GAUSS") instanceof GaussKernel);
		assertThrows(IllegalArgumentException.class, () -> DistanceFactory.getDistance("manhattan"));
		assertThrows(IllegalArgumentException.class, () -> KernelFunctionFactory.getKernel("epanechnikov"));
	}

	@Test
	void euclideanDistanceServesPointsWordsAndVariations() throws Exception {
		Distance d = DistanceFactory.getDistance("euclidean");
		Object a = new DataPoint(new double[] { 0, 0 });
		assertEquals(5.0, d.calcDistance(a, new DataPoint(new double[] { 3, 4 })));
		// Words are compared character by character, so 'c' and 'e', two code points apart, give
		// 2.
		assertEquals(2.0, d.calcDistance("abc", "abe"));
		// Both arrays rise by 1 from one entry to the next, so their variations match and the
		// distance is 0.
		assertEquals(0.0, ((DistanceFunction) d).distanceAccordingVariation(new Double[] { 2.0, 3.0 }, new Double[] { 1.0, 2.0 }, 1));
		assertThrows(IllegalArgumentException.class, () -> d.calcDistance(new double[] { 1 }, new double[] { 1, 2 }));
	}

	@Test
	void gaussKernelAndItsInverse() {
		Kernel gauss = new GaussKernel();
		// 1/sqrt(2π) is the peak of the standard normal density, reached at zero.
		assertEquals(1 / Math.sqrt(2 * Math.PI), gauss.calculate(0), 1e-12);
		// A positive input is used because the density is symmetric, so one inverse value can
		// recover only one sign.
		assertEquals(1.5, gauss.inverse(gauss.calculate(1.5)), 1e-12);
	}

	@Test
	void pearsonDownToNearestAndDensityOrder() {
		PearsonCoefficient pearson = new PearsonCoefficient();
		assertEquals(1.0, pearson.calculatePearsonCoeficient(new double[] { 1, 2, 3 }, new double[] { 2, 4, 6 }), 1e-12);
		assertEquals(-1.0, pearson.calculatePearsonCoeficient(new double[] { 1, 2, 3 }, new double[] { 3, 2, 1 }), 1e-12);
		// Truncates to one decimal instead of rounding, and 0.3 must not slip to 0.2 through
		// binary error.
		assertEquals(3.4, new DistanceUtil().downToNearest(3.47));
		assertEquals(0.3, new DistanceUtil().downToNearest(0.3));
		Map.Entry<Pattern<String>, Double> low = Map.entry(new Pattern<String>("a"), 1.0);
		Map.Entry<Pattern<String>, Double> high = Map.entry(new Pattern<String>("b"), 2.0);
		StringDensityComparator comparator = new StringDensityComparator();
		// Entries are ordered by ascending density value, whatever the pattern.
		assertTrue(comparator.compare(low, high) < 0 && comparator.compare(high, low) > 0 && comparator.compare(low, low) == 0);
	}
}

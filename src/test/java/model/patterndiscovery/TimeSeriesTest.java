/*
 * Checks the series transforms of TimeSeries and the weight accumulation of GenericDensityEstimate
 * against small inputs whose expected values can be worked out by hand; each transform returns a
 * series that is read back through getDataPoints.
 */
package model.patterndiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import util.exceptions.WLargerThanTimeSeriesSizeException;
import util.exceptions.WNegativeException;

class TimeSeriesTest {

	@Test
	void reduceTSAveragesSectionsOfUnevenLength() throws Exception {
		TimeSeries ts = new TimeSeries(List.of(1.0, 2.0, 3.0, 4.0, 5.0, 6.0));
		// Six points in four sections gives sections of one and two points in turn: 1,
		// avg(2,3)=2.5, 4, avg(5,6)=5.5. Asking for six sections leaves the series unchanged.
		assertEquals(List.of(1.0, 2.5, 4.0, 5.5), ts.reduceTS(4, 2, false).getDataPoints());
		assertEquals(ts.getDataPoints(), ts.reduceTS(6, 2, false).getDataPoints());
	}

	@Test
	void reduceTSStandardizesBeforeReducing() throws Exception {
		List<Double> z = new TimeSeries(List.of(1.0, 2.0, 3.0)).reduceTS(3, 1, true).getDataPoints();
		// Mean 2 and population deviation sqrt(2/3) give (1-2)/sqrt(2/3) = -sqrt(1.5).
		assertEquals(-Math.sqrt(1.5), z.get(0), 1e-12);
		assertEquals(0.0, z.get(1), 1e-12);
		assertEquals(Math.sqrt(1.5), z.get(2), 1e-12);
		// A constant series has zero deviation and must come out as zeros, not NaN.
		assertEquals(List.of(0.0, 0.0), new TimeSeries(List.of(5.0, 5.0)).reduceTS(2, 1, true).getDataPoints());
	}

	@Test
	void reduceTSRejectsAWindowOutsideTheSeries() {
		TimeSeries ts = new TimeSeries(List.of(1.0, 2.0));
		assertThrows(WNegativeException.class, () -> ts.reduceTS(2, -1, false));
		assertThrows(WLargerThanTimeSeriesSizeException.class, () -> ts.reduceTS(2, 3, false));
	}

	@Test
	void discretizeRoundsToPlainMultiplesOfTheStep() throws Exception {
		TimeSeries ts = new TimeSeries(List.of(0.29, 0.31, -0.04, 1.0, 2.0, 3.0));
		List<Double> discret = ts.discretizeWithDecimalPlace(0.1, false).getDataPoints();
		// Double.equals tells -0.0 from 0.0, so -0.04 must round to a plain positive zero.
		assertEquals(List.of(0.3, 0.3, 0.0, 1.0, 2.0, 3.0), discret);
		assertEquals("0.3", discret.get(0).toString());
		// Three sections of two average to 0.3, 0.48 and 2.5, which the 0.5 step turns into 0.5,
		// 0.5, 2.5.
		assertEquals(List.of(0.5, 0.5, 2.5), ts.reduceAndDiscretize(3, 1, 0.5, false).getDataPoints());
	}

	@Test
	void densityEstimateAddsAndOrdersDensestFirstWithTiesInOrderPut() {
		GenericDensityEstimate<String> e = new GenericDensityEstimate<String>();
		e.putAdding("a", 1.0);
		e.putAdding("b", 2.0);
		e.putAdding("c", 2.0);
		e.putAdding("a", 0.5);
		// Ties at 2.0 keep the order in which they were put.
		assertEquals(List.of(Map.entry("b", 2.0), Map.entry("c", 2.0)), e.getTopEntries(2));
		assertEquals(Map.entry("a", 1.5), e.getTopEntries(10).get(2));
		assertNull(e.get("x"));
	}
}

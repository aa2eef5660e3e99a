/*
 * Holds a series' values and derives new series from them. reduceTS can z-normalise, then averages
 * sections (PAA); discretizeWithDecimalPlace rounds to a grid; reduceAndDiscretize chains the two
 * in that order. Each operation returns a new series and leaves the stored list as it is, while
 * the constructor keeps the list it is given.
 */
package model.patterndiscovery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.exceptions.WLargerThanTimeSeriesSizeException;
import util.exceptions.WNegativeException;

/**
 * A time series: its values in order of time.
 */
public class TimeSeries implements Iterable<Double> {

	private List<Double> dataPoints;

	public TimeSeries(List<Double> dataPoints) {
		this.dataPoints = dataPoints;
	}

	public int size() {
		return dataPoints.size();
	}

	public List<Double> getDataPoints() {
		return dataPoints;
	}

	@Override
	public Iterator<Double> iterator() {
		return dataPoints.iterator();
	}

	/**
	 * @return a new series of the values from index from to index to - 1
	 */
	public TimeSeries subSequence(int from, int to) {
		// Copies the sublist so the new series does not share the backing list.
		return new TimeSeries(new ArrayList<Double>(dataPoints.subList(from, to)));
	}

	/**
	 * Reduces the series by PAA: n sections, section i from index i*size/n to (i+1)*size/n, each
	 * replaced by its mean. An n of at least size() leaves the values as they are.
	 * @param n the number of sections
	 * @param w the window size that the reduced series is cut into later
	 * @param isToStandardize whether the values are z-normalised first
	 * @return the reduced series
	 * @throws WNegativeException when w is negative
	 * @throws WLargerThanTimeSeriesSizeException when w is larger than the series
	 */
	public TimeSeries reduceTS(int n, int w, boolean isToStandardize) throws WNegativeException, WLargerThanTimeSeriesSizeException {
		// w is only checked here; the reduction itself does not use it.
		if (w < 0) {
			throw new WNegativeException();
		}
		if (w > size()) {
			throw new WLargerThanTimeSeriesSizeException();
		}
		List<Double> values = isToStandardize ? standardize() : dataPoints;
		// Example: ten values with n of 10 or more come back as a copy, unreduced.
		if (n >= values.size()) {
			return new TimeSeries(new ArrayList<Double>(values));
		}
		List<Double> reduced = new ArrayList<Double>();
		for (int i = 0; i < n; i++) {
			// The long cast keeps i * size from overflowing int. Example: size 10 and n 4 give
			// bounds 0, 2, 5, 7 and 10, so sections of 2, 3, 2 and 3 values.
			int from = (int) ((long) i * values.size() / n);
			int to = (int) ((long) (i + 1) * values.size() / n);
			double sum = 0;
			for (int j = from; j < to; j++) {
				sum += values.get(j);
			}
			// n is below size here, so every section holds at least one value and the division
			// never has a zero divisor.
			reduced.add(sum / (to - from));
		}
		return new TimeSeries(reduced);
	}

	/**
	 * z-normalisation: mean 0 and population deviation 1; a constant series gives zeros.
	 */
	private List<Double> standardize() {
		double mean = 0;
		for (double value : dataPoints) {
			mean += value;
		}
		mean /= size();
		double variance = 0;
		for (double value : dataPoints) {
			variance += (value - mean) * (value - mean);
		}
		double deviation = Math.sqrt(variance / size());
		List<Double> standardized = new ArrayList<Double>();
		for (double value : dataPoints) {
			// The zero check keeps a constant series from becoming NaN through 0 / 0.
			standardized.add(deviation == 0 ? 0.0 : (value - mean) / deviation);
		}
		return standardized;
	}

	/**
	 * Rounds each value to the nearest multiple of step, so that equal results are equal doubles
	 * that print plainly. Standardising happens in reduceTS, so isToStandardize is not used here.
	 */
	public TimeSeries discretizeWithDecimalPlace(double step, boolean isToStandardize) {
		BigDecimal stepDecimal = BigDecimal.valueOf(step);
		List<Double> discretized = new ArrayList<Double>();
		for (double value : dataPoints) {
			// Math.round rounds halves toward positive infinity. BigDecimal multiplies exactly, so
			// 0.26 with step 0.1 gives 3 * 0.1 = 0.3 rather than 0.30000000000000004.
			discretized.add(BigDecimal.valueOf(Math.round(value / step)).multiply(stepDecimal).doubleValue());
		}
		return new TimeSeries(discretized);
	}

	public TimeSeries reduceAndDiscretize(int n, int w, double step, boolean isToStandardize) throws WNegativeException, WLargerThanTimeSeriesSizeException {
		return reduceTS(n, w, isToStandardize).discretizeWithDecimalPlace(step, isToStandardize);
	}
}

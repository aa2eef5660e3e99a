/*
 * Computes kernel density estimates for the jumping windows of a series or for whole series, keyed
 * by Pattern or by raw DataPoint. Each public method turns its input into DataPoints, either
 * windows through windows and toDataPoint or one point per series. It then runs the shared
 * estimate and copies the entries into a GenericDensityEstimate, adding carried densities where it
 * takes them. estimate builds a tree from TreeFactory over the points and sums kernel values over
 * each point's neighbours within the radius.
 */
package control.patterndiscovery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import model.patterndiscovery.DataPoint;
import model.patterndiscovery.GenericDensityEstimate;
import model.patterndiscovery.Pattern;
import model.patterndiscovery.TimeSeries;

import util.distances.Distance;
import util.kernels.Kernel;
import util.trees.Tree;
import util.trees.TreeFactory;

/**
 * Kernel density estimate over the concrete sequences, those that occur: the density of a sequence
 * is the kernel of its scaled distance to each occurrence within the radius, summed.
 */
public class TimeSeriesEstimator_JumpingWindow {

	/**
	 * Estimates the density of each jumping window of discret: windows start at 0, w, 2w, ..., and
	 * a tail shorter than w is dropped.
	 * @param partialDensity densities from earlier results, included in the estimate
	 */
	public GenericDensityEstimate<Pattern<DataPoint>> hotspotestimateLightWithConcreteSequences(TimeSeries discret, int w, Distance d, double radius, Kernel kfunc, double h, List<Entry<Pattern<DataPoint>, Double>> partialDensity) throws Exception {
		GenericDensityEstimate<Pattern<DataPoint>> density = new GenericDensityEstimate<Pattern<DataPoint>>();
		// Carried densities go in first, so a window equal to a carried pattern adds its fresh
		// density to the carried one, and carried keys keep the earlier place among equal
		// densities.
		for (Entry<Pattern<DataPoint>, Double> entry : partialDensity) {
			density.putAdding(entry.getKey(), entry.getValue());
		}
		for (Entry<DataPoint, Double> entry : estimate(windows(discret, w), w, d, radius, kfunc, h)) {
			// Pattern equality goes by its point, so a window merges with a carried pattern
			// holding the same values.
			density.putAdding(new Pattern<DataPoint>(entry.getKey()), entry.getValue());
		}
		return density;
	}

	/**
	 * Estimates the density of each whole series of discList, one point each. The densities of
	 * partialDensity are not added here: the caller merges them.
	 */
	public GenericDensityEstimate<Pattern<DataPoint>> hotspotestimateLightWithConcreteSequences(List<TimeSeries> discList, Distance d, double radius, Kernel kfunc, double h, List<Entry<Pattern<DataPoint>, Double>> partialDensity) throws Exception {
		List<DataPoint> points = new ArrayList<DataPoint>();
		for (TimeSeries discret : discList) {
			points.add(toDataPoint(discret));
		}
		GenericDensityEstimate<Pattern<DataPoint>> density = new GenericDensityEstimate<Pattern<DataPoint>>();
		// A step of 1 inserts series i at position i, so positions are indices into discList.
		for (Entry<DataPoint, Double> entry : estimate(points, 1, d, radius, kfunc, h)) {
			// put suffices because estimate yields each distinct point once.
			density.put(new Pattern<DataPoint>(entry.getKey()), entry.getValue());
		}
		return density;
	}

	/**
	 * As the jumping window estimate, keyed by the window itself.
	 */
	public GenericDensityEstimate<DataPoint> hotspotestimateLightWithConcreteSequencesRawList(TimeSeries discret, int w, Distance d, double radius, Kernel kfunc, double h, List<Entry<DataPoint, Double>> partialDensity) throws Exception {
		GenericDensityEstimate<DataPoint> density = new GenericDensityEstimate<DataPoint>();
		for (Entry<DataPoint, Double> entry : partialDensity) {
			density.putAdding(entry.getKey(), entry.getValue());
		}
		for (Entry<DataPoint, Double> entry : estimate(windows(discret, w), w, d, radius, kfunc, h)) {
			density.putAdding(entry.getKey(), entry.getValue());
		}
		return density;
	}

	private List<DataPoint> windows(TimeSeries discret, int w) {
		List<DataPoint> windows = new ArrayList<DataPoint>();
		// i stops at size - w, so the last window ends at the series end: with w 2, ten values
		// give windows at 0, 2, 4, 6 and 8, and eleven values drop the last one. A series shorter
		// than w gives no windows.
		for (int i = 0; i <= discret.size() - w; i += w) {
			windows.add(toDataPoint(discret.subSequence(i, i + w)));
		}
		return windows;
	}

	private DataPoint toDataPoint(TimeSeries ts) {
		// A fresh array, so the point shares no storage with the series list.
		double[] array = new double[ts.size()];
		for (int m = 0; m < array.length; m++) {
			array[m] = ts.getDataPoints().get(m);
		}
		return new DataPoint(array);
	}

	/**
	 * Stores the points in a tree, point i at position i * step, and sums for each distinct point
	 * the kernel of its distance, divided by h, to each occurrence within the radius.
	 */
	@SuppressWarnings("unchecked")
	private List<Entry<DataPoint, Double>> estimate(List<DataPoint> points, int step, Distance d, double radius, Kernel kfunc, double h) throws Exception {
		GenericDensityEstimate<DataPoint> density = new GenericDensityEstimate<DataPoint>();
		// An empty list has no first point to build the tree from, so the empty estimate is
		// returned at once.
		if (points.isEmpty()) {
			return density.getTopEntries(0);
		}
		Tree<DataPoint> tree = TreeFactory.getTree(points.get(0), d);
		// Every point, the first included, is inserted at i * step; for windows that is i * w, the
		// window's offset in the series.
		for (int i = 0; i < points.size(); i++) {
			tree.insert(points.get(i), i * step);
		}
		for (DataPoint p : points) {
			// A repeated window is estimated once, at its first occurrence; the check relies on
			// DataPoint equality by values.
			if (density.get(p) == null) {
				double sum = 0;
				// The tests show that each occurrence counts. With windows [1,2] three times and
				// [1,3] at distance 1, h 1 and radius 1, [1,2] gets 3 * kernel(0) + kernel(1).
				for (DataPoint q : tree.neighbors(p, radius)) {
					sum += kfunc.calculate(d.calcDistance(p, q) / h);
				}
				density.put(p, sum);
			}
		}
		// Integer.MAX_VALUE asks for every entry, densest first.
		return density.getTopEntries(Integer.MAX_VALUE);
	}
}

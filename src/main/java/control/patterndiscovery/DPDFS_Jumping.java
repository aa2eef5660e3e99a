/*
 * Turns one or several time series into ranked pattern densities: each series is reduced and
 * discretized, a fresh TimeSeriesEstimator_JumpingWindow builds a kernel density estimate over the
 * resulting windows, and the estimate's entries are returned in the order getTopEntries gives
 * them. Prior densities come in two ways: findPatterns takes them as an argument, while the
 * list-based overload reads the partialDensity field, so setPartialDensity must be called before
 * that overload for earlier results to be merged.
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
import util.exceptions.WLargerThanTimeSeriesSizeException;
import util.exceptions.WNegativeException;
import util.kernels.Kernel;

/**
 * DPDFS algorithm using the jumping window approach on data points.
 */
public class DPDFS_Jumping extends DPDFSAlgorithm<DataPoint, Double> {

	
	/**
	 * Densities from earlier runs, read only by the list-based findPatternsWithDecimalRound; it
	 * stays null until setPartialDensity is called, and then the merge step is skipped.
	 */
	private List<Entry <Pattern<DataPoint>, Double>> partialDensity;

	public void setPartialDensity(List<Entry<Pattern<DataPoint>, Double>> partialDensity) {
		this.partialDensity = partialDensity;
	}



	/**
	 * The partialDensity parameter shadows the field, so this method never reads the stored
	 * densities; the result holds every entry of the estimate rather than a top-k cut.
	 */
	public List<Entry <Pattern<DataPoint>, Double>> findPatterns(TimeSeries ts,int k, int n ,int w, Double discretizationAmount,Kernel kfunc,double radius, double h,Distance d,boolean isToStandardize, List<Entry<Pattern<DataPoint>, Double>> partialDensity) throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
	 
		//reduce and discretize - into new space
		TimeSeries discret = ts.reduceAndDiscretize(n, w, discretizationAmount, isToStandardize);
		TimeSeriesEstimator_JumpingWindow tse = new TimeSeriesEstimator_JumpingWindow();


		
		List<Entry<Pattern<DataPoint>,Double>> topEntries = null;
		final GenericDensityEstimate<Pattern<DataPoint>> localDensity = tse.hotspotestimateLightWithConcreteSequences(discret,w,d,radius,kfunc,h, partialDensity);
		
		GenericDensityEstimate<Pattern<DataPoint>> globalDensity = localDensity;
		
		
		topEntries = globalDensity.getTopEntries(Integer.MAX_VALUE);
		return topEntries;

	}
	
	/**
	 * Calculates the jumping window representation
	 * The reduction of a mathematical rounded number is applied
	 * Pattern will be discrete with a decimal position starting from input.
	 * 
	 */
	public List<Entry <Pattern<DataPoint>, Double>> findPatternsWithDecimalRound(TimeSeries ts, int k, int n ,int w, Double discretizationAmount,Kernel kfunc,double radius, double h,Distance d,boolean isToStandardize) throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		//reduce and discretize - into new space
		TimeSeries tsRed = ts.reduceTS( n, w, isToStandardize);
		// Reduction and discretization run as two steps here so that values are rounded to a
		// decimal place instead of being binned by reduceAndDiscretize.
		TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize);
		
		TimeSeriesEstimator_JumpingWindow tse = new TimeSeriesEstimator_JumpingWindow();

		List<Entry<Pattern<DataPoint>,Double>> topEntries = null;
		
		// An empty list is passed as prior density, so the estimate depends only on this series.
		final GenericDensityEstimate<Pattern<DataPoint>> localDensity = tse.hotspotestimateLightWithConcreteSequences(discret,w,d,radius,kfunc,h, new ArrayList<Entry<Pattern<DataPoint>,Double>>());
		
		GenericDensityEstimate<Pattern<DataPoint>> globalDensity = localDensity;
		
		
		topEntries = globalDensity.getTopEntries(Integer.MAX_VALUE);
		return topEntries;

	}
	


	/**
	 * Calculates the jumping window representation for multiple time series 
	 * The reduction of a mathematical rounded number is applied
	 * Pattern will be discrete with a decimal position starting from input.
	 * 
	 */
	@SuppressWarnings("unused")
	public List<Entry <Pattern<DataPoint>, Double>> findPatternsWithDecimalRound(List<TimeSeries> tsList,int w,int k, Double discretizationAmount,Kernel kfunc,double radius, double h,Distance d,boolean isToStandardize) throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		
		List<TimeSeries> discList = new ArrayList<TimeSeries>();
		
		// Each series uses its own length as n, so the whole series is reduced whatever the
		// lengths of the others.
		for(TimeSeries ts :tsList) {		
			int n = ts.size();
			
			//reduce and discretize - into new space
			TimeSeries tsRed = ts.reduceTS( n, w, isToStandardize);		
			TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize);
			
			discList.add(discret);
		}
		

		TimeSeriesEstimator_JumpingWindow tse = new TimeSeriesEstimator_JumpingWindow();

		List<Entry<Pattern<DataPoint>,Double>> topEntries = null;
		
		// This estimator overload takes no window size and consumes all discretized series
		// together.
		final GenericDensityEstimate<Pattern<DataPoint>> localDensity = tse.hotspotestimateLightWithConcreteSequences(discList,d,radius,kfunc,h, partialDensity);
		
		//Sum up all values
		GenericDensityEstimate<Pattern<DataPoint>> globalDensity = localDensity;

		if(partialDensity!=null) {
			Double sumUpDensity ;
			for(Entry<Pattern<DataPoint>, Double> entry : partialDensity) {
				sumUpDensity = entry.getValue();
				
				
				// When a pattern is already in the estimate, its estimated value is added to the
				// prior one, e.g. prior 2.0 plus estimated 3.0 stores 5.0; otherwise the prior
				// value alone is stored.
				if(globalDensity.get(entry.getKey())!=null) {
					sumUpDensity += localDensity.get(entry.getKey());
				}
				globalDensity.put(entry.getKey(), sumUpDensity);
				
			}
		}
		topEntries = globalDensity.getTopEntries(Integer.MAX_VALUE);
		
		return topEntries;

	}
	

	/**
	 * Same pipeline as the single-series decimal variant, but density is keyed by individual
	 * DataPoint values rather than by Pattern windows.
	 */
	public List<Entry <DataPoint, Double>> findPatternsWithDecimalRoundRawList(TimeSeries ts, int k, int n ,int w, Double discretizationAmount,Kernel kfunc,double radius, double h,Distance d,boolean isToStandardize) throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {

		TimeSeries tsRed = ts.reduceTS( n, w, isToStandardize);
		TimeSeries discret = tsRed.discretizeWithDecimalPlace(discretizationAmount, isToStandardize); 
		
		

		TimeSeriesEstimator_JumpingWindow tse = new TimeSeriesEstimator_JumpingWindow();

		List<Entry<DataPoint,Double>> topEntries = null;
		
		final GenericDensityEstimate<DataPoint> localDensity = tse.hotspotestimateLightWithConcreteSequencesRawList(discret,w,d,radius,kfunc,h, new ArrayList<>());
		
		GenericDensityEstimate<DataPoint> globalDensity = localDensity;
		
		
		topEntries = globalDensity.getTopEntries(Integer.MAX_VALUE);
		
		return topEntries;

	}
}

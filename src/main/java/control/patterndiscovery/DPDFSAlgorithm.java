package control.patterndiscovery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import model.patterndiscovery.GenericDensityEstimate;
import model.patterndiscovery.Pattern;
import model.patterndiscovery.TimeSeries;

import util.exceptions.WLargerThanTimeSeriesSizeException;

/**
 * Abstract DDPFSAlgorithm provides methods for all DPDFS Algorithm, these methods work with T elements and any instance of E
 * 
 * @param <T> an object stored in a density estimate
 */

public abstract class DPDFSAlgorithm <T,E>{
	
/**
 * Holds the result of calculateHotspots or whatever setHotSpots last stored; each call replaces
 * the list rather than adding to it.
 */
protected List<Entry<Long, Double>> hotSpots= new ArrayList<Entry<Long, Double>>();
	
	/**
	 * data structure to find the heightest frequence of the time series. Key of the map is the discretized value, value its frequence of occurrence.
	 * The k hotspots, or all hotspots if fewer are available, are stored with their density.
	 * @param discret converted TimeSeries
	 * @param k the k hotspots to get 
	 */
	public void calculateHotspots(TimeSeries discret,int k){
		
		GenericDensityEstimate<Long> e = new GenericDensityEstimate<Long>();			

		Iterator<Double> it = discret.iterator();

		while(it.hasNext() ){

			// longValue truncates toward zero, so 2.7 and 2.2 both count under key 2, and -2.7
			// counts under -2.
			e.putAdding(it.next().longValue(), 1.0); //count the occurrence of the discretized value
			
		}
		//desc order value
		hotSpots = e.getTopEntries(k);
	}
	
	public List<Entry<Long, Double>> getHotSpots() {
		return hotSpots;
	}

	public void setHotSpots(List<Entry<Long, Double>> hotSpots) {
		this.hotSpots = hotSpots;
	}

	/**
	 * similar as previous operation when passing a TS to the function, but the counts of already known hotspots are added up.
	 * @param ts time series with partial input values
	 * @param n number of values of the time series to reduce
	 * @param w the size of the window
	 * @param discretizationAmount discretization step
	 * @param isToStandardize whether the time series is standardized
	 * @param partialHostpos known hotspots with their frequence from previous considered neighbours
	 * @return List of all possible hotspots and their frequence
 	 * @throws Exception 
	 * @throws WLargerThanTimeSeriesSizeException 
	 */
	public List<Entry<Long, Double>> getHostpotsUpdate(TimeSeries ts,int n, int w, double discretizationAmount, boolean isToStandardize, Map<Long,Double> partialHostpos) throws WLargerThanTimeSeriesSizeException, Exception {

		//reduce by performing PAA
		List<Double> points = ts.reduceAndDiscretize(n, w, discretizationAmount, isToStandardize).getDataPoints();

		TimeSeries discret = new TimeSeries(points); 
		
		GenericDensityEstimate<Long> e = new GenericDensityEstimate<Long>();	
		// Counts from earlier neighbours are seeded first, so each point below adds 1.0 on top of
		// them. For example, a known count of 4.0 plus two new occurrences gives 6.0.
		for(Entry<Long, Double> m :partialHostpos.entrySet()) {
			e.putAdding(m.getKey(), m.getValue());
		}
		
		//For each point of the actual TimeSeries at the current point in time
		Iterator<Double> it = discret.iterator();
		while(it.hasNext() ){
			Double value = it.next();
			e.putAdding(value.longValue(), 1.0); //count the occurrence of the discretized value
		}
		
		// Integer.MAX_VALUE asks for every entry, not just the top k.
		return e.getTopEntries(Integer.MAX_VALUE);
	}
	
/**
 * 
 * @param patterns List of all patterns
 * @param k Top k interresting patterns
 * @return the first k patterns, or all patterns if fewer are available
 */
	public final List<Entry<Pattern<T>, Double>> getKPattern(List<Entry<Pattern<T>, Double>> patterns, int k){
			
		int size = k;
		// Clamps k to the list length. For example, k=5 with 3 patterns returns all 3.
		if(size>=patterns.size()) {
			size = patterns.size();
		}
		// subList returns a view backed by patterns, so later changes to either list show in the
		// other. A negative k makes subList throw IndexOutOfBoundsException.
		List<Entry<Pattern<T>, Double>> topEntries = patterns.subList(0, size);
		return topEntries;
	}
}

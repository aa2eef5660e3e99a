/*
 * Runs a DPDFS_Jumping pattern search and then clusters with the found patterns through
 * DTSCluster_DPDFS_Jumping, after resolving the distance and kernel from their names with
 * DistanceFactory and KernelFunctionFactory. Each method builds fresh objects per call, so no
 * state is shared between calls. The search result type decides the clustering call: raw DataPoint
 * entries for a single series go to doClusteringWithDecimalRoundRaw, while Pattern entries go to
 * the decimal-round methods. The last overload skips the search and clusters with entries the
 * caller supplies.
 */
package control.clustering;

import control.patterndiscovery.DPDFS_Jumping;

import java.util.List;
import java.util.Map.Entry;

import model.clusteringtimeseries.Cluster;
import model.patterndiscovery.DataPoint;
import model.patterndiscovery.Pattern;
import model.patterndiscovery.TimeSeries;

import util.distances.Distance;
import util.distances.DistanceFactory;
import util.exceptions.WLargerThanTimeSeriesSizeException;
import util.exceptions.WNegativeException;
import util.kernels.Kernel;
import util.kernels.KernelFunctionFactory;

public class FacadeDTSClusterDPDFSJumping {
	public FacadeDTSClusterDPDFSJumping() {

	}

	/**
	 * Single-series path: w is both the search window and the clustering window size, and
	 * numberOfClasses sets the reduction sections for both steps.
	 */
	public List<Cluster<DataPoint>> doClustering(TimeSeries timeSeries, Integer k, Integer numberOfClasses, Integer w,
			Double pct, String kernel, Double radius, Double hValue, String distance, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		DPDFS_Jumping dpdfs = new DPDFS_Jumping();
		DTSCluster_DPDFS_Jumping dts = new DTSCluster_DPDFS_Jumping();
		Distance dist = DistanceFactory.getDistance(distance);
		Kernel kernelFunc = KernelFunctionFactory.getKernel(kernel);
		// This search returns DataPoint entries directly, matching the pattern type the raw
		// clustering method expects.
		List<Entry<DataPoint, Double>> entries = dpdfs.findPatternsWithDecimalRoundRawList(timeSeries, k, numberOfClasses, w,
				pct, kernelFunc, radius, hValue, dist, isToStandardize);
		List<Cluster<DataPoint>> clusters = dts.doClusteringWithDecimalRoundRaw(timeSeries, k, numberOfClasses, w, pct,
				kernelFunc, radius, hValue, entries, dist, isToStandardize);
		return clusters;
	}

	/**
	 * List path: each series is clustered as one whole unit against the patterns found across the
	 * list.
	 */
	public List<Cluster<DataPoint>> doClustering(List<TimeSeries> timeSeries, int w, Integer k, Double pct,
			String kernel, Double radius, Double hValue, String distance, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		DPDFS_Jumping dpdfs = new DPDFS_Jumping();
		DTSCluster_DPDFS_Jumping dts = new DTSCluster_DPDFS_Jumping();
		Distance dist = DistanceFactory.getDistance(distance);
		// Prints the resolved distance to standard output on every call.
		System.out.println(dist);
		Kernel kernelFunc = KernelFunctionFactory.getKernel(kernel);
		List<Entry<Pattern<DataPoint>, Double>> entries = dpdfs.findPatternsWithDecimalRound(timeSeries, w, k,
				pct, kernelFunc, radius, hValue, dist, isToStandardize);
		List<Cluster<DataPoint>> clusters = dts.doClusteringWithDecimalRound(timeSeries, w, k, pct, kernelFunc,
				radius, hValue, entries, dist, isToStandardize);
		return clusters;
	}

	/**
	 * Same as the list form of doClustering, but the clustering ends in
	 * assignSequencesNoHillClibing instead of assignSequences.
	 */
	public List<Cluster<DataPoint>> doClusteringNoHillClibing(List<TimeSeries> timeSeries, int w, Integer k, Double pct,
			String kernel, Double radius, Double hValue, String distance, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		DPDFS_Jumping dpdfs = new DPDFS_Jumping();
		DTSCluster_DPDFS_Jumping dts = new DTSCluster_DPDFS_Jumping();
		Distance dist = DistanceFactory.getDistance(distance);
		Kernel kernelFunc = KernelFunctionFactory.getKernel(kernel);
		List<Entry<Pattern<DataPoint>, Double>> entries = dpdfs.findPatternsWithDecimalRound(timeSeries, w, k,
				pct, kernelFunc, radius, hValue, dist, isToStandardize);
		List<Cluster<DataPoint>> clusters = dts.doClusteringWithDecimalRoundNoHillClibing(timeSeries, w, k, pct,
				kernelFunc, radius, hValue, entries, dist, isToStandardize);
		return clusters;
	}
	
	/**
	 * numberOfClasses is the number of sections of the reduction and w the window size, in the
	 * search and in the clustering.
	 */
	public List<Cluster<DataPoint>> doClusteringNoHillClibing(TimeSeries timeSeries, Integer k, int numberOfClasses, int w, Double pct, String kernel,
			Double radius, Double hValue, String distance, Boolean isToStandardize) throws WNegativeException,
			WLargerThanTimeSeriesSizeException, Exception {
		DPDFS_Jumping dpdfs = new DPDFS_Jumping();
		DTSCluster_DPDFS_Jumping dts = new DTSCluster_DPDFS_Jumping();
		Distance dist = DistanceFactory.getDistance(distance);
		Kernel kernelFunc = KernelFunctionFactory.getKernel(kernel);
		// k goes both to the search and to the clustering, where it caps the number of clusters
		// returned.
		List<Entry<Pattern<DataPoint>, Double>> entries = dpdfs.findPatternsWithDecimalRound(timeSeries, k,
				numberOfClasses, w, pct, kernelFunc, radius, hValue, dist, isToStandardize);
		// the callee takes the reduction size and window before k
		List<Cluster<DataPoint>> clusters = dts.doClusteringWithDecimalRoundNoHillClibing(timeSeries, numberOfClasses, w,
				k, pct, kernelFunc, radius, hValue, entries, dist, isToStandardize);
		return clusters;
	}
	
	/**
	 * Clusters with a pattern list the caller already holds, such as one from an earlier
	 * findPatternsWithDecimalRound run, so no DPDFS_Jumping search is done here.
	 */
	public List<Cluster<DataPoint>> doClustering(List<TimeSeries> timeSeries,
			List<Entry<Pattern<DataPoint>, Double>> entries, int w, Integer k, Double pct, String kernel,
			Double radius, Double hValue, String distance, Boolean isToStandardize)
			throws WNegativeException, WLargerThanTimeSeriesSizeException, Exception {
		DTSCluster_DPDFS_Jumping dts = new DTSCluster_DPDFS_Jumping();
		Distance dist = DistanceFactory.getDistance(distance);
		Kernel kernelFunc = KernelFunctionFactory.getKernel(kernel);
		List<Cluster<DataPoint>> clusters = dts.doClusteringWithDecimalRound(timeSeries, w, k, pct, kernelFunc,
				radius, hValue, entries, dist, isToStandardize);
		return clusters;
	}
}

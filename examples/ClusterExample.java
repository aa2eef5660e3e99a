/*
 * Reads a series of numbers from the file named by the first argument, clusters it through the
 * facade with the "gauss" kernel and "euclidean" distance fixed, and prints every cluster it
 * returns, one per line.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import control.clustering.FacadeDTSClusterDPDFSJumping;
import model.clusteringtimeseries.Cluster;
import model.patterndiscovery.DataPoint;
import model.patterndiscovery.TimeSeries;

/**
 * Clusters the windows of one time series around its densest patterns and prints each cluster.
 * Arguments: file k numberOfClasses w pct radius hValue isToStandardize. The file holds the
 * series' values, parted by white space or commas.
 */
public class ClusterExample {

	public static void main(String[] args) throws Exception {
		List<Double> values = new ArrayList<Double>();
		// trim keeps the split from giving an empty first token; an empty file still yields one
		// empty token, which parseDouble rejects with an exception that ends main.
		for (String value : Files.readString(Path.of(args[0])).trim().split("[\\s,]+")) {
			values.add(Double.parseDouble(value));
		}
		// The remaining arguments fill the facade's parameters in the order the class comment
		// lists them.
		List<Cluster<DataPoint>> clusters = new FacadeDTSClusterDPDFSJumping().doClustering(new TimeSeries(values),
				Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]),
				Double.parseDouble(args[4]), "gauss", Double.parseDouble(args[5]), Double.parseDouble(args[6]),
				"euclidean", Boolean.parseBoolean(args[7]));
		for (Cluster<DataPoint> cluster : clusters) {
			System.out.println(cluster);
		}
	}
}

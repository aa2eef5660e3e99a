/*
 * Computes the Pearson correlation of two arrays as the averaged product of deviations from each
 * mean, divided by the product of their population standard deviations.
 */
package util.distances;

@Deprecated
public class PearsonCoefficient {
	public double calculatePearsonCoeficient(double[] d1, double[] d2){
		double mean1 = calculateMean(d1);
		double mean2 = calculateMean(d2);
		double sum = 0;
		// The length comes from d1 alone, so d2 must hold at least as many values.
		int n = d1.length;
		double dev1 = calculateStdDev(d1);
		double dev2 = calculateStdDev(d2);
		for (int i = 0; i < d1.length; i++) {
			double v1 = d1[i];
			double v2 = d2[i];
			double result = (v1 - mean1) * (v2 - mean2);
			sum +=result;
		}
		sum /= n;
		// A constant array has zero deviation, which makes this 0/0 and so NaN.
		double pearsonCoefficient =  sum / (dev1 * dev2);
		return pearsonCoefficient;
	}
	
	private double calculateMean(double[] list) {
		double mean = 0;
		for (Double v : list) {
			mean += v;
		}
		mean = mean / list.length;
		return mean;
	}
	
	private   double calculateStdDev(double[] list) {
		double mean = calculateMean(list);
		double var = 0;
		for (Double v : list) {
			var += Math.pow(v - mean, 2);
		}
		var /= list.length;
		double stdDev = Math.sqrt(var);
		return stdDev;
	}
	
}

/*
 * Standard normal density kernel whose inverse returns the non-negative x at which the density
 * equals y.
 */
package util.kernels;

public class GaussKernel extends Kernel {

	@Override
	public double calculate(double x) {
		double result = 1 / Math.sqrt(2 * Math.PI)
				* Math.exp(-0.5 * Math.pow(x, 2));
		return result;
	}

	@Override
	public double inverse(double y) {
		return Math.sqrt(-2 * Math.log(Math.sqrt(2 * Math.PI) * y));
	}
}

/*
 * Base for one-dimensional kernels that pair a function with its inverse.
 */
package util.kernels;

public abstract class Kernel {
	
	public abstract double calculate(double x);
	
	public abstract double inverse(double y);

}

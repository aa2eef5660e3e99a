/*
 * Maps a kernel name to a new Kernel; "gauss" in any letter case is the only known name.
 */
package util.kernels;

/**
 * Gives the kernel that a name stands for.
 */
public class KernelFunctionFactory {

	/**
	 * @param name the name of the kernel, in any case: "gauss"
	 * @return the kernel
	 * @throws IllegalArgumentException when the name is not known
	 */
	public static Kernel getKernel(String name) {
		// The literal is the receiver, so a null name reaches the exception rather than a
		// NullPointerException.
		if ("gauss".equalsIgnoreCase(name)) {
			return new GaussKernel();
		}
		throw new IllegalArgumentException("Unknown kernel " + name + ", known: gauss");
	}
}

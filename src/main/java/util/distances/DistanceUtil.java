/*
 * Floors a value to the step of 0.1 below it; for example 0.37 gives 0.3.
 */
package util.distances;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistanceUtil {

	public static double frac = 0.1d;

	public double downToNearest(double value) {
		if (frac == 0.0){
			frac = 0.1d; 

		}
		frac = 0.1d;
		double newValue = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(frac)).setScale(0, RoundingMode.FLOOR).doubleValue() * frac;
		// Multiplying by frac gives 0.30000000000000004 in that example, and rounding to two
		// decimals trims it.
		newValue = Math.round(newValue * 100.0) / 100.0;    
		return newValue;
	}
}

/*
 * Checked exception for a window size above the series length, thrown by TimeSeries.reduceTS, with
 * a fixed message.
 */
package util.exceptions;

@SuppressWarnings("serial")
public class WLargerThanTimeSeriesSizeException extends Exception{
	/**
	 * getMessage always returns this fixed text instead of Exception's own message.
	 */
	private String message = "W must not be larger than the time series size";
	
	@Override
	public String getMessage() {
		return message;
	}
	
}

/*
 * Checked exception whose message always asks the user to choose a time series.
 */
package util.exceptions;

@SuppressWarnings("serial")
public class NullTimeSeriesException extends Exception{
	private String message = "Choose a TimeSeries";
	
	@Override
	public String getMessage() {
		return message;
	}
	
}

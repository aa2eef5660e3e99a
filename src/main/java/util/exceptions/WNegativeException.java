/*
 * Checked exception reporting that W was negative, with a fixed message.
 */
package util.exceptions;

@SuppressWarnings("serial")
public class WNegativeException extends Exception{
	private String message = "W must not be negative";
	
	@Override
	public String getMessage() {
		return message;
	}
	
}

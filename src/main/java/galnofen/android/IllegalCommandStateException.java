package galnofen.android;

/**
 * Thrown by a command's validate() when its arguments or state do not allow it to run.
 */
public class IllegalCommandStateException extends GalnofenException {

	protected IllegalCommandStateException(String message) {
		super(message);
	}

	protected IllegalCommandStateException(String message, Throwable cause) {
		super(message, cause);
	}
}

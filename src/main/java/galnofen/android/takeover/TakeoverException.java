package galnofen.android.takeover;

import galnofen.android.GalnofenException;

/**
 * A takeover could not be loaded or shown.
 */
public class TakeoverException extends GalnofenException {

	/**
	 * Protected: TakeoverModule makes these through ExceptionManager.
	 */
	protected TakeoverException(String message) {
		super(message);
	}

	protected TakeoverException(String message, Throwable cause) {
		super(message, cause);
	}
}

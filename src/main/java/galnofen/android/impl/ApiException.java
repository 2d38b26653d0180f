package galnofen.android.impl;

import galnofen.android.GalnofenException;

/**
 * A server call could not be made or the server answered with an error.
 */
public class ApiException extends GalnofenException {

	/**
	 * The constructors are protected, so instances are made only through ExceptionManager.
	 */
	protected ApiException(String message) {
		super(message);
	}

	protected ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}

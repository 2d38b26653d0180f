package galnofen.android;

/**
 * Base of every checked exception the SDK reports. Subclasses keep their constructors protected;
 * instances are made through {@link galnofen.android.impl.ExceptionManager}.
 */
public class GalnofenException extends Exception {

	/**
	 * Protected: code outside the subclasses gets instances from ExceptionManager.
	 */
	protected GalnofenException(String message) {
		super(message);
	}

	protected GalnofenException(String message, Throwable cause) {
		super(message, cause);
	}
}

package galnofen.android.takeover;

/**
 * The plugin does not offer the requested feature (the message names it).
 */
public class TakeoverFeatureNotSupportedException extends TakeoverException {

	/**
	 * Protected like its parent; the message carries the feature's name.
	 */
	protected TakeoverFeatureNotSupportedException(String message) {
		super(message);
	}

	protected TakeoverFeatureNotSupportedException(String message, Throwable cause) {
		super(message, cause);
	}
}

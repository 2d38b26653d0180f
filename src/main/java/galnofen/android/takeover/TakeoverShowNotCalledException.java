package galnofen.android.takeover;

/**
 * The takeover loaded but the app did not call TakeoverResponse.showBuiltInView() in
 * onLoadTakeover, so it was not shown.
 */
public class TakeoverShowNotCalledException extends TakeoverException {

	/**
	 * Protected like TakeoverException.
	 */
	protected TakeoverShowNotCalledException(String message) {
		super(message);
	}

	protected TakeoverShowNotCalledException(String message, Throwable cause) {
		super(message, cause);
	}
}

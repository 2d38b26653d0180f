package galnofen.android.bannerad;

import galnofen.android.GalnofenException;

/**
 * A banner ad could not be loaded.
 */
public class BannerAdException extends GalnofenException {

	/**
	 * The constructors are protected, so instances come from ExceptionManager by reflection.
	 */
	protected BannerAdException(String message) {
		super(message);
	}

	protected BannerAdException(String message, Throwable cause) {
		super(message, cause);
	}
}

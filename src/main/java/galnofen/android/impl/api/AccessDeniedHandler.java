package galnofen.android.impl.api;

import galnofen.android.DenyAccessCallback;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.util.Logger;

/**
 * Whether the server lets this app use Galnofen; it does until a reply's error is
 * ACCESS_ERROR.ACCESS_DENIED. Then commands fail as not authorized, and the app's
 * DenyAccessCallbacks are told once.
 */
public class AccessDeniedHandler {
	private static final Logger LOGGER = new Logger(AccessDeniedHandler.class);

	public static final String ERROR_TYPE = "ACCESS_ERROR";
	public static final String ERROR_SUBTYPE = "ACCESS_DENIED";

	private volatile boolean applicationAuthorized = true;

	public boolean isApplicationAuthorized() {
		return applicationAuthorized;
	}

	/** Refuses from now on when the error denies access. */
	public void onApiError(ApiError error) {
		if (!ERROR_TYPE.equals(error.getType()) || !ERROR_SUBTYPE.equals(error.getSubtype()) || !applicationAuthorized) {
			return;
		}
		applicationAuthorized = false;
		LOGGER.w("The server denied this application access");
		GalnofenException exception = error.getException(GalnofenException.class);
		GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter()
				.getCallback(DenyAccessCallback.class).onDenyAccess(exception);
	}
}

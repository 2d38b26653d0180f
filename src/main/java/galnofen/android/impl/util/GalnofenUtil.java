package galnofen.android.impl.util;

import galnofen.android.GalnofenClient;
import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;

/**
 * Checks shared by the commands.
 */
public class GalnofenUtil {

	/** Throws unless Galnofen is ready and the server has not denied the app access. */
	public static void assertGalnofenReadyAndAuthorized() throws GalnofenException {
		// Readiness is checked first, so the authorization lookup runs only once the SDK is ready.
		if (!GalnofenClient.isReady()) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Galnofen is not ready");
		}
		if (!GalnofenInternal.getInstance().getGalnofenContext().isApplicationAuthorized()) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Application is not authorized");
		}
	}
}

package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the identity unlinked from the current member; on failure the exception (else null).
 */
public interface UnlinkIdentityCallback extends Callback {
	/**
	 * Nothing about the identity comes back; a null exception means success.
	 */
	void onUnlinkIdentity(CallbackContext callbackContext, GalnofenException exception);
}

package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the identity linked to the current member; on failure the exception (else null).
 */
public interface LinkIdentityCallback extends Callback {
	/**
	 * exception is null on success; there is no other result.
	 */
	void onLinkIdentity(CallbackContext callbackContext, GalnofenException exception);
}

package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the current member has left the community; on failure the exception (else null).
 */
public interface LeaveCommunityCallback extends Callback {
	/**
	 * exception is null on success; there is no other result.
	 */
	void onLeaveCommunity(CallbackContext callbackContext, GalnofenException exception);
}

package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the community removed; on failure the exception (else null).
 */
public interface RemoveCommunityCallback extends Callback {
	/**
	 * No result comes back; a null exception is the only sign of success.
	 */
	void onRemoveCommunity(CallbackContext callbackContext, GalnofenException exception);
}

package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the created community; on failure the exception (else null).
 */
public interface CreateCommunityCallback extends Callback {
	/**
	 * community is null when no result came back; exception is null on success.
	 */
	void onCreateCommunity(Community community, CallbackContext callbackContext, GalnofenException exception);
}

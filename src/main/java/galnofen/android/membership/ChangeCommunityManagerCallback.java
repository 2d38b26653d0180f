package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the community with its new manager; on failure the exception (else null).
 */
public interface ChangeCommunityManagerCallback extends Callback {
	/**
	 * community is null whenever the server returned no result.
	 */
	void onChangeCommunityManager(Community community, CallbackContext callbackContext, GalnofenException exception);
}

package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the community with its updated profile; on failure the exception (else null).
 */
public interface UpdateCommunityProfileCallback extends Callback {
	/**
	 * community is null on failure. On success it is the server's copy, already written to the
	 * membership store.
	 */
	void onUpdateCommunityProfile(Community community, CallbackContext callbackContext, GalnofenException exception);
}

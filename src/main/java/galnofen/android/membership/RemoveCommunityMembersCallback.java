package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the members removed from the community; on failure the exception (else null).
 */
public interface RemoveCommunityMembersCallback extends Callback {
	/**
	 * No result comes back; a null exception is the only sign of success.
	 */
	void onRemoveCommunityMembers(CallbackContext callbackContext, GalnofenException exception);
}

package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the members added to the community; on failure the exception (else null).
 */
public interface AddCommunityMembersCallback extends Callback {
	/**
	 * exception is null on success.
	 */
	void onAddCommunityMembers(CallbackContext callbackContext, GalnofenException exception);
}

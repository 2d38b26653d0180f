package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the friends removed from the current member's friends; on failure the exception (else null).
 */
public interface RemoveFriendsCallback extends Callback {
	/**
	 * The removed friends are not handed back; a null exception means success.
	 */
	void onRemoveFriends(CallbackContext callbackContext, GalnofenException exception);
}

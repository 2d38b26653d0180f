package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the current member's profile updated; on failure the exception (else null).
 */
public interface UpdateMemberProfileCallback extends Callback {
	/**
	 * The new profile is not passed here; read it from the current member.
	 */
	void onUpdateMemberProfile(CallbackContext callbackContext, GalnofenException exception);
}

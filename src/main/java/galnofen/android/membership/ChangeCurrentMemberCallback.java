package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the current member after a change (null when unset); on failure the exception (else null).
 */
public interface ChangeCurrentMemberCallback extends Callback {
	/**
	 * member may be null even on success, when the current member is unset.
	 */
	void onChangeCurrentMember(Member member, CallbackContext callbackContext, GalnofenException exception);
}

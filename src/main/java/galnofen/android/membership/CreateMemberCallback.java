package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the created member; on failure the exception (else null).
 */
public interface CreateMemberCallback extends Callback {
	/**
	 * member is null when no result came back; exception is null on success.
	 */
	void onCreateMember(Member member, CallbackContext callbackContext, GalnofenException exception);
}

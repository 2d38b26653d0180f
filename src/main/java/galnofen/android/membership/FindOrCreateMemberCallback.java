package galnofen.android.membership;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: the member of the identity, and whether it was created now; on failure the exception (else null).
 */
public interface FindOrCreateMemberCallback extends Callback {
	/**
	 * member is null and isCreated false when no result came back; exception is null on success.
	 */
	void onFindOrCreateMember(Member member, boolean isCreated, CallbackContext callbackContext, GalnofenException exception);
}

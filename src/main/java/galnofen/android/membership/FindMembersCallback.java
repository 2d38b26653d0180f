package galnofen.android.membership;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: one page of the members found, and the command of the next page (null on the last); on failure the exception (else null).
 */
public interface FindMembersCallback extends Callback {
	/**
	 * members is null when no result came back; more repeats the same ids and identities.
	 */
	void onFindMembers(ArrayList<Member> members, FindMembersCommand more, CallbackContext callbackContext, GalnofenException exception);
}

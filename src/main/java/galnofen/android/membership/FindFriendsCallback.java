package galnofen.android.membership;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: one page of the member's friends, and the command of the next page (null on the last); on failure the exception (else null).
 */
public interface FindFriendsCallback extends Callback {
	/**
	 * friendMembers is null when no result came back; more asks for the same member's next page.
	 */
	void onFindFriends(ArrayList<Member> friendMembers, FindFriendsCommand more, CallbackContext callbackContext, GalnofenException exception);
}

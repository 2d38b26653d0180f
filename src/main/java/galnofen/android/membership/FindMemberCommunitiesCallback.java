package galnofen.android.membership;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: one page of the member's communities, and the command of the next page (null on the last); on failure the exception (else null).
 */
public interface FindMemberCommunitiesCallback extends Callback {
	/**
	 * communities is null when no result came back; more asks for the same member's next page.
	 */
	void onFindMemberCommunities(ArrayList<Community> communities, FindMemberCommunitiesCommand more, CallbackContext callbackContext, GalnofenException exception);
}

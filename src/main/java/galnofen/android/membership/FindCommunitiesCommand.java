/*
 * Builds the paged findCommunities call for a list of community ids. Each delivery passes the
 * page's communities and a next-page command, which is built from the same ids.
 */
package galnofen.android.membership;

import java.util.Arrays;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds communities by id (see Communities.find); unknown ones are left out. Paged.
 */
public class FindCommunitiesCommand extends MembershipCommand<FindCommunitiesCommand, FindCommunitiesCallback> {
	private final String[] communityIds;

	FindCommunitiesCommand(GalnofenInternal galnofen, String[] communityIds) {
		super(galnofen, FindCommunitiesCallback.class);
		// Null ids become an empty array, so getApiParams never wraps null; the call then asks for
		// no communities.
		this.communityIds = communityIds != null ? communityIds : new String[0];
	}

	public String[] getCommunityIds() {
		return communityIds;
	}

	@Override
	protected String getApiMethod() {
		return "findCommunities";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// Example: ids {"c1","c2"} are sent as {"communityIds":["c1","c2"]}.
		return new JSONObject().put("communityIds", new JSONArray(Arrays.asList(communityIds)));
	}

	@Override
	protected void deliver(FindCommunitiesCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// more gets the result and a fresh command with the same ids, and its return is what the
		// callback receives as the next-page command.
		callback.onFindCommunities(result == null ? null : communities(result.getJSONArray("communities")),
				more(result, new FindCommunitiesCommand(galnofen, communityIds)), callbackContext, exception);
	}
}

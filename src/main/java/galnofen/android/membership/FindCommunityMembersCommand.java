/*
 * Builds the paged findCommunityMembers call for one community. Each delivery passes the page's
 * members and a next-page command, which is built for the same community.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Finds the members of a community (see Community.findMembers). Paged.
 */
public class FindCommunityMembersCommand extends MembershipCommand<FindCommunityMembersCommand, FindCommunityMembersCallback> {
	private final Community community;

	FindCommunityMembersCommand(GalnofenInternal galnofen, Community community) {
		super(galnofen, FindCommunityMembersCallback.class);
		this.community = community;
	}

	public Community getCommunity() {
		return community;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// The community must be set, because getApiParams reads its id without a null check.
		require(community != null, "community");
	}

	@Override
	protected String getApiMethod() {
		return "findCommunityMembers";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// Only the community's id is sent; none of its other state goes to the server.
		return new JSONObject().put("communityId", community.getCommunityId());
	}

	@Override
	protected void deliver(FindCommunityMembersCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// A null result yields a null member list; more receives a fresh command for the same
		// community to form the next-page command.
		callback.onFindCommunityMembers(result == null ? null : members(result.getJSONArray("members")),
				more(result, new FindCommunityMembersCommand(galnofen, community)), callbackContext, exception);
	}
}

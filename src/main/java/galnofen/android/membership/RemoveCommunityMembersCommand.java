/*
 * Sends removeCommunityMembers for one community and a set of members through the
 * MembershipCommand base. validate() runs before anything is sent, getApiParams() builds the call
 * and deliver() reports the reply. The callback receives only the exception, null on success; the
 * reply's fields are ignored.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Removes members from a community; only its manager may, and not itself (see Community.removeMembers).
 */
public class RemoveCommunityMembersCommand extends MembershipCommand<RemoveCommunityMembersCommand, RemoveCommunityMembersCallback> {
	private final Community community;
	private final Member[] members;

	RemoveCommunityMembersCommand(GalnofenInternal galnofen, Community community, Member[] members) {
		super(galnofen, RemoveCommunityMembersCallback.class);
		this.community = community;
		this.members = members;
	}

	public Community getCommunity() {
		return community;
	}

	public Member[] getMembers() {
		return members;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(community != null, "community");
		// An empty array fails here just like a null one, so the server never receives an empty
		// memberIds list.
		require(members != null && members.length > 0, "members");
	}

	@Override
	protected String getApiMethod() {
		return "removeCommunityMembers";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// memberIds sends only the members' ids, one array entry per member, in array order.
		return new JSONObject().put("communityId", community.getCommunityId()).put("memberIds", memberIds(members));
	}

	@Override
	protected void deliver(RemoveCommunityMembersCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		callback.onRemoveCommunityMembers(callbackContext, exception);
	}
}

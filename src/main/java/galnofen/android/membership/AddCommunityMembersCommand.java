/*
 * Collects a community and the members to add, then lets MembershipCommand carry the call:
 * validate checks the inputs, getApiMethod and getApiParams give the addCommunityMembers request
 * with the community id and the members' ids, and deliver passes on only the callback context and
 * exception, ignoring the result.
 */
package galnofen.android.membership;

import java.util.ArrayList;
import java.util.Arrays;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Adds members to a community; only its manager may (see Community.addMembers).
 */
public class AddCommunityMembersCommand extends MembershipCommand<AddCommunityMembersCommand, AddCommunityMembersCallback> {
	private final Community community;
	/**
	 * Kept in insertion order; duplicates are not removed.
	 */
	private final ArrayList<Member> members = new ArrayList<Member>();

	AddCommunityMembersCommand(GalnofenInternal galnofen, Community community, Member[] members) {
		super(galnofen, AddCommunityMembersCallback.class);
		this.community = community;
		addMembers(members);
	}

	public Community getCommunity() {
		return community;
	}

	public Member[] getMembers() {
		// Returns a fresh array, so changing it does not alter the command.
		return members.toArray(new Member[0]);
	}

	/**
	 * Replaces the list; a null array leaves it empty, which validate then rejects.
	 */
	public AddCommunityMembersCommand setMembers(Member[] members) {
		this.members.clear();
		return addMembers(members);
	}

	public AddCommunityMembersCommand addMembers(Member[] members) {
		if (members != null) {
			this.members.addAll(Arrays.asList(members));
		}
		return this;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(community != null, "community");
		require(!members.isEmpty(), "members");
	}

	@Override
	protected String getApiMethod() {
		return "addCommunityMembers";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		return new JSONObject().put("communityId", community.getCommunityId()).put("memberIds", memberIds(getMembers()));
	}

	@Override
	protected void deliver(AddCommunityMembersCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		callback.onAddCommunityMembers(callbackContext, exception);
	}
}

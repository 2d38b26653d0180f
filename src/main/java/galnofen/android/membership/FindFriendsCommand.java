/*
 * Builds the paged findFriends call for one member. Each delivery passes the page's friend members
 * and a next-page command, which is built for the same member.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Finds a member's friends (see Member.findFriends). Paged.
 */
public class FindFriendsCommand extends MembershipCommand<FindFriendsCommand, FindFriendsCallback> {
	private final Member member;

	FindFriendsCommand(GalnofenInternal galnofen, Member member) {
		super(galnofen, FindFriendsCallback.class);
		this.member = member;
	}

	public Member getMember() {
		return member;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// The member must be set, because getApiParams reads its id without a null check.
		require(member != null, "member");
	}

	@Override
	protected String getApiMethod() {
		return "findFriends";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// Only the member id is sent.
		return new JSONObject().put("memberId", member.getMemberId());
	}

	@Override
	protected void deliver(FindFriendsCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// A null result yields a null friend list; more gets a fresh command for the same member
		// to form the next-page command.
		callback.onFindFriends(result == null ? null : members(result.getJSONArray("members")), more(result, new FindFriendsCommand(galnofen, member)),
				callbackContext, exception);
	}
}

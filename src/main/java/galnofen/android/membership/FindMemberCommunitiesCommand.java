package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Finds the communities a member belongs to (see Member.findCommunities). Paged.
 */
public class FindMemberCommunitiesCommand extends MembershipCommand<FindMemberCommunitiesCommand, FindMemberCommunitiesCallback> {
	private final Member member;

	FindMemberCommunitiesCommand(GalnofenInternal galnofen, Member member) {
		super(galnofen, FindMemberCommunitiesCallback.class);
		this.member = member;
	}

	public Member getMember() {
		return member;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// Required because getApiParams reads the member's id.
		require(member != null, "member");
	}

	@Override
	protected String getApiMethod() {
		return "findMemberCommunities";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		return new JSONObject().put("memberId", member.getMemberId());
	}

	@Override
	protected void deliver(FindMemberCommunitiesCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// With a result, a "communities" array is required, else JSONException; the next page is
		// for the same member.
		callback.onFindMemberCommunities(result == null ? null : communities(result.getJSONArray("communities")),
				more(result, new FindMemberCommunitiesCommand(galnofen, member)), callbackContext, exception);
	}
}

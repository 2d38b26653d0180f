/*
 * Builds the leaveCommunity call, in which the current member leaves the given community. It sends
 * the community id and the current member id, and reports only completion or the exception.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * The current member leaves a community; its manager must hand it over first (see Community.leave).
 */
public class LeaveCommunityCommand extends MembershipCommand<LeaveCommunityCommand, LeaveCommunityCallback> {
	private final Community community;

	LeaveCommunityCommand(GalnofenInternal galnofen, Community community) {
		super(galnofen, LeaveCommunityCallback.class);
		this.community = community;
	}

	public Community getCommunity() {
		return community;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(community != null, "community");
		// The current member id is checked after the community, once the base checks have passed.
		requireCurrentMemberId();
	}

	@Override
	protected String getApiMethod() {
		return "leaveCommunity";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// The member id is read again when the params are built, so the id sent is the current
		// member at that moment.
		return new JSONObject().put("communityId", community.getCommunityId()).put("memberId", requireCurrentMemberId());
	}

	@Override
	protected void deliver(LeaveCommunityCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// The reply content is not used; the callback only learns whether the call failed.
		callback.onLeaveCommunity(callbackContext, exception);
	}
}

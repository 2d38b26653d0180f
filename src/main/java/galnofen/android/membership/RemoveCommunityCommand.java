/*
 * Sends the server's removeCommunity call for one community through the MembershipCommand base.
 * Its execute() runs validate(), builds the params with getApiParams(), and later passes the reply
 * to deliver(). The callback gets only the exception, which is null on success; the reply's fields
 * are not read.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Removes a community; only its manager may (see Community.remove).
 */
public class RemoveCommunityCommand extends MembershipCommand<RemoveCommunityCommand, RemoveCommunityCallback> {
	private final Community community;

	RemoveCommunityCommand(GalnofenInternal galnofen, Community community) {
		super(galnofen, RemoveCommunityCallback.class);
		this.community = community;
	}

	public Community getCommunity() {
		return community;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(community != null, "community");
	}

	@Override
	protected String getApiMethod() {
		return "removeCommunity";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// Only the community's id is sent; its profile and manager stay out of the call.
		return new JSONObject().put("communityId", community.getCommunityId());
	}

	@Override
	protected void deliver(RemoveCommunityCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		callback.onRemoveCommunity(callbackContext, exception);
	}
}

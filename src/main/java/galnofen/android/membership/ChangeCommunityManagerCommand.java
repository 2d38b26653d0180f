/*
 * Carries a community and its intended new manager through MembershipCommand: validate requires
 * both, getApiParams sends the community id with the manager's member id as managerId, and deliver
 * rebuilds the updated community from the result.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Hands a community to another of its members as manager; only its manager may (see Community.changeManager).
 */
public class ChangeCommunityManagerCommand extends MembershipCommand<ChangeCommunityManagerCommand, ChangeCommunityManagerCallback> {
	private final Community community;
	private final Member manager;

	ChangeCommunityManagerCommand(GalnofenInternal galnofen, Community community, Member manager) {
		super(galnofen, ChangeCommunityManagerCallback.class);
		this.community = community;
		this.manager = manager;
	}

	public Community getCommunity() {
		return community;
	}

	public Member getManager() {
		return manager;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(community != null, "community");
		require(manager != null, "manager");
	}

	@Override
	protected String getApiMethod() {
		return "changeCommunityManager";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// Only ids go to the server; the community's profile and current manager id are not sent.
		return new JSONObject().put("communityId", community.getCommunityId()).put("managerId", manager.getMemberId());
	}

	@Override
	protected void deliver(ChangeCommunityManagerCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// A null result gives the callback a null community; a result lacking the community key
		// makes getJSONObject throw a JSONException.
		callback.onChangeCommunityManager(result == null ? null : community(result.getJSONObject("community")), callbackContext, exception);
	}
}

/*
 * Sends updateCommunityProfile with a community id and a whole profile through the
 * MembershipCommand base. The callback then receives the community as the reply returns it.
 * Reading that community also writes it into the membership store, so the stored copy follows the
 * server's reply rather than the profile that was sent.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Replaces a community's profile; only its manager may (see Community.updateProfile).
 */
public class UpdateCommunityProfileCommand extends MembershipCommand<UpdateCommunityProfileCommand, UpdateCommunityProfileCallback> {
	private final Community community;
	private final CommunityProfile communityProfile;

	UpdateCommunityProfileCommand(GalnofenInternal galnofen, Community community, CommunityProfile communityProfile) {
		super(galnofen, UpdateCommunityProfileCallback.class);
		this.community = community;
		this.communityProfile = communityProfile;
	}

	public Community getCommunity() {
		return community;
	}

	public CommunityProfile getCommunityProfile() {
		return communityProfile;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(community != null, "community");
		require(communityProfile != null, "community profile");
	}

	@Override
	protected String getApiMethod() {
		return "updateCommunityProfile";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		return new JSONObject().put("communityId", community.getCommunityId()).put("profile", communityProfile.toJson());
	}

	@Override
	protected void deliver(UpdateCommunityProfileCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// On failure result is null, so the callback gets a null community. A reply without a
		// "community" object throws here, and the base then delivers again with that error
		// instead.
		callback.onUpdateCommunityProfile(result == null ? null : community(result.getJSONObject("community")), callbackContext, exception);
	}
}

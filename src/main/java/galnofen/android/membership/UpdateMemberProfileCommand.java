/*
 * Sends updateMemberProfile for the current member and gives the callback only the exception. When
 * the reply is about that same member, the sent profile is written into the current Member and the
 * store before the callback runs.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.Membership;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Replaces the current member's profile (see Members.updateProfile), here too once the server has.
 */
public class UpdateMemberProfileCommand extends MembershipCommand<UpdateMemberProfileCommand, UpdateMemberProfileCallback> {
	private final MemberProfile memberProfile;

	UpdateMemberProfileCommand(GalnofenInternal galnofen, MemberProfile memberProfile) {
		super(galnofen, UpdateMemberProfileCallback.class);
		this.memberProfile = memberProfile;
	}

	public MemberProfile getMemberProfile() {
		return memberProfile;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(memberProfile != null, "member profile");
		requireCurrentMemberId();
	}

	@Override
	protected String getApiMethod() {
		return "updateMemberProfile";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		return new JSONObject().put("memberId", requireCurrentMemberId()).put("profile", memberProfile.toJson());
	}

	@Override
	protected void deliver(UpdateMemberProfileCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		Member current = Members.getCurrent();
		// The reply's member id must match whoever is current now, so a reply for a member who is
		// no longer current leaves local data alone. On failure result is null and this step is
		// skipped.
		if (result != null && current != null && current.getMemberId().equals(result.getJSONObject("member").getString("id"))) {
			// the current member shows the new profile, also after a restart
			current.setProfile(memberProfile);
			// If storing throws, the base calls deliver a second time with that error and a null
			// result.
			Membership.getStore().upsertMember(current);
		}
		callback.onUpdateMemberProfile(callbackContext, exception);
	}
}

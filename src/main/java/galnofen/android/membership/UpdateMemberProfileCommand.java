package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Replaces the current member's profile (see Members.updateProfile).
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
		callback.onUpdateMemberProfile(callbackContext, exception);
	}
}

package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MemberFactory;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Finds the member an identity is linked to, or creates one with it and the profile (see Members.findOrCreate).
 */
public class FindOrCreateMemberCommand extends MembershipCommand<FindOrCreateMemberCommand, FindOrCreateMemberCallback> {
	private final Identity identity;
	private final MemberProfile profile;

	FindOrCreateMemberCommand(GalnofenInternal galnofen, Identity identity, MemberProfile profile) {
		super(galnofen, FindOrCreateMemberCallback.class);
		this.identity = identity;
		// A null profile becomes an empty one, so setAge and setGender always have a profile to
		// change and "profile" is always sent.
		this.profile = profile != null ? profile : new MemberProfile(null);
	}

	public Identity getIdentity() {
		return identity;
	}

	public MemberProfile getProfile() {
		return profile;
	}

	/** Sets the age of the profile a created member gets. */
	public FindOrCreateMemberCommand setAge(int age) {
		// Changes the profile object held here, which is the one passed to the constructor when
		// one was given.
		profile.setAge(age);
		return this;
	}

	/** Sets the gender of the profile a created member gets. */
	public FindOrCreateMemberCommand setGender(MemberProfile.Gender gender) {
		profile.setGender(gender);
		return this;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(identity != null, "identity");
	}

	@Override
	protected String getApiMethod() {
		return "findOrCreateMember";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// Unlike CreateMemberCommand, "profile" is always present, at least as an empty object.
		return new JSONObject().put("identity", identity.toJson()).put("profile", profile.toJson());
	}

	@Override
	protected void deliver(FindOrCreateMemberCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// With a result, both "member" and "isCreated" are required, else JSONException.
		callback.onFindOrCreateMember(result == null ? null : MemberFactory.generateMember(result.getJSONObject("member")),
				result != null && result.getBoolean("isCreated"), callbackContext, exception);
	}
}

/*
 * Builds the createMember server call from an identity and an optional profile. It hands the
 * callback the member that MemberFactory builds from the reply. Only the identity is checked by
 * validate; a null profile is allowed and is simply left out of the params.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MemberFactory;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Creates a member with an identity and a profile (see Members.create); the identity must not be linked to a member yet.
 */
public class CreateMemberCommand extends MembershipCommand<CreateMemberCommand, CreateMemberCallback> {
	private final Identity identity;
	private final MemberProfile profile;

	CreateMemberCommand(GalnofenInternal galnofen, Identity identity, MemberProfile profile) {
		super(galnofen, CreateMemberCallback.class);
		this.identity = identity;
		this.profile = profile;
	}

	public Identity getIdentity() {
		return identity;
	}

	public MemberProfile getProfile() {
		return profile;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// After the base checks, only the identity is required, since getApiParams calls
		// identity.toJson() unconditionally.
		require(identity != null, "identity");
	}

	@Override
	protected String getApiMethod() {
		return "createMember";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// putOpt with a null value drops the key, so without a profile the params are just
		// {"identity": {...}}.
		return new JSONObject().put("identity", identity.toJson()).putOpt("profile", profile == null ? null : profile.toJson());
	}

	@Override
	protected void deliver(CreateMemberCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// A null result (failure) passes a null member; otherwise the reply's "member" object is
		// parsed by MemberFactory.
		callback.onCreateMember(result == null ? null : MemberFactory.generateMember(result.getJSONObject("member")), callbackContext, exception);
	}
}

/*
 * Sends unlinkIdentity with the current member's id and the identity's JSON through the
 * MembershipCommand base; the callback receives only the exception, null on success. validate()
 * requires both an identity and a current member. getApiParams() looks the current member up again
 * when the call is built.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Unlinks an identity from the current member (see Members.unlinkIdentity).
 */
public class UnlinkIdentityCommand extends MembershipCommand<UnlinkIdentityCommand, UnlinkIdentityCallback> {
	private final Identity identity;

	UnlinkIdentityCommand(GalnofenInternal galnofen, Identity identity) {
		super(galnofen, UnlinkIdentityCallback.class);
		this.identity = identity;
	}

	public Identity getIdentity() {
		return identity;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(identity != null, "identity");
		requireCurrentMemberId();
	}

	@Override
	protected String getApiMethod() {
		return "unlinkIdentity";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// The identity is sent in the same JSON form that IdentitySerializer writes, taken from
		// its toJson().
		return new JSONObject().put("memberId", requireCurrentMemberId()).put("identity", identity.toJson());
	}

	@Override
	protected void deliver(UnlinkIdentityCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		callback.onUnlinkIdentity(callbackContext, exception);
	}
}

/*
 * Builds the linkIdentity call, which attaches an identity to the current member. It sends the
 * current member id and the identity JSON, and reports only completion or the exception.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Links an identity to the current member (see Members.linkIdentity); an identity linked to a member already is refused.
 */
public class LinkIdentityCommand extends MembershipCommand<LinkIdentityCommand, LinkIdentityCallback> {
	private final Identity identity;

	LinkIdentityCommand(GalnofenInternal galnofen, Identity identity) {
		super(galnofen, LinkIdentityCallback.class);
		this.identity = identity;
	}

	public Identity getIdentity() {
		return identity;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		require(identity != null, "identity");
		// Both the identity and a current member id are required, after the base checks.
		requireCurrentMemberId();
	}

	@Override
	protected String getApiMethod() {
		return "linkIdentity";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// The member id is fetched again here, so the id sent is the current member at the time
		// the params are built.
		return new JSONObject().put("memberId", requireCurrentMemberId()).put("identity", identity.toJson());
	}

	@Override
	protected void deliver(LinkIdentityCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// The result is ignored; success is signalled by a null exception.
		callback.onLinkIdentity(callbackContext, exception);
	}
}

package galnofen.android.membership.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;
import galnofen.android.impl.callback.CallbackCenter;

/**
 * Replies of one membership server method: hands each to the command outcome kept under the key in
 * its cargo; a refusal arrives as the GalnofenException of its "TYPE.SUBTYPE".
 */
public class MembershipApiHandler extends BaseApiHandler {
	private final String method;
	private final CallbackCenter callbackCenter;

	public MembershipApiHandler(String method, CallbackCenter callbackCenter) {
		this.method = method;
		this.callbackCenter = callbackCenter;
	}

	@Override
	public String getApiMethod() {
		return method;
	}

	@Override
	public void handleResponse(Api api, ApiPayload payload) {
		deliver(payload, null);
	}

	@Override
	public void handleFailure(Api api, ApiPayload payload) {
		// The server's error arrives as a GalnofenException; the command then gets no result.
		deliver(payload, payload.getApiError().getException(GalnofenException.class));
	}

	private void deliver(ApiPayload payload, GalnofenException exception) {
		// The key bound into the cargo by MembershipCommand.execute finds the Reply kept for this
		// call.
		MembershipCommand.Reply<?> reply = callbackCenter.retrieveCallback(payload.getApiParams().getCargo());
		if (reply == null) {
			// With no stored Reply for the key, the reply is dropped with a warning and nothing is
			// delivered.
			logger.w("No command waits for this reply of %s", method);
			return;
		}
		// The reply's params are the result; the callback context comes back from the cargo the
		// command bound.
		reply.deliver(payload.getApiParams().getParams(), payload.getApiParams().getCallbackContext(), exception);
	}
}

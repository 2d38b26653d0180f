package galnofen.android.membership.impl.api.handlers;

import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;

/**
 * Replies to the current-member change the membership plugin announces (hadesChangeCurrentMember):
 * the change is already made on this side, so a reply is only logged.
 */
public class HadesChangeCurrentMemberApiHandler extends BaseApiHandler {

	@Override
	public String getApiMethod() {
		return "hadesChangeCurrentMember";
	}

	@Override
	public void handleResponse(Api api, ApiPayload payload) {
		// Logs the request's own params, not the reply payload.
		logger.d("Current member change announced: %s", api.getParams());
	}

	@Override
	public void handleFailure(Api api, ApiPayload payload) {
		// Only the error's type and subtype are logged; nothing is undone or retried here.
		logger.w("Current member change refused: %s.%s", payload.getApiError().getType(), payload.getApiError().getSubtype());
	}
}

package galnofen.android.impl.api.handlers;

import galnofen.android.CustomApiException;
import galnofen.android.GalnofenException;
import galnofen.android.InvokeCustomApiCallback;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiError;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.callback.CallbackCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of one custom API method: hands the answer (its params without the cargo) to the
 * InvokeCustomApiCallback kept under the key in the echoed cargo, with the CallbackContext bound
 * there; a refusal as a CustomApiException with the error's type and subtype.
 */
public class CustomApiHandler extends BaseApiHandler {
	private final String apiMethod;
	private final CallbackCenter callbackCenter;

	public CustomApiHandler(String apiMethod, CallbackCenter callbackCenter) {
		this.apiMethod = apiMethod;
		this.callbackCenter = callbackCenter;
	}

	@Override
	public String getApiMethod() {
		return apiMethod;
	}

	@Override
	public void handleResponse(Api api, ApiPayload payload) {
		deliver(payload, null);
	}

	@Override
	public void handleFailure(Api api, ApiPayload payload) {
		ApiError error = payload.getApiError();
		// The error's type and subtype are copied onto the exception before it reaches the
		// callback.
		CustomApiException exception = (CustomApiException) error.getException(CustomApiException.class);
		exception.setType(error.getType());
		exception.setSubtype(error.getSubtype());
		deliver(payload, exception);
	}

	private void deliver(ApiPayload payload, GalnofenException exception) {
		ApiParams params = payload.getApiParams();
		// Retrieving forgets the callback, so a repeated reply for the same key finds none and is
		// only logged.
		InvokeCustomApiCallback callback = callbackCenter.retrieveCallback(params.getCargo());
		if (callback == null) {
			logger.w("No callback kept for this reply of %s", apiMethod);
			return;
		}
		JSONObject answer;
		try {
			// A copy made by reparsing, so removing the cargo leaves the payload's own params
			// intact.
			answer = new JSONObject(params.getParams().toString());
		} catch (JSONException e) {
			// An unparsable copy still delivers, with an empty answer.
			answer = new JSONObject();
		}
		answer.remove("cargo");
		callback.onInvokeCustomApi(apiMethod, answer, params.getCallbackContext(), exception);
	}
}

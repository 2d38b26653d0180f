package galnofen.android;

import org.json.JSONObject;

/**
 * The result of a custom API call: the server's answer (its result fields), or the params sent
 * and an exception (a CustomApiException with the server's type and subtype when it refused).
 */
public interface InvokeCustomApiCallback extends Callback {
	/**
	 * On failure apiParams is the caller's own object, not the copy that carried the cargo.
	 */
	void onInvokeCustomApi(String apiMethod, JSONObject apiParams, CallbackContext callbackContext, GalnofenException exception);
}

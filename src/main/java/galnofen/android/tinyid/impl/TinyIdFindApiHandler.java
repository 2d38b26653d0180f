/*
 * Routes the server reply of the "tinyIdFind" API call to the app's find callback. Both outcomes
 * funnel into deliver: a reply gives the "tinyId" param and no exception, a failure gives no id
 * and the API error as a TinyIdException. The callback is taken out of the plugin's callback
 * center by the params' cargo and called with the params' CallbackContext. A missing callback, or
 * an exception while delivering, is logged and not thrown further.
 */
package galnofen.android.tinyid.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiError;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;
import galnofen.android.impl.modules.TinyIdModule;
import galnofen.android.tinyid.FindTinyIdCallback;
import galnofen.android.tinyid.TinyIdException;

/**
 * Delivers the reply of "tinyIdFind" to the callback stored under the cargo's key, with the
 * cargo's CallbackContext: the tiny id, or the registered TINYID_ERROR exception.
 */
public class TinyIdFindApiHandler extends BaseApiHandler {
    private final TinyIdModule module;

    public TinyIdFindApiHandler(TinyIdModule module) {
        this.module = module;
    }

    @Override
    public String getApiMethod() {
        return "tinyIdFind";
    }

    @Override
    public void handleResponse(Api api, ApiPayload apiPayload) {
        // The id is read from the payload params, the same ones that hold the cargo and the
        // context.
        deliver(apiPayload.getApiParams(), apiPayload.getApiParams().getParamAsString("tinyId"), null);
    }

    @Override
    public void handleFailure(Api api, ApiPayload apiPayload) {
        ApiError error = apiPayload.getApiError();
        deliver(apiPayload.getApiParams(), null, error.getException(TinyIdException.class));
    }

    private void deliver(ApiParams params, String tinyId, GalnofenException exception) {
        try {
            FindTinyIdCallback callback = module.getPlugin().getCallbackCenter().retrieveCallback(params.getCargo());
            if (callback == null) {
                logger.w("No callback kept for this tinyIdFind reply");
                return;
            }
            // Exactly one of tinyId and exception is non-null, as the two callers above set them.
            callback.onFindTinyId(tinyId, params.getCallbackContext(), exception);
        } catch (Exception e) {
            logger.e("Unable to deliver the tinyIdFind reply", e);
        }
    }
}

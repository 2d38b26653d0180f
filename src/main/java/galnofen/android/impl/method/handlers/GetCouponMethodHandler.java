/*
 * Receives a getCoupon request from any of four sources (web, push, server or event) and handles
 * each one the same way through handleInvoke, ignoring the extra module name or event name. The
 * only parameter used is couponCode, which is copied into a fresh payload and executed as the
 * getCoupon api call.
 */
package galnofen.android.impl.method.handlers;

import galnofen.android.impl.ApiException;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.method.MethodHandler;
import galnofen.android.impl.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponMethodHandler implements MethodHandler {

    private static final Logger LOGGER = new Logger(GetCouponMethodHandler.class);

    private GalnofenServices galnofenServices;

    public GetCouponMethodHandler(final GalnofenServices galnofenServices) {
        this.galnofenServices = galnofenServices;
    }

    public String getMethod() {
        return "getCoupon";
    }

    public void handleWebInvoke(final JSONObject params, final String moduleName) {
        handleInvoke(params);
    }

    public void handlePushInvoke(final JSONObject params) {
        handleInvoke(params);
    }

    public void handleServerInvoke(final JSONObject params) {
        handleInvoke(params);
    }

    public void handleEventInvoke(final String event, final JSONObject params) {
        handleInvoke(params);
    }

    public void handleInvoke(final JSONObject params) {
        // Null params or a missing couponCode make the call a silent no-op. Failures to build the
        // payload or to execute the call are only logged at debug level and never reach the
        // caller.
        if (params != null) {
            String couponCode = params.optString("couponCode", null);
            if (couponCode != null) {
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("couponCode", couponCode);
                    galnofenServices.getApiManager().execute("getCoupon", payload);
                } catch (ApiException ex) {
                    LOGGER.d(ex);
                } catch (JSONException ex) {
                    LOGGER.d(ex);
                }
            }
        }
    }
}

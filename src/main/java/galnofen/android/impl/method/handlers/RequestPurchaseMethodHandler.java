/*
 * Handles "requestPurchase" the same way whichever route invokes it: web, push, server or event.
 * It reads packageId and looks that id up with an asynchronous virtual-good find command. When the
 * lookup answers, the handler either starts a purchase of the first match in the activity current
 * at that moment, or reports the failure to the global PurchaseVirtualGoodCallback.
 */
package galnofen.android.impl.method.handlers;

import android.app.Activity;

import java.util.List;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.method.MethodHandler;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.FindVirtualGoodsCallback;
import galnofen.android.virtualgood.PurchaseVirtualGoodCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoodNotFoundException;
import galnofen.android.virtualgood.VirtualGoods;

import org.json.JSONObject;

/**
 * Method "requestPurchase" {packageId}: purchases that virtual good in the current activity; the
 * outcome goes to the global PurchaseVirtualGoodCallback, as a purchase command's does.
 */
public class RequestPurchaseMethodHandler implements MethodHandler {
    private static final Logger LOGGER = new Logger(RequestPurchaseMethodHandler.class);

    private final GalnofenServices galnofenServices;

    public RequestPurchaseMethodHandler(GalnofenServices galnofenServices) {
        this.galnofenServices = galnofenServices;
    }

    @Override
    public String getMethod() {
        return "requestPurchase";
    }

    @Override
    public void handleWebInvoke(JSONObject params, String moduleName) {
        handleInvoke(params);
    }

    @Override
    public void handlePushInvoke(JSONObject params) {
        handleInvoke(params);
    }

    @Override
    public void handleServerInvoke(JSONObject params) {
        handleInvoke(params);
    }

    @Override
    public void handleEventInvoke(String event, JSONObject params) {
        handleInvoke(params);
    }

    private void handleInvoke(JSONObject params) {
        // A null params object and a missing key both give null here, so both cases are logged and
        // dropped below.
        final String packageId = params == null ? null : params.optString("packageId", null);
        if (packageId == null) {
            LOGGER.w("requestPurchase without packageId");
            return;
        }
        // The lookup is for this one id; the anonymous callback runs once the find command
        // completes, not inside handleInvoke.
        VirtualGoods.find().setVirtualGoodIds(packageId).setCallback(new FindVirtualGoodsCallback() {
            @Override
            public void onFindVirtualGoods(List<VirtualGood> virtualGoods, CallbackContext callbackContext, GalnofenException exception) {
                // The activity is read when the lookup answers, not when the method was invoked,
                // so the purchase uses whichever activity is current then.
                Activity activity = galnofenServices.getActivityLifecycleHandler().getCurrentActivity();
                // The error is checked first, so isEmpty is called only when the lookup succeeded.
                // An empty success becomes VirtualGoodNotFoundException naming packageId, and then
                // takes the same failure path.
                if (exception == null && virtualGoods.isEmpty()) {
                    exception = ExceptionManager.newException(VirtualGoodNotFoundException.class, packageId);
                }
                if (exception != null) {
                    // A failure reaches the global purchase callback with a null good and the
                    // lookup's callbackContext.
                    galnofenServices.getCallbackCenter().getCallback(PurchaseVirtualGoodCallback.class)
                            .onPurchaseVirtualGood(null, callbackContext, exception);
                } else {
                    // Only the first match is purchased.
                    virtualGoods.get(0).purchase(activity).execute();
                }
            }
        }).execute();
    }
}

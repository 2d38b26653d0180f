/*
 * Turns the server's reply to a getCoupon call into a FindCouponCallback invocation. Both the
 * success path and the failure path look up the registered callback, read the coupon code and the
 * couponCampaign JSON from the call's parameters, and build a CouponInfo from that JSON. Success
 * passes a null exception, while failure passes one derived from the ApiError. When no callback is
 * registered, the outcome is only logged. Parsing relies on VirtualItemModule to resolve each
 * listed product id into a VirtualItem.
 */
package galnofen.android.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.coupon.CouponInfo;
import galnofen.android.coupon.FindCouponCallback;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiError;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;
import galnofen.android.impl.modules.VirtualItemModule;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCouponApiHandler extends BaseApiHandler implements ApiHandler {

    private static final Logger LOGGER = new Logger(GetCouponApiHandler.class);
    
    /**
     * The same name that GetCouponMethodHandler passes to the api manager when it executes the
     * coupon lookup.
     */
    public String getApiMethod()
    {
        return "getCoupon";
    }

    public void handleResponse(final Api api, final ApiPayload apiPayload)
    {
        FindCouponCallback cb = GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter().getCallback(FindCouponCallback.class);
        CallbackContext callbackContext = apiPayload.getApiParams().getCallbackContext();
        String couponCode = apiPayload.getApiParams().getParamAsString("couponCode");
        JSONObject couponJson = apiPayload.getApiParams().getParamAsJson("couponCampaign");
        if(cb == null) {
            LOGGER.e("FindCouponCallback not found.");
        } else {
            // A null last argument signals success, but the CouponInfo may still be null if the
            // JSON could not be parsed.
            cb.onFindCoupon(couponCode, infoFromJson(couponJson), callbackContext, null);    
        } 
    }


    public void handleFailure(final Api api, final ApiPayload apiPayload)
    {
        FindCouponCallback cb = GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter().getCallback(FindCouponCallback.class);
        CallbackContext callbackContext = apiPayload.getApiParams().getCallbackContext();
        String couponCode = apiPayload.getApiParams().getParamAsString("couponCode");
        JSONObject couponJson = apiPayload.getApiParams().getParamAsJson("couponCampaign");
        // The failure path still builds CouponInfo from the request parameters, so the callback
        // can receive coupon details alongside the error when they were present.
        if(cb == null)
        {
            LOGGER.e("FindCouponCallback not found.");
        } else {
            // A server error maps through its type and subtype to a registered exception class,
            // such as a coupon-not-found error. Without an ApiError a plain GalnofenException is
            // used.
            ApiError error = apiPayload.getApiError();
            if(error != null)
            {
                cb.onFindCoupon(couponCode, 
                                infoFromJson(couponJson),                             
                                callbackContext, 
                                ExceptionManager.newException(
                                        error.getType(),
                                        error.getSubtype(),
                                        GalnofenException.class));
            } else {
                cb.onFindCoupon(couponCode, 
                                infoFromJson(couponJson), 
                                callbackContext,
                                ExceptionManager.newException(GalnofenException.class));
            }
        }
    }
    
    /**
     * Returns null, after logging a warning, when anything during parsing throws: a null
     * couponJson, a missing code or name, or an exception from the module or product lookup.
     * Optional fields fall back to defaults: no desc or image gives null, no st gives 0, and no et
     * gives Long.MAX_VALUE, so a coupon without times has an open-ended window.
     */
    private CouponInfo infoFromJson(JSONObject couponJson)
    {
        CouponInfo info = null;
        
        try {
            final String code = couponJson.getString("code");
            final String name = couponJson.getString("name");
            final String description = couponJson.optString("desc", null);
            final String image = couponJson.optString("image", null);
            final long startTime = couponJson.optLong("st", 0);
            final long endTime = couponJson.optLong("et", Long.MAX_VALUE);
            
            // A missing virtualItems array leaves productsJa null, and the loop's null check then
            // yields an empty bundle rather than an error.
            final JSONArray productsJa = JsonHelper.traverse(couponJson, "virtualItems").asJSONArray();
            final ArrayList<VirtualItemAndQuantity> virtualItemAndQuantities = new ArrayList<VirtualItemAndQuantity>();
            final VirtualItemModule virtualItemModule = GalnofenInternal
                                                        .getInstance()
                                                        .getGalnofenServices()
                                                        .getModuleManager()
                                                        .getModule(VirtualItemModule.class);
            
            for (int i = 0; productsJa != null && i < productsJa.length(); i++) {
                // Entries that are not JSON objects are skipped silently, and ids unknown to
                // VirtualItemModule are skipped with a warning, so the bundle can hold fewer items
                // than the JSON lists. For example, three entries with one unknown id give a
                // two-item bundle.
                JSONObject json = productsJa.optJSONObject(i);
                if (json != null) {
                    final String productId = json.optString("productId");
                    VirtualItem virtualItem = virtualItemModule.getProduct(productId);
                    if (virtualItem == null) {
                        LOGGER.w("virtualItem with id=" + productId + " not found in VirtualItemModule");
                        continue;
                    }
                    // A missing qty becomes 0 through optInt, and the item is still added.
                    virtualItemAndQuantities.add(new VirtualItemAndQuantity(virtualItem, json.optInt("qty")));
                }
            }
    
            final VirtualItemBundle virtualItemBundle = new VirtualItemBundle(virtualItemAndQuantities);

            // The anonymous CouponInfo only returns the final locals captured above, so its values
            // are fixed once it is built.
            info = new CouponInfo()
            {
                @Override
                public String getCode()
                {
                    return code;
                }
    
                @Override
                public String getName()
                {
                    return name;
                }
                
                @Override
                public String getDescription()
                {
                    return description;
                }
                
                @Override
                public String getImage()
                {
                    return image;
                }
    
                @Override
                public long getStartTime()
                {
                    return startTime;
                }
    
                @Override
                public long getEndTime()
                {
                    return endTime;
                }
    
                @Override
                public VirtualItemBundle getVirtualItemBundle()
                {
                    return virtualItemBundle;
                }
            };
        } catch (Exception exception) {
            LOGGER.w("Failed to parse coupon info from api params with exception: " + exception.getMessage());
        }
        return info;
    }

}

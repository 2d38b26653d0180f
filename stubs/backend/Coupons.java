// Stand-in for the SDK's backend server: the coupon campaigns a run puts in, answered by getCoupon.
package backend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Coupon campaigns by code: {code, name, desc?, image?, st?, et?, virtualItems?:[{productId, qty}]}, times in ms. */
public class Coupons {

    private static final String COUPON_ERROR = "COUPON_ERROR";

    private final Map<String, JSONObject> campaigns = new HashMap<String, JSONObject>();
    private final Map<String, String> appIds = new HashMap<String, String>();

    /** A coupon that every app may find. */
    public synchronized void addCoupon(JSONObject couponCampaign) {
        addCoupon(null, couponCampaign);
    }

    /** A coupon of one app (null: any app); another app's getCoupon gets COUPON_NOT_THIS_APP. */
    public synchronized void addCoupon(String appId, JSONObject couponCampaign) {
        String code = couponCampaign.optString("code");
        if (code.isEmpty()) {
            throw new IllegalArgumentException("A coupon campaign needs a code");
        }
        campaigns.put(code, BackendServer.copy(couponCampaign));
        appIds.put(code, appId);
    }

    /** getCoupon {couponCode} → the request params and couponCampaign. */
    synchronized JSONObject getCoupon(BackendServer.Call call) throws JSONException {
        JSONObject params = call.getParams();
        String code = params.optString("couponCode");
        if (code.isEmpty()) {
            throw new BackendError(COUPON_ERROR, "MISSING_OR_INVALID_PARAMS", "couponCode is missing");
        }
        JSONObject campaign = campaigns.get(code);
        if (campaign == null) {
            throw new BackendError(COUPON_ERROR, "COUPON_NOT_FOUND", "No coupon " + code);
        }
        String appId = appIds.get(code);
        if (appId != null && !appId.equals(call.getAppId())) {
            throw new BackendError(COUPON_ERROR, "COUPON_NOT_THIS_APP", "Coupon " + code + " is not for this app");
        }
        if (campaign.optLong("et", Long.MAX_VALUE) < System.currentTimeMillis()) {
            throw new BackendError(COUPON_ERROR, "COUPON_EXPIRED", "Coupon " + code + " has expired");
        }
        params.put("couponCampaign", BackendServer.copy(campaign));
        return params;
    }
}

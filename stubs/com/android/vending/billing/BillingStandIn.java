// Stand-in for the Google Play Store's billing service: answers unpaid unless the run's own payNextPurchase() says otherwise.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.BackendServer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing v3/v5 answers from what the run gives it: SKU details ({@link #addSku}), owned purchases
 * ({@link #addPurchase} or a paid purchase). A buy intent's purchase screen is the host's part: it starts the
 * PendingIntent (action {@link #ACTION_BUY}) and hands {@link #getPurchaseResult()} to the activity's
 * onActivityResult. That result is "user cancelled" unless {@link #payNextPurchase()} was called before the buy intent.
 */
public class BillingStandIn extends IInAppBillingService.Stub {

    public static final String ACTION_BUY = "com.android.vending.billing.PURCHASE";

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private final Context context;
    private final Map<String, JSONObject> skus = new LinkedHashMap<String, JSONObject>();
    private final List<Owned> owned = new ArrayList<Owned>();
    private boolean payNext;
    private Instrumentation.ActivityResult purchaseResult;
    private int orders;
    private int buyIntents;

    private static final class Owned {
        final String type;
        final JSONObject purchase;
        final String signature;

        Owned(String type, JSONObject purchase) {
            this.type = type;
            this.purchase = purchase;
            this.signature = sign(purchase.toString());
        }
    }

    public BillingStandIn(Context context) {
        this.context = context;
    }

    /** A product of the store: type "inapp" or "subs", price as shown (e.g. "$1.99"). */
    public synchronized void addSku(String type, String sku, String title, String description, String price,
            String currencyCode, long priceAmountMicros) {
        try {
            skus.put(sku, new JSONObject().put("productId", sku).put("type", type).put("title", title)
                    .put("description", description).put("price", price).put("price_currency_code", currencyCode)
                    .put("price_amount_micros", priceAmountMicros));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A purchase this app already owns (bought earlier, or through a promo code with an empty payload). */
    public synchronized JSONObject addPurchase(String type, String sku, String developerPayload) {
        return BackendServer.copy(own(type, context.getPackageName(), sku, developerPayload).purchase);
    }

    /** Makes the next buy intent's purchase paid. */
    public synchronized void payNextPurchase() {
        payNext = true;
    }

    /** The purchase screen's result for the last buy intent (RESULT_OK with the purchase when paid), or null. */
    public synchronized Instrumentation.ActivityResult getPurchaseResult() {
        return purchaseResult;
    }

    /** The purchases owned now, of type "inapp" or "subs". */
    public synchronized List<JSONObject> getOwnedPurchases(String type) {
        List<JSONObject> purchases = new ArrayList<JSONObject>();
        for (Owned o : owned) {
            if (o.type.equals(type)) {
                purchases.add(BackendServer.copy(o.purchase));
            }
        }
        return purchases;
    }

    @Override
    public synchronized int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 5 && isType(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> ids = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (ids == null || !isType(type)) {
            return response(DEVELOPER_ERROR);
        }
        ArrayList<String> details = new ArrayList<String>();
        for (String id : ids) {
            JSONObject sku = skus.get(id);
            if (sku != null && sku.optString("type").equals(type)) {
                details.add(sku.toString());
            }
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        return buy(apiVersion >= 3, packageName, new ArrayList<String>(), sku, type, developerPayload);
    }

    @Override
    public synchronized Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
            String newSku, String type, String developerPayload) {
        return buy(apiVersion >= 5 && "subs".equals(type), packageName, oldSkus, newSku, type, developerPayload);
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // continuationToken is ignored and no INAPP_CONTINUATION_TOKEN is put in the answer, so
        // every matching purchase comes in one bundle. Play may split a long list across calls.
        if (!isType(type)) {
            return response(DEVELOPER_ERROR);
        }
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (Owned o : owned) {
            if (o.type.equals(type) && o.purchase.optString("packageName").equals(packageName)) {
                items.add(o.purchase.optString("productId"));
                data.add(o.purchase.toString());
                signatures.add(o.signature);
            }
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Iterator<Owned> it = owned.iterator(); it.hasNext(); ) {
            Owned o = it.next();
            if (o.type.equals("inapp") && o.purchase.optString("packageName").equals(packageName)
                    && o.purchase.optString("purchaseToken").equals(purchaseToken)) {
                it.remove();
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    private Bundle buy(boolean supported, String packageName, List<String> oldSkus, String sku, String type,
            String developerPayload) {
        if (!supported || !isType(type)) {
            return response(DEVELOPER_ERROR);
        }
        JSONObject details = skus.get(sku);
        if (details == null || !details.optString("type").equals(type)) {
            return response(ITEM_UNAVAILABLE);
        }
        for (Owned o : owned) {
            if (o.purchase.optString("productId").equals(sku) && o.purchase.optString("packageName").equals(packageName)) {
                return response(ITEM_ALREADY_OWNED);
            }
        }
        Intent data = new Intent();
        // The outcome is fixed here, when the buy intent is made, and kept for getPurchaseResult.
        // In Play, the purchase screen settles the outcome from what the user does there.
        if (payNext) {
            payNext = false;
            for (Iterator<Owned> it = owned.iterator(); it.hasNext(); ) {
                if (oldSkus.contains(it.next().purchase.optString("productId"))) {
                    it.remove();
                }
            }
            Owned purchase = own(type, packageName, sku, developerPayload);
            data.putExtra("RESPONSE_CODE", OK);
            data.putExtra("INAPP_PURCHASE_DATA", purchase.purchase.toString());
            data.putExtra("INAPP_DATA_SIGNATURE", purchase.signature);
            purchaseResult = new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
        } else {
            data.putExtra("RESPONSE_CODE", USER_CANCELED);
            purchaseResult = new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, data);
        }
        Intent screen = new Intent(ACTION_BUY).putExtra("sku", sku).putExtra("type", type)
                .putExtra("developerPayload", developerPayload);
        Bundle bundle = response(OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, ++buyIntents, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    private Owned own(String type, String packageName, String sku, String developerPayload) {
        try {
            JSONObject purchase = new JSONObject().put("orderId", "GPA.0000-" + (++orders)).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload == null ? "" : developerPayload)
                    .put("purchaseToken", UUID.randomUUID().toString());
            Owned o = new Owned(type, purchase);
            owned.add(o);
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isType(String type) {
        return "inapp".equals(type) || "subs".equals(type);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    /** The signature Play's answer carries for that purchase data (the backend checks it). */
    public static String sign(String data) {
        try {
            // The signature is a Base64 SHA-256 digest of the data. Play instead signs purchase
            // data with the app's RSA key, so a check against the app's public key fails on this
            // one.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

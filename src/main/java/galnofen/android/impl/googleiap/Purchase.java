package galnofen.android.impl.googleiap;

import org.json.JSONObject;

/**
 * A Play purchase as getPurchases or the buy intent's result give it: its signed JSON and signature.
 */
public class Purchase {
    private final String itemType;
    private final JSONObject originalJson;
    private final String signature;

    /**
     * originalJson must not be null; every getter reads it.
     */
    public Purchase(String itemType, JSONObject originalJson, String signature) {
        this.itemType = itemType;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    /** "inapp" or "subs". */
    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        // optString gives "" when the field is absent, as getToken does too.
        return originalJson.optString("productId");
    }

    public String getToken() {
        return originalJson.optString("purchaseToken");
    }

    /** The payload given to the buy intent (the transaction id); "" when absent, e.g. a promo code. */
    public String getDeveloperPayload() {
        return originalJson.optString("developerPayload", "");
    }

    public JSONObject getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        // The signature is left out of this text.
        return "Purchase(" + itemType + "):" + originalJson;
    }
}

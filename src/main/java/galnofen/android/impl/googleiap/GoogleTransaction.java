/*
 * Reads fields from the Google purchase payload kept in a Transaction. The "signedData" text is
 * parsed once in the constructor. If it is not valid JSON, an empty object is used, so the string
 * getters return empty strings and purchaseTime() returns the current time. The signature comes
 * from the same payload's "signature" key.
 */
package galnofen.android.impl.googleiap;

import galnofen.android.virtualgood.impl.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleTransaction {

    private final Transaction transaction;
    private final JSONObject purchaseResponse;
    private final String signature;

    public GoogleTransaction(Transaction transaction) {
        this.transaction = transaction;

        JSONObject purchaseResponse;
        try {
            purchaseResponse = new JSONObject(transaction.getPurchaseResponse().optString("signedData"));
        } catch (JSONException e) {
            purchaseResponse = new JSONObject();
        }
        JSONObject obj = transaction.getPurchaseResponse();
        signature = obj.optString("signature");
        this.purchaseResponse = purchaseResponse;
    }

    public String getPurchaseToken() {
        return purchaseResponse.optString("purchaseToken");
    }

    public String getOrderId() {
        return purchaseResponse.optString("orderId");
    }

    public String developerPayload() {
        return purchaseResponse.optString("developerPayload");
    }

    public Long purchaseTime() {
        return purchaseResponse.optLong("purchaseTime", System.currentTimeMillis());
    }

    public String getSignature() {
        return signature;
    }
}

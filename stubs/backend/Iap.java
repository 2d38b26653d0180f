// Stand-in for the SDK's backend server: in-app purchase transactions and reports (iapBeginTx ... iapReportAppStoreInfo).
package backend;

import com.android.vending.billing.BillingStandIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transactions per installation. A transaction's "state" is OPEN until iapEndTx verifies it (VERIFIED) or records a
 * CANCELED/FAILED purchase status; iapAckEndTx sets "closed". Verification needs the purchase's signedData, whose
 * developerPayload must be the txId and whose productId must be the transaction's appStoreSku, under Play's signature.
 */
public class Iap {

    private static final String VS_ERROR = "VS_ERROR";
    private static final String[] RECORDED = {"purchaseResponse", "purchaseStatus", "sdkError", "localPrice"};

    private final Map<String, Map<String, JSONObject>> transactions = new HashMap<String, Map<String, JSONObject>>();
    private final Map<String, List<JSONObject>> restores = new HashMap<String, List<JSONObject>>();
    private final Map<String, List<JSONObject>> redeems = new HashMap<String, List<JSONObject>>();
    private final Map<String, JSONObject> appStoreInfo = new HashMap<String, JSONObject>();

    /** A transaction by id, whatever installation opened it, or null: {txId, installId, plugin, appStore, appSku,
     *  appStoreSku, state, closed, creats} plus what iapEndTx/iapAckEndTx recorded (purchaseResponse,
     *  purchaseStatus, sdkError, localPrice). */
    public synchronized JSONObject getTransaction(String txId) {
        for (Map<String, JSONObject> txs : transactions.values()) {
            if (txs.containsKey(txId)) {
                return BackendServer.copy(txs.get(txId));
            }
        }
        return null;
    }

    /** An installation's transactions, oldest first. */
    public synchronized List<JSONObject> getTransactions(String installId) {
        return copies(transactionsOf(installId).values());
    }

    /** The restoreResponses entries that iapReportRestore accepted for an installation. */
    public synchronized List<JSONObject> getRestores(String installId) {
        return copies(listOf(restores, installId));
    }

    /** {appStore, iapPlugin, ccy} as iapReportAppStoreInfo last recorded them, or null. */
    public synchronized JSONObject getAppStoreInfo(String installId) {
        JSONObject info = appStoreInfo.get(installId);
        return info == null ? null : BackendServer.copy(info);
    }

    /** iapBeginTx {plugin, appStore, appSku, appStoreSku} → {txId}. */
    synchronized JSONObject beginTx(BackendServer.Call call) throws JSONException {
        JSONObject params = call.getParams();
        require(params, "plugin", "UNKNOWN_PAYMENT_SERVICE");
        require(params, "appStore", "UNKNOWN_APPSTORE");
        require(params, "appSku", "PACKAGE_NOT_FOUND");
        require(params, "appStoreSku", "SKU_NOT_FOUND");
        String txId = "tx-" + UUID.randomUUID();
        JSONObject tx = new JSONObject();
        tx.put("txId", txId);
        tx.put("installId", call.getInstallId());
        for (String key : new String[] {"plugin", "appStore", "appSku", "appStoreSku"}) {
            tx.put(key, params.getString(key));
        }
        tx.put("state", "OPEN");
        tx.put("closed", false);
        tx.put("creats", System.currentTimeMillis());
        transactionsOf(call.getInstallId()).put(txId, tx);
        return new JSONObject().put("txId", txId);
    }

    /** iapEndTx {txId, purchaseResponse{signature, signedData}, purchaseStatus, ...} → {txId, state}. */
    synchronized JSONObject endTx(BackendServer.Call call) throws JSONException {
        JSONObject params = call.getParams();
        JSONObject tx = transaction(call);
        if (tx.getBoolean("closed")) {
            throw new BackendError(VS_ERROR, "PAYMENT_INVALID", "Transaction " + tx.getString("txId") + " is closed");
        }
        String status = params.optString("purchaseStatus");
        if (status.equals("CANCELED") || status.equals("FAILED")) {
            record(tx, params, status);
        } else {
            JSONObject receipt = receipt(params.optJSONObject("purchaseResponse"));
            if (!tx.getString("txId").equals(receipt.optString("developerPayload"))) {
                throw new BackendError(VS_ERROR, "BAD_RECEIPT", "The purchase is not for transaction " + tx.getString("txId"));
            }
            if (!tx.getString("appStoreSku").equals(receipt.optString("productId"))) {
                throw new BackendError(VS_ERROR, "BAD_RECEIPT", "The purchase is not of " + tx.getString("appStoreSku"));
            }
            record(tx, params, "VERIFIED");
        }
        return new JSONObject().put("txId", tx.getString("txId")).put("state", tx.getString("state"));
    }

    /** iapAckEndTx (params as iapEndTx) → {txId, state, closed}; an unverified CANCELED/FAILED status is recorded. */
    synchronized JSONObject ackEndTx(BackendServer.Call call) throws JSONException {
        JSONObject params = call.getParams();
        JSONObject tx = transaction(call);
        String status = params.optString("purchaseStatus");
        if (tx.getString("state").equals("OPEN") && (status.equals("CANCELED") || status.equals("FAILED"))) {
            record(tx, params, status);
        }
        tx.put("closed", true);
        return new JSONObject().put("txId", tx.getString("txId")).put("state", tx.getString("state")).put("closed", true);
    }

    /** iapReportRestore {restoreResponses:[{purchaseResponse, packageId, appStoreSku}], ...} → the accepted entries. */
    synchronized JSONObject reportRestore(BackendServer.Call call) throws JSONException {
        JSONArray accepted = accept(call.getParams().optJSONArray("restoreResponses"), listOf(restores, call.getInstallId()));
        if (accepted.length() == 0) {
            throw new BackendError(VS_ERROR, "RESTORE_FAILED", "No signed purchase to restore");
        }
        return new JSONObject().put("restoreResponses", accepted).put("restoreStatus", call.getParams().optString("restoreStatus"));
    }

    /** iapReportRedeem {redeemResponses:[...], ...} → {redeemResponses: the entries carrying signed data, as sent}. */
    synchronized JSONObject reportRedeem(BackendServer.Call call) throws JSONException {
        JSONArray accepted = accept(call.getParams().optJSONArray("redeemResponses"), listOf(redeems, call.getInstallId()));
        return new JSONObject().put("redeemResponses", accepted).put("redeemStatus", call.getParams().optString("redeemStatus"));
    }

    /** iapReportAppStoreInfo {appStore, iapPlugin, ccy?} → the recorded info. */
    synchronized JSONObject reportAppStoreInfo(BackendServer.Call call) throws JSONException {
        JSONObject params = call.getParams();
        JSONObject info = new JSONObject();
        for (String key : new String[] {"appStore", "iapPlugin", "ccy"}) {
            if (params.has(key)) {
                info.put(key, params.get(key));
            }
        }
        appStoreInfo.put(call.getInstallId(), info);
        return BackendServer.copy(info);
    }

    private JSONObject transaction(BackendServer.Call call) {
        String txId = call.getParams().optString("txId");
        JSONObject tx = transactionsOf(call.getInstallId()).get(txId);
        if (tx == null) {
            throw new BackendError(VS_ERROR, "PAYMENT_INVALID", "Unknown transaction " + txId);
        }
        return tx;
    }

    private static void record(JSONObject tx, JSONObject params, String state) throws JSONException {
        tx.put("state", state);
        for (String key : RECORDED) {
            if (params.has(key)) {
                tx.put(key, params.get(key));
            }
        }
    }

    /** The purchase JSON in purchaseResponse.signedData (a JSON object, or its text). */
    private static JSONObject receipt(JSONObject purchaseResponse) {
        Object signedData = purchaseResponse == null ? null : purchaseResponse.opt("signedData");
        if (signedData != null && !BillingStandIn.sign(signedData.toString()).equals(purchaseResponse.optString("signature"))) {
            throw new BackendError(VS_ERROR, "BAD_RECEIPT", "signedData does not carry Play's signature");
        }
        if (signedData instanceof JSONObject) {
            return (JSONObject) signedData;
        }
        if (signedData instanceof String) {
            try {
                return new JSONObject((String) signedData);
            } catch (JSONException e) {
                throw new BackendError(VS_ERROR, "BAD_RECEIPT", "signedData is not a purchase");
            }
        }
        throw new BackendError(VS_ERROR, "BAD_RECEIPT", "purchaseResponse carries no signedData");
    }

    private static JSONArray accept(JSONArray entries, List<JSONObject> recorded) {
        JSONArray accepted = new JSONArray();
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            try {
                receipt(entry.optJSONObject("purchaseResponse"));
            } catch (BackendError e) {
                continue;
            }
            accepted.put(entry);
            recorded.add(BackendServer.copy(entry));
        }
        return accepted;
    }

    private static void require(JSONObject params, String key, String subtype) {
        if (params.optString(key).isEmpty()) {
            throw new BackendError(VS_ERROR, subtype, key + " is missing");
        }
    }

    private Map<String, JSONObject> transactionsOf(String installId) {
        Map<String, JSONObject> txs = transactions.get(installId);
        if (txs == null) {
            txs = new LinkedHashMap<String, JSONObject>();
            transactions.put(installId, txs);
        }
        return txs;
    }

    private static List<JSONObject> listOf(Map<String, List<JSONObject>> lists, String installId) {
        List<JSONObject> list = lists.get(installId);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            lists.put(installId, list);
        }
        return list;
    }

    private static List<JSONObject> copies(Iterable<JSONObject> jsons) {
        List<JSONObject> copies = new ArrayList<JSONObject>();
        for (JSONObject json : jsons) {
            copies.add(BackendServer.copy(json));
        }
        return copies;
    }
}

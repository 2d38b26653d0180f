/*
 * Declares paired success and failure notifications for five server steps: begin, end and
 * acknowledge of a transaction, and reports of a restore and of a redeem.
 */
package galnofen.android.virtualgood.impl.callback;

import galnofen.android.Callback;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiPayload;

/**
 * Told of every reply of the iap* server methods (listeners of the system and default channels).
 */
public interface IapApiCallback extends Callback {
    /**
     * Every method receives the Api that was called and its reply payload, so an implementer tells
     * calls apart by method and reads results from the payload.
     */
    void onIapBeginTxSuccess(Api api, ApiPayload apiPayload);

    void onIapBeginFail(Api api, ApiPayload apiPayload);

    void onIapEndTxSuccess(Api api, ApiPayload apiPayload);

    void onIapEndTxFail(Api api, ApiPayload apiPayload);

    void onIapAckTxSuccess(Api api, ApiPayload apiPayload);

    void onIapAckTxFail(Api api, ApiPayload apiPayload);

    void onIapReportRestoreSuccess(Api api, ApiPayload apiPayload);

    void onIapReportRestoreFail(Api api, ApiPayload apiPayload);

    void onIapReportRedeemSuccess(Api api, ApiPayload apiPayload);

    void onIapReportRedeemFail(Api api, ApiPayload apiPayload);
}

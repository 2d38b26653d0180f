/*
 * Handles the iapAckEndTx API method. For each response or failure the superclass handling runs
 * first, and then the IAP callback is told whether the acknowledgement succeeded or failed.
 */
package galnofen.android.virtualgood.impl.api;

import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiPayload;

public class IapAckEndTxApiHandler  extends  BaseIapApiHandler implements ApiHandler {

	public static String METHOD = "iapAckEndTx";

	public IapAckEndTxApiHandler(GalnofenServices galnofenServices) {
		super(galnofenServices);
	}

	@Override
	public String getApiMethod() {
		// Returns a literal equal to METHOD, so the two must be changed together.
		return "iapAckEndTx";
	}
	
	@Override
	public void handleResponse(Api api, ApiPayload apiPayload) {
		super.handleResponse(api, apiPayload);
		getIapApiCallback().onIapAckTxSuccess(api, apiPayload);
	}
	
	@Override
	public void handleFailure(Api api, ApiPayload apiPayload) {
		super.handleFailure(api, apiPayload);
		getIapApiCallback().onIapAckTxFail(api, apiPayload);
	}
}

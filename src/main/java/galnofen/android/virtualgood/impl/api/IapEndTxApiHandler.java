/*
 * Handles the iapEndTx API method. The superclass handling runs for each response or failure, and
 * then onIapEndTxSuccess or onIapEndTxFail is reported to the IAP callback.
 */
package galnofen.android.virtualgood.impl.api;

import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiPayload;

public class IapEndTxApiHandler extends  BaseIapApiHandler implements ApiHandler {

	public static final String METHOD = "iapEndTx";

	public IapEndTxApiHandler(GalnofenServices galnofenServices) {
		super(galnofenServices);
	}

	@Override
	public String getApiMethod() {
		return METHOD;
	}

	@Override
	public void handleResponse(Api api, ApiPayload apiPayload) {
		super.handleResponse(api, apiPayload);
		// Reached only after the superclass handler returns, so if that handler throws, the
		// callback is not notified.
		getIapApiCallback().onIapEndTxSuccess(api, apiPayload);
	}
	
	@Override
	public void handleFailure(Api api, ApiPayload apiPayload) {
		super.handleFailure(api, apiPayload);
		getIapApiCallback().onIapEndTxFail(api, apiPayload);
	}

}

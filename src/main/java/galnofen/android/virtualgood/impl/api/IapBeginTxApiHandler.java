/*
 * Handles the iapBeginTx API method. The superclass handling runs for each response or failure
 * before onIapBeginTxSuccess or onIapBeginFail is reported to the IAP callback.
 */
package galnofen.android.virtualgood.impl.api;

import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiPayload;

public class IapBeginTxApiHandler extends BaseIapApiHandler implements ApiHandler {

	public static final String METHOD = "iapBeginTx";

	public IapBeginTxApiHandler(GalnofenServices galnofenServices) {
		super(galnofenServices);
	}

	@Override
	public String getApiMethod() {
		return METHOD;
	}

	@Override
	public void handleResponse(Api api, ApiPayload apiPayload) {
		super.handleResponse(api, apiPayload);
		// The callback is looked up here, after base handling, so it reflects the callback center
		// at this moment.
		getIapApiCallback().onIapBeginTxSuccess(api, apiPayload);
	}
	
	@Override
	public void handleFailure(Api api, ApiPayload apiPayload) {
		super.handleFailure(api, apiPayload);
		getIapApiCallback().onIapBeginFail(api, apiPayload);
	}

}

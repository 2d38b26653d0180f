/*
 * Handles the iapReportRedeem API method. The superclass processes each response or failure first,
 * and then onIapReportRedeemSuccess or onIapReportRedeemFail is reported to the IAP callback.
 */
package galnofen.android.virtualgood.impl.api;

import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiPayload;

public class IapReportRedeemApiHandler extends BaseIapApiHandler implements ApiHandler {

	public static String METHOD = "iapReportRedeem";

	public IapReportRedeemApiHandler(GalnofenServices galnofenServices) {
		super(galnofenServices);
	}

	@Override
	public String getApiMethod() {
		return METHOD;
	}

	@Override
	public void handleResponse(Api api, ApiPayload apiPayload) {
		super.handleResponse(api, apiPayload);
		// The callback is resolved only after base handling returns, so if that handling throws,
		// no redeem success is reported.
		getIapApiCallback().onIapReportRedeemSuccess(api, apiPayload);
	}

	@Override
	public void handleFailure(Api api, ApiPayload apiPayload) {
		super.handleFailure(api, apiPayload);
		getIapApiCallback().onIapReportRedeemFail(api, apiPayload);
	}	
}

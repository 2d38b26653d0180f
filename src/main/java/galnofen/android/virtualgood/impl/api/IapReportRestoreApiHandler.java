/*
 * Handles the iapReportRestore API method. It writes a debug log line, runs the superclass
 * handling, and then reports restore success or failure to the IAP callback.
 */
package galnofen.android.virtualgood.impl.api;

import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiPayload;

public class IapReportRestoreApiHandler extends BaseIapApiHandler implements ApiHandler {

	public static final String METHOD = "iapReportRestore";

	public IapReportRestoreApiHandler(GalnofenServices galnofenServices) {
		super(galnofenServices);
	}

	@Override
	public String getApiMethod() {
		return METHOD;
	}

	@Override
	public void handleResponse(Api api, ApiPayload apiPayload) {
		// The log comes before base handling, so it is written even if that handling throws.
		logger.d("api success");
		super.handleResponse(api, apiPayload);
		getIapApiCallback().onIapReportRestoreSuccess(api, apiPayload);
	}

	@Override
	public void handleFailure(Api api, ApiPayload apiPayload) {
		logger.d("api fail");
		super.handleFailure(api, apiPayload);
		getIapApiCallback().onIapReportRestoreFail(api, apiPayload);
	}

}

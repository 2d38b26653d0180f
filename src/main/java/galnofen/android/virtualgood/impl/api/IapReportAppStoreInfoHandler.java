/*
 * Binds the iapReportAppStoreInfo API method; responses and failures get only the inherited
 * handling, with no IapApiCallback notification.
 */
package galnofen.android.virtualgood.impl.api;

import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.ApiHandler;

public class IapReportAppStoreInfoHandler extends BaseIapApiHandler implements ApiHandler {

	public static final String METHOD = "iapReportAppStoreInfo";
	
	public IapReportAppStoreInfoHandler(GalnofenServices galnofenServices) {
		super(galnofenServices);
	}

	@Override
	public String getApiMethod() {
		return METHOD;
	}
}

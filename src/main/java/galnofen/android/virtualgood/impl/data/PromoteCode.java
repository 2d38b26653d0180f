/*
 * Carries one promotion result: a virtual good id, its store sku and the purchase response. All
 * three are set only in the constructor and read back through getters.
 */
package galnofen.android.virtualgood.impl.data;

import org.json.JSONObject;

public class PromoteCode {
	private String virtualGoodId;
	private String appStoreSku;
	private JSONObject purchaseResponse;
	
	public PromoteCode(String virtualGoodId, String appStoreSku,
			JSONObject purchaseResponse) {
		this.virtualGoodId = virtualGoodId;
		this.appStoreSku = appStoreSku;
		this.purchaseResponse = purchaseResponse;
		
	}
	public String getVirtualGoodId() {
		return virtualGoodId;
	}
	public String getAppStoreSku() {
		return appStoreSku;
	}
	public JSONObject getPurchaseResponse() {
		return purchaseResponse;
	}
	
}

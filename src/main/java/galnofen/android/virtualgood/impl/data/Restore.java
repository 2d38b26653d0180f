/*
 * Carries one restored purchase: a virtual good id, its store sku and the store's restore
 * response. All three are fixed at construction and exposed only by getters.
 */
package galnofen.android.virtualgood.impl.data;

import org.json.JSONObject;

public class Restore {
	private String virtualGoodId;
	private String appStoreSku;
	private JSONObject restoreResponses;
	
	public Restore(String virtualGoodId, String appStoreSku,
			JSONObject restoreResponses) {
		this.virtualGoodId = virtualGoodId;
		this.appStoreSku = appStoreSku;
		this.restoreResponses = restoreResponses;
		
	}
	public String getVirtualGoodId() {
		return virtualGoodId;
	}
	public String getAppStoreSku() {
		return appStoreSku;
	}
	public JSONObject getRestoreResponses() {
		return restoreResponses;
	}
}

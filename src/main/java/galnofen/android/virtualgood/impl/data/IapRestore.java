/*
 * Holds the context and outcome of one in-app purchase restore: the module, the callback and
 * callback context, the plugin name, the restored Sku entries and a status with an optional
 * exception. Entries are appended with addSku as purchases come back. The caller then sets
 * restoreStatus, and galnofenException as well on failure. getParams and getSkuJSONArray read the
 * same list to build the two outgoing views, a status map and a full per-sku JSON array.
 */
package galnofen.android.virtualgood.impl.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galnofen.android.CallbackContext;
import galnofen.android.impl.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class IapRestore {

	private final galnofen.android.impl.modules.VirtualGoodModule manager;
	private galnofen.android.virtualgood.RestoreVirtualGoodsCallback iapPackagesRestoreCallback;
	private CallbackContext callbackContext;
	private boolean alsoInvokeCallbackCenter;
	private galnofen.android.GalnofenException galnofenException;
	private RestoreStatus restoreStatus;
	private String iapPluginName;
	/**
	 * Starts empty and grows in addSku call order; getSkus hands out this same list, so changes
	 * made through it show up in both getSkuJSONArray and getParams.
	 */
	private List<Sku> skus = new ArrayList<Sku>();

	public IapRestore(galnofen.android.impl.modules.VirtualGoodModule manager,
			galnofen.android.GalnofenException galnofenException,
			String iapPluginName,
			galnofen.android.virtualgood.RestoreVirtualGoodsCallback iapPackagesRestoreCallback,
			CallbackContext callbackContext, boolean alsoInvokeCallbackCenter) {
		this.manager = manager;
		this.galnofenException = galnofenException;
		this.iapPluginName = iapPluginName;
		this.iapPackagesRestoreCallback = iapPackagesRestoreCallback;
		this.callbackContext = callbackContext;
		this.alsoInvokeCallbackCenter = alsoInvokeCallbackCenter;
	}

	public String getIapPluginName() {
		return iapPluginName;
	}

	public RestoreStatus getRestoreStatus() {
		return restoreStatus;
	}

	public void setRestoreStatus(RestoreStatus restoreStatus) {
		this.restoreStatus = restoreStatus;
	}

	public galnofen.android.GalnofenException getGalnofenException() {
		return galnofenException;
	}

	public void setGalnofenException(
			galnofen.android.GalnofenException galnofenException) {
		this.galnofenException = galnofenException;
	}

	public galnofen.android.impl.modules.VirtualGoodModule getManager() {
		return manager;
	}

	public galnofen.android.virtualgood.RestoreVirtualGoodsCallback getIapPackagesRestoreCallback() {
		return iapPackagesRestoreCallback;
	}

	public CallbackContext getCallbackContext() {
		return callbackContext;
	}

	public boolean isAlsoInvokeCallbackCenter() {
		return alsoInvokeCallbackCenter;
	}

	public void addSku(Sku sku) {
		this.skus.add(sku);
	}

	public List<Sku> getSkus() {
		return skus;
	}

	/**
	 * Builds a new array on each call, with one object per Sku in list order taken from
	 * Sku.toJson; an empty list gives an empty array.
	 */
	public JSONArray getSkuJSONArray() {
		JSONArray jar = new JSONArray();
		for (Sku s : skus) {
			jar.put(s.toJson());
		}
		return jar;
	}

	/**
	 * restoreStatus must be set first, since a null status throws here when name() is called.
	 * COMPLETED adds only the raw purchase responses, FAILED adds the exception text, and
	 * galnofenException must then be non-null.
	 */
	public HashMap<String, Object> getParams() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("restoreStatus", getRestoreStatus().name());

		if (getRestoreStatus() == RestoreStatus.COMPLETED) {
			JSONArray jsonArray = new JSONArray();
			for (Sku s : getSkus()) {
				// Entries follow the order of skus, so three added skus give a three-element
				// "restoreResponses" array holding only their response objects.
				jsonArray.put(s.getPurchaseResponse());
			}
			param.put("restoreResponses", jsonArray);
		} else if (getRestoreStatus() == RestoreStatus.FAILED) {
			param.put("error", this.galnofenException.toString());
		}
		return param;
	}
	
	/**
	 * Pairs the app-side sku with the store-side sku and the store's purchase response; every
	 * field can be replaced through its setter after construction.
	 */
	public static class Sku {
		private String appSku;
		private String appStoreSku;
		private org.json.JSONObject purchaseResponse;
		public Sku(String appSku, String appStoreSku,
				org.json.JSONObject purchaseResponse) {
			this.appSku = appSku;
			this.appStoreSku = appStoreSku;
			this.purchaseResponse = purchaseResponse;
		}

		public String getAppSku() {
			return appSku;
		}

		public void setAppSku(String appSku) {
			this.appSku = appSku;
		}

		public String getAppStoreSku() {
			return appStoreSku;
		}

		public void setAppStoreSku(String appStoreSku) {
			this.appStoreSku = appStoreSku;
		}

		public org.json.JSONObject getPurchaseResponse() {
			return purchaseResponse;
		}

		public void setPurchaseResponse(
				org.json.JSONObject purchaseResponse) {
			this.purchaseResponse = purchaseResponse;
		}

		/**
		 * Any null field leaves its key out, because org.json's put with a null value removes the
		 * key instead of storing it.
		 */
		public org.json.JSONObject toJson() {

			org.json.JSONObject json = new org.json.JSONObject();
			try {
				json.put("purchaseResponse", purchaseResponse);
				json.put("appSku", appSku);
				json.put("appStoreSku", appStoreSku);
			} catch (JSONException e) {
				Logger.getLogger(IapRestore.class).d(e);
			}

			return json;
		}
	}
	/**
	 * Only these two outcomes exist, and getParams adds extra keys for each of them.
	 */
	public enum RestoreStatus {
		COMPLETED, FAILED
	}

}

/*
 * Reports redeemed promo codes to the server. request asks the subclass's getItemsToRedeem for the
 * codes. If there are any, it adds the app store and plugin names plus one entry per code with its
 * purchase response, virtual good id and store SKU, marked COMPLETED. If there are none, the empty
 * PromoteCodes is set as the result instead. A successful response returns those same items, an
 * exception becomes a PromoteCodes holding it, and cleanUp drops the items.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ApiExecutorContext;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.executables.ApiHandlerExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.api.IapReportRedeemApiHandler;
import galnofen.android.virtualgood.impl.data.PromoteCode;
import galnofen.android.virtualgood.impl.data.PromoteCodes;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GeneralPromoCodeRedeemExecutable<C extends ApiExecutorContext> extends ApiHandlerExecutable<PromoteCodes, C> implements PromoCodeRedeemExecutable<C>{
	private static final Logger LOGGER = new Logger(GeneralPromoCodeRedeemExecutable.class);
	protected PromoteCodes items;
	protected GeneralPromoCodeRedeemExecutable() {
		super(IapReportRedeemApiHandler.METHOD, PromoteCodes.class);
	}

	@Override
	protected void request(C executorContext, ResultCollection resultCollection, JSONObject params, JSONObject cargo) throws Exception {
		// Both names are read before the item check, so the GetAppStoreExecutable and
		// RegisterIapPluginExecutable results are needed even when there is nothing to redeem.
		String appStore = resultCollection.getResult(GetAppStoreExecutable.Result.class).getAppStore().getName();
		String plugin = resultCollection.getResult(RegisterIapPluginExecutable.Result.class).getIapPlugin().getName();
		items = getItemsToRedeem(executorContext, resultCollection, params, cargo);
		// The returned PromoteCodes and its list must be non-null, because size() is called on it
		// directly.
		if (items.getPromoteCodeList().size() > 0) {
			
			params.put(Constants.API_KEY_APPSTORE, appStore);
			params.put(Constants.API_KEY_PLUGIN, plugin);

			JSONArray redeemResponses = new JSONArray();
			for(PromoteCode item : items.getPromoteCodeList()){
				JSONObject redeemResponse = new JSONObject();
				redeemResponse.put("purchaseResponse", item.getPurchaseResponse());
				// The virtual good id is sent under the packageId key.
				redeemResponse.put("packageId", item.getVirtualGoodId());
				redeemResponse.put("appStoreSku", item.getAppStoreSku());
				redeemResponses.put(redeemResponse);
			}
			params.put("redeemResponses", redeemResponses);
			params.put("redeemStatus", "COMPLETED");
		} else {
			this.setResult(items);
		}
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		items = null;
	}

	@Override
	protected PromoteCodes response(ApiPayload response, ApiParams apiParams,
			C executorContext, ResultCollection resultCollection)
					throws Exception {
		// The response body is not read; the result is the list of codes that was sent.
		return items;
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new PromoteCodes(e));
	}

	protected abstract PromoteCodes getItemsToRedeem(C executorContext,
			ResultCollection resultCollection, JSONObject params,
			JSONObject cargo) throws Exception;
}

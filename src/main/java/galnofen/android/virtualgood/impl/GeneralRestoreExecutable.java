/*
 * Sends the purchases a subclass wants restored to the "iapReportRestore" call and yields them as
 * a Restores result. request needs the app store and IAP plugin results already in the
 * ResultCollection, takes the list from getItemsToRestore and packs it into param; response
 * returns that same list without reading the payload.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ApiExecutorContext;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.executables.ApiHandlerExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.data.Restore;
import galnofen.android.virtualgood.impl.data.Restores;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GeneralRestoreExecutable<C extends ApiExecutorContext> extends ApiHandlerExecutable<Restores, C> implements RestoreExecutable<C> {
	private static final Logger LOGGER = new Logger(GeneralPromoCodeRedeemExecutable.class);

	/**
	 * Set in request, returned as-is by response, and reset to null by cleanUp so that a reused
	 * instance does not report the items of a previous run.
	 */
	protected Restores items;

	protected GeneralRestoreExecutable() {
		super("iapReportRestore", Restores.class);
	}

	@Override
	protected void request(C executorContext, ResultCollection resultCollection, JSONObject param, JSONObject cargo) throws Exception {
		final String appStoreName = resultCollection.getResult(GetAppStoreExecutable.Result.class).getAppStore().getName();
		final String pluginName = resultCollection.getResult(RegisterIapPluginExecutable.Result.class).getIapPlugin().getName();
		items = getItemsToRestore(executorContext, resultCollection, param, cargo);
		if (items.getRestoreList().size() > 0) {
			param.put("appStore", appStoreName);
			param.put("plugin", pluginName);
			JSONArray restoreResponses = new JSONArray();
			// Each restore becomes one JSON object holding its purchase response, virtual good id
			// and app store SKU, kept in list order.
			for (Restore item : items.getRestoreList()) {
				JSONObject restoreResponse = new JSONObject();
				restoreResponse.put("purchaseResponse", item.getRestoreResponses());
				restoreResponse.put("packageId", item.getVirtualGoodId());
				restoreResponse.put("appStoreSku", item.getAppStoreSku());
				restoreResponses.put(restoreResponse);
			}
			param.put("restoreResponses", restoreResponses);
			param.put("restoreStatus", "COMPLETED");
		} else {
			// An empty list sets the result at once to the empty Restores and leaves param without
			// any restore fields.
			setResult(items);
		}
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		items = null;
	}

	@Override
	protected Restores response(ApiPayload payload, ApiParams apiParams, C executorContext, ResultCollection collection) throws Exception {
		return items;
	}

	@Override
	public void handleException(GalnofenException e) {
		// Any failure becomes a Restores that carries the exception instead of items.
		setResult(new Restores(e));
	}

	protected abstract Restores getItemsToRestore(C executorContext, ResultCollection resultCollection, JSONObject param, JSONObject cargo) throws Exception;

}

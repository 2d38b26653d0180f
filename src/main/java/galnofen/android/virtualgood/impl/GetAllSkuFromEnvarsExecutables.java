/*
 * Builds the list of app store SKUs configured for the current IAP plugin. The plugin name from
 * RegisterIapPluginExecutable selects a JSON block in the envars, and every value in its "sku"
 * object's "mappings" is collected into a SetSkusResult. A missing plugin name or a missing plugin
 * config stops with the matching exception.
 */
package galnofen.android.virtualgood.impl;

import java.util.ArrayList;
import java.util.Iterator;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.services.Envars;
import galnofen.android.impl.util.Mappings;
import galnofen.android.virtualgood.AppStoreNotAvailableException;
import galnofen.android.virtualgood.AppStoreSkuNotAvailableException;

import org.json.JSONObject;

public class GetAllSkuFromEnvarsExecutables extends GeneralExecutable<SetSkusResult, GalnofenExecutorContext> {
	public GetAllSkuFromEnvarsExecutables() {
		super(SetSkusResult.class);
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new SetSkusResult(e));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection collection) throws Exception {
		String pluginName = collection.getResult(RegisterIapPluginExecutable.Result.class).getIapPlugin().getName();
		if (pluginName == null) {
			throw ExceptionManager.newException(AppStoreNotAvailableException.class);
		}
		Envars envars = collection.getResult(GetEnvarsExecutable.Result.class).getEnvars();
		JSONObject iapPluginConfig = envars.getJson(pluginName);
		if (iapPluginConfig == null) {
			throw ExceptionManager.newException(AppStoreSkuNotAvailableException.class);
		}
		// optJSONObject gives null when "sku" is absent or is not an object, and Mappings receives
		// that null as it is.
		Mappings<String> mappings = new Mappings<String>(iapPluginConfig.optJSONObject("sku"), "mappings");
		ArrayList<String> list = new ArrayList<String>();
		Iterator<String> keyIt = mappings.getAllKeys().iterator();
		while (keyIt.hasNext()) {
			String key = keyIt.next();
			// Only the mapped values are kept, not the keys, so two keys mapping to the same SKU
			// give duplicate entries in the list.
			list.add(mappings.map(key));
		}
		setResult(new SetSkusResult(list));
	}
}

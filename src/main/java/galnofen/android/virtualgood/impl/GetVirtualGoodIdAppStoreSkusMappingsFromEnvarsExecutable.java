/*
 * Builds two-way lookup maps between virtual good ids and app store SKUs for the current IAP
 * plugin. The plugin name picks a JSON block from the envars, and the "mappings" inside its "sku"
 * object supply the pairs. The forward map goes from mapping key to mapped value and the reverse
 * map goes back again; GetVirtualGoodsFromEnvarsExecutable reads the forward map to attach a SKU
 * to each good.
 */
package galnofen.android.virtualgood.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.services.Envars;
import galnofen.android.impl.util.Mappings;
import galnofen.android.virtualgood.AppStoreNotAvailableException;
import galnofen.android.virtualgood.AppStoreSkuNotAvailableException;

import org.json.JSONObject;

public class GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable
		extends BasicExecutable<GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable.Result, GalnofenExecutorContext> {

	public GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable() {
		super(Result.class);
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new Result(e));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection collection) throws Exception {
		String pluginName = collection.getResult(RegisterIapPluginExecutable.Result.class).getIapPlugin().getName();
		// The RegisterIapPluginExecutable and GetEnvarsExecutable results must already be in the
		// collection; a null plugin name stops here with AppStoreNotAvailableException.
		if (pluginName == null) {
			throw ExceptionManager.newException(AppStoreNotAvailableException.class);
		}
		Envars envars = collection.getResult(GetEnvarsExecutable.Result.class).getEnvars();
		JSONObject iapPluginConfig = envars.getJson(pluginName);
		// A plugin that has no config block in the envars fails with
		// AppStoreSkuNotAvailableException.
		if (iapPluginConfig == null) {
			throw ExceptionManager.newException(AppStoreSkuNotAvailableException.class);
		}
		Mappings<String> mappings = new Mappings<String>(iapPluginConfig.optJSONObject("sku"), "mappings");
		HashMap<String, String> map = new HashMap<String, String>();
		HashMap<String, String> reverse = new HashMap<String, String>();

		Iterator<String> keyIt = mappings.getAllKeys().iterator();
		while (keyIt.hasNext()) {
			String key = keyIt.next();
			String value = mappings.map(key);
			map.put(key, value);
			// When two ids share one SKU, the reverse map keeps the id seen last in key order; for
			// example, a→s1 followed by b→s1 leaves s1→b.
			reverse.put(value, key);
		}
		setResult(new Result(map, reverse));
	}

	/**
	 * Holds both maps, or neither of them when it is built from an exception.
	 */
	public class Result extends BasicExecutableResult {
		private final Map<String, String> virtualGoodIdAppStoreSkuMapping;
		private final Map<String, String> appStoreSkuVirtualGoodIdMapping;

		public Result(final GalnofenException e) {
			super(e);
			this.virtualGoodIdAppStoreSkuMapping = null;
			this.appStoreSkuVirtualGoodIdMapping = null;
		}

		public Result(final Map<String, String> virtualGoodIdAppStoreSkuMapping,
				Map<String, String> appStoreSkuVirtualGoodIdMapping) {
			this.virtualGoodIdAppStoreSkuMapping = virtualGoodIdAppStoreSkuMapping;
			this.appStoreSkuVirtualGoodIdMapping = appStoreSkuVirtualGoodIdMapping;
		}

		public Map<String, String> getVirtualGoodIdAppStoreSkuMapping() {
			return this.virtualGoodIdAppStoreSkuMapping;
		}

		public Map<String, String> getAppStoreSkuVirtualGoodIdMapping() {
			return this.appStoreSkuVirtualGoodIdMapping;
		}
	}
}

/*
 * Builds one JSON object from the modvars named by getNamesOfModvarsToAggreate, each produced anew
 * through ModvarsManager.get; unregistered names are skipped.
 */
package galnofen.android.impl.vars;

import galnofen.android.impl.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modvars made of other modvars: each under its own name, or all merged into one object.
 */
public abstract class ModvarsAggregator {

	protected boolean shouldIncludeNamespace() {
		return true;
	}

	protected abstract String getName();

	protected abstract String[] getNamesOfModvarsToAggreate();

	JSONObject aggregate(ModvarsManager modvarsManager) throws JSONException {
		JSONObject result = new JSONObject();
		for (String name : getNamesOfModvarsToAggreate()) {
			Modvars modvars = modvarsManager.get(name);
			if (modvars == null) {
				continue;
			}
			// Without namespaces the groups are flattened into one object, so a key held by two
			// groups keeps the later group's value.
			if (shouldIncludeNamespace()) {
				result.put(name, modvars.getValues());
			} else {
				result = JsonHelper.mergeJSONObject(result, modvars.getValues());
			}
		}
		return result;
	}
}

package galnofen.android.impl.api;

import galnofen.android.CallbackContext;
import galnofen.android.impl.util.JsonHelper;

import org.json.JSONObject;

/**
 * The params of a reply: its result fields and the cargo of the call, echoed.
 */
public class ApiParams {
	private final JSONObject params;

	public ApiParams(JSONObject params) {
		// A null params becomes an empty object, so every getter below can read without a null
		// check.
		this.params = params != null ? params : new JSONObject();
	}

	public JSONObject getParams() {
		return params;
	}

	/** The echoed cargo; an empty object, never null, when there is none. */
	public JSONObject getCargo() {
		JSONObject cargo = params.optJSONObject("cargo");
		// A fresh object when absent, so puts into it do not reach the params.
		return cargo != null ? cargo : new JSONObject();
	}

	/** The field as text, or null. */
	public String getParamAsString(String name) {
		// Absent or JSON null gives null; other values come as text, e.g. 5 gives "5".
		return params.isNull(name) ? null : params.optString(name);
	}

	/** The field when it is an object, or null. */
	public JSONObject getParamAsJson(String name) {
		return params.optJSONObject(name);
	}

	public JsonHelper.Node getParamTraverse(String... path) {
		return JsonHelper.traverse(params, path);
	}

	/** The CallbackContext bound into the call's cargo, or null. */
	public CallbackContext getCallbackContext() {
		JSONObject json = getCargo().optJSONObject(CallbackContext.CARGO_KEY);
		return json != null ? new CallbackContext(json) : null;
	}
}

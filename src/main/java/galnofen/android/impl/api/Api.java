package galnofen.android.impl.api;

import org.json.JSONObject;

/**
 * One server call: its method and the params it was sent with.
 */
public class Api {
	private final String method;
	private final JSONObject params;

	public Api(String method, JSONObject params) {
		this.method = method;
		this.params = params;
	}

	public String getMethod() {
		return method;
	}

	public JSONObject getParams() {
		return params;
	}
}

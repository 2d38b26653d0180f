/*
 * Supplies the fixed "agent" modvars entry (name, platform and SDK version), built once in the
 * constructor. produce returns that same object on every call, and a JSON error is only logged.
 */
package galnofen.android.impl.vars;

import galnofen.android.GalnofenClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentModvarsProducer extends ModvarsProducer {
	private final JSONObject agent = new JSONObject();

	public AgentModvarsProducer() {
		try {
			agent.put("name", "galnofen");
			agent.put("platform", "android");
			agent.put("ver", GalnofenClient.SDK_VERSION);
		}catch (final JSONException e) {
			LOGGER.e(e);
		}
	}

	@Override
	protected String getName() {
		return "agent";
	}

	@Override
	protected JSONObject produce() throws Exception {
		return agent;
	}
}

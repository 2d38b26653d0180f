package galnofen.android;

import galnofen.android.impl.GalnofenInternal;

import org.json.JSONObject;

/**
 * Calls of the app's own server methods (custom APIs) through Galnofen's backend.
 */
public class CustomApis {

	/** A command that calls apiMethod with apiParams (may be null); execute() sends it. */
	public static InvokeCustomApiCommand invokeApi(String apiMethod, JSONObject apiParams) {
		// Nothing is checked or sent here; validation and the readiness check happen in execute().
		return new InvokeCustomApiCommand(GalnofenInternal.getInstance(), apiMethod, apiParams);
	}
}

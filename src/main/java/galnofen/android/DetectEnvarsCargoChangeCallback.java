package galnofen.android;

import org.json.JSONObject;

/**
 * Told, as a global callback, when envars from the server change the app's cargo section; it gets
 * the new cargo (what GalnofenWrapper.getCargo() returns from then on).
 */
public interface DetectEnvarsCargoChangeCallback extends Callback {
	/**
	 * Not called while envars leave the cargo section as it was.
	 */
	void onDetectEnvarsCargoChange(JSONObject cargo);
}

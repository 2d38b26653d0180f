package galnofen.android.cppwrapper;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.services.Envars;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the C++ game reads from the SDK.
 */
public class GalnofenWrapper {

	/**
	 * The app's own section of the envars ("cargo"), empty when the envars have none; null before
	 * Galnofen is booted.
	 */
	public static JSONObject getCargo() throws JSONException {
		Envars envars = GalnofenInternal.getInstance().getGalnofenServices().getEnvars();
		// Envars is null before boot, so this returns null there rather than an empty object.
		return envars == null ? null : envars.getJson("cargo");
	}
}

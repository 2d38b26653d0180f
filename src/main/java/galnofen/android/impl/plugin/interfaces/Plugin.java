package galnofen.android.impl.plugin.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin of the SDK, named after its class (TapjoyPlugin is "tapjoy"), configured by the envars
 * section of that name.
 */
public interface Plugin {
	/**
	 * The loader asks this before init(); a disabled plugin never has init() called.
	 */
	boolean isEnabled();

	String getName();

	void init();

	/** Envars the plugin uses where its envars section is silent; may be null. */
	JSONObject getDefaultEnvars() throws JSONException;
}

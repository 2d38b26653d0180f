/*
 * Supplies the "iapProvider" modvars entry, which holds one key, iapProviderName, set from the
 * constructor argument. produce returns that same object each time.
 */
package galnofen.android.impl.vars;

import galnofen.android.impl.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class IapProviderModvarsProducer extends ModvarsProducer {
	public static final String KEY_PLUGIN_NAME = "iapProviderName";
	public static final String MODVARS_NAME = "iapProvider";
	/**
	 * This logger hides the inherited LOGGER within this class.
	 */
	private static final Logger LOGGER = new Logger(IapProviderModvarsProducer.class);
	private final JSONObject jsonObject = new JSONObject();

	public IapProviderModvarsProducer(String iapPluginName) {
		try {
			jsonObject.put(KEY_PLUGIN_NAME, iapPluginName);
		}catch (final JSONException e) {
			LOGGER.e(e);
		}
	}

	@Override
	protected String getName() {
		return MODVARS_NAME;
	}

	@Override
	protected JSONObject produce() throws Exception {
		return jsonObject;
	}

}

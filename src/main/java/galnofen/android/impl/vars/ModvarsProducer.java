package galnofen.android.impl.vars;

import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

/**
 * Produces one named group of module variables (modvars), the facts about the device, app and
 * user that the SDK sends with its server calls. Produced anew on each read.
 */
public abstract class ModvarsProducer {
	/**
	 * An instance field built from getClass(), so log tags name the concrete subclass.
	 */
	protected final Logger LOGGER = new Logger(getClass());

	protected abstract String getName();

	protected abstract JSONObject produce() throws Exception;
}

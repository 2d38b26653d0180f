package galnofen.android.impl.services;

import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's environment variables: a JSON object of sections (the app's own "cargo", one per
 * plugin, ...). They start as the envars bundled with the app and may be replaced by newer ones.
 * Loading and each update are told to EnvarsLifecycleCallbacks on the system channel.
 */
public class Envars {
	private static final Logger LOGGER = new Logger(Envars.class);

	private final CallbackCenter callbackCenter;
	/**
	 * Volatile, so a thread reading sections sees the latest object that update() set.
	 */
	private volatile JSONObject envars;
	private volatile boolean loaded;

	/** Bundled envars that are null or not a JSON object count as none. */
	public Envars(String bundledEnvars, CallbackCenter callbackCenter) {
		this.callbackCenter = callbackCenter;
		if (bundledEnvars != null) {
			try {
				// If parsing fails, envars stay null: load() then does nothing, and the first
				// update() counts as the load.
				envars = new JSONObject(bundledEnvars);
			} catch (JSONException e) {
				LOGGER.e("Bundled envars are not a JSON object", e);
			}
		}
	}

	/** Marks the bundled envars loaded and tells the listeners; without any, waits for update(). */
	public void load() {
		// Repeat calls tell the listeners only once.
		if (envars != null && !loaded) {
			loaded = true;
			listeners().onEnvarsLoad();
		}
	}

	/** Replaces the envars; the first ones count as loaded, later ones as an update. */
	public void update(JSONObject newEnvars) {
		// A null update is allowed; every section then reads as an empty object.
		envars = newEnvars;
		if (loaded) {
			listeners().onEnvarsUpdate();
		} else {
			loaded = true;
			listeners().onEnvarsLoad();
		}
	}

	public boolean isEnvarsLoaded() {
		return loaded;
	}

	/** The section of that name; an empty object, never null, when there is none. */
	public JSONObject getJson(String section) {
		// Read once, so an update between the null check and the lookup cannot change the object
		// being read.
		JSONObject current = envars;
		JSONObject json = current == null ? null : current.optJSONObject(section);
		return json != null ? json : new JSONObject();
	}

	private EnvarsLifecycleCallback listeners() {
		return callbackCenter.getCallback(EnvarsLifecycleCallback.class,
				callbackCenter.getChannelManager().getSystemChannel());
	}
}

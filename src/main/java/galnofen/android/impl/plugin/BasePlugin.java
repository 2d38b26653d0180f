/*
 * Gives plugins their configuration and access to the SDK services, all reached through a
 * PluginContext. That context is set by package code through setPluginContext and must be in place
 * before any accessor runs. getEnvars rebuilds the merged configuration on every call with no
 * caching, and isEnabled, isDebug, getLogLevel and getFeatureParams each go through it, so an
 * envars change shows on the next call.
 */
package galnofen.android.impl.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.interfaces.Plugin;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the plugins: its envars are the section named after it (over its default envars); it
 * is enabled unless that section says "enabled": false, and debug when it says "debug": true.
 * The lifecycle methods do nothing here.
 */
public abstract class BasePlugin implements Plugin, ActivityLifecycleCallback {
	private static final Logger LOGGER = new Logger(BasePlugin.class, "PLUGIN");

	private PluginContext pluginContext;

	void setPluginContext(PluginContext pluginContext) {
		this.pluginContext = pluginContext;
	}

	/** The plugin's name: its class name without "Plugin", lower-cased (TapjoyPlugin: "tapjoy"). */
	@Override
	public String getName() {
		// Only a trailing "Plugin" is removed: a class named PluginLoader gives "pluginloader".
		return getClass().getSimpleName().replaceFirst("Plugin$", "").toLowerCase();
	}

	@Override
	public JSONObject getDefaultEnvars() throws JSONException {
		return new JSONObject();
	}

	/** Never null. */
	protected JSONObject getEnvars() {
		JSONObject defaults = null;
		// When the defaults fail to build, the error is logged and the envars section is used
		// alone.
		try {
			defaults = getDefaultEnvars();
		} catch (JSONException e) {
			LOGGER.w(e);
		}
		JSONObject section = getGalnofenServices().getEnvars().getJson(getName());
		// The defaults are merged with the section, following the class rule that the section's
		// values win.
		return defaults == null ? section : JsonHelper.mergeJSONObject(defaults, section);
	}

	/** The envars featureParams of that feature, or null. */
	public JSONObject getFeatureParams(String feature) {
		// Follows featureParams, then the feature name, inside the merged envars.
		return JsonHelper.traverse(getEnvars(), "featureParams", feature).asJSONObject();
	}

	@Override
	public boolean isEnabled() {
		// A missing "enabled" key counts as enabled.
		return getEnvars().optBoolean("enabled", true);
	}

	public boolean isDebug() {
		return getEnvars().optBoolean("debug", false);
	}

	public Logger.LogLevel getLogLevel() {
		// The log level is Debug only when "debug" is true in the envars; otherwise it is Warning.
		return isDebug() ? Logger.LogLevel.Debug : Logger.LogLevel.Warning;
	}

	public GalnofenContext getGalnofenContext() {
		return pluginContext.getGalnofenContext();
	}

	public GalnofenServices getGalnofenServices() {
		return pluginContext.getGalnofenServices();
	}

	public CallbackCenter getCallbackCenter() {
		return getGalnofenServices().getCallbackCenter();
	}

	public ApiManager getApiManager() {
		return getGalnofenServices().getApiManager();
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public boolean onBackPressed(Activity activity) {
		return false;
	}
}

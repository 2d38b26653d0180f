/*
 * Bundles the managers, plugin machinery, envars, database factory and activity lifecycle handler
 * that executables and API calls need, and hands each out through a getter. Each of these is fixed
 * in the constructor except the app store, which is fetched from the services on every call. The
 * subscription methods put activity-lifecycle and envars callbacks onto the callback center's
 * system channel or take them off it, and the current Activity comes from the lifecycle handler.
 */
package galnofen.android.impl;

import android.app.Activity;

import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.app.AbstractAppStore;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.module.ModuleManager;
import galnofen.android.impl.plugin.PluginDiscovery;
import galnofen.android.impl.plugin.PluginManager;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.services.Envars;
import galnofen.android.impl.vars.ModvarsManager;
import galnofen.android.virtualgood.impl.store.DatabaseFactory;

public class GalnofenExecutorContext implements ApiExecutorContext, ExecutorContext {

	/**
	 * All fields are final and assigned once in the constructor, so every caller of this context
	 * shares the same instances.
	 */
	private final PluginDiscovery pluginDiscovery;
	private final PluginManager pluginManager;
	private final ModuleManager moduleManager;
	private final ModvarsManager modvarsManager;
	private final CallbackCenter callbackCenter;
	private final Envars envars;
	private final ApiManager apiManager;
	private final GalnofenServices galnofenServices;
	private final DatabaseFactory databaseFactory;
	private final ActivityLifecycleHandler activityLifecycleHandler;

	public GalnofenExecutorContext(GalnofenServices galnofenServices, PluginDiscovery pluginDiscovery, PluginManager pluginManager,
			ModuleManager moduleManager, ModvarsManager modvarsManager, CallbackCenter callbackCenter, Envars envars, ApiManager apiManager, DatabaseFactory databaseFactory, ActivityLifecycleHandler activityLifecycleHandler) {
		// Order of arguments differs from field order; galnofenServices comes first, so keep call
		// sites in step with this signature.
		super();
		this.pluginDiscovery = pluginDiscovery;
		this.pluginManager = pluginManager;
		this.moduleManager = moduleManager;
		this.modvarsManager = modvarsManager;
		this.callbackCenter = callbackCenter;
		this.envars = envars;
		this.apiManager = apiManager;
		this.galnofenServices = galnofenServices;
		this.databaseFactory = databaseFactory;
		this.activityLifecycleHandler = activityLifecycleHandler;
	}

	/**
	 * Read through galnofenServices on each call instead of being kept as a field, so it follows
	 * whatever store the services currently hold.
	 */
	public AbstractAppStore getAppStore() {
		return galnofenServices.getAppStore();
	}

	/**
	 * Satisfies an accessor of one of the implemented interfaces by returning the manager passed
	 * to the constructor.
	 */
	@Override
	public ApiManager getApiManager() {
		return apiManager;
	}

	public PluginDiscovery getPluginDiscovery() {
		return pluginDiscovery;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ModuleManager getModuleManager() {
		return moduleManager;
	}

	public ModvarsManager getModvarsManager() {
		return modvarsManager;
	}

	public CallbackCenter getCallbackCenter() {
		return callbackCenter;
	}

	public Envars getEnvars() {
		return envars;
	}

	public DatabaseFactory getDatabaseFactory() {
		return databaseFactory;
	}

	public void subscribeActivityLifecycle(ActivityLifecycleCallback activityLifecycleCallback) {
		// Adds the callback to the callback center's system channel, the same channel
		// subscribeEnvarsChange uses.
		callbackCenter.addCallbackToSystemChannel(activityLifecycleCallback);
	}

	public void unsubscribeActivityLifecycle(ActivityLifecycleCallback activityLifecycleCallback) {
		// Removal goes through the same system channel, so pass the same instance that was
		// subscribed.
		callbackCenter.removeCallbackOnSystemChannel(activityLifecycleCallback);
	}

	public void subscribeEnvarsChange(EnvarsLifecycleCallback envarsLifecycleCallback) {
		// Envars-change callbacks share the system channel with activity-lifecycle callbacks;
		// unsubscribeEnvarsChange removes them from it.
		callbackCenter.addCallbackToSystemChannel(envarsLifecycleCallback);
	}

	public void unsubscribeEnvarsChange(EnvarsLifecycleCallback envarsLifecycleCallback) {
		callbackCenter.removeCallbackOnSystemChannel(envarsLifecycleCallback);
	}

	/**
	 * Returns the Current Activity
	 * @return
	 */
	public Activity getActivity() {
		// Delegates to the lifecycle handler given at construction, so the result is whatever
		// Activity that handler currently tracks.
		return activityLifecycleHandler.getCurrentActivity();
	}


}

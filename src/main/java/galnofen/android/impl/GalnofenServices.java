package galnofen.android.impl;

import galnofen.android.impl.api.ApiHandlerRegistry;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.app.AbstractAppStore;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.method.MethodHandlerRegistry;
import galnofen.android.impl.module.ModuleManager;
import galnofen.android.impl.optout.OptOut;
import galnofen.android.impl.plugin.PluginDiscovery;
import galnofen.android.impl.plugin.PluginManager;
import galnofen.android.impl.serializer.SerializerManager;
import galnofen.android.impl.services.Envars;
import galnofen.android.impl.services.Store;
import galnofen.android.impl.vars.ModvarsManager;

/**
 * The SDK's services, made by GalnofenInternal.boot. The callback center exists from the start,
 * so listeners can be added before boot; the others are null until boot made them.
 */
public class GalnofenServices {
	private final CallbackCenter callbackCenter;
	Store store;
	Envars envars;
	ModvarsManager modvarsManager;
	ApiManager apiManager;
	MethodHandlerRegistry methodHandlerRegistry;
	ActivityLifecycleHandler activityLifecycleHandler;
	OptOut optOut;
	SerializerManager serializerManager;
	AbstractAppStore appStore;
	PluginDiscovery pluginDiscovery;
	PluginManager pluginManager;
	ModuleManager moduleManager;
	GalnofenExecutorContext executorContext;

	GalnofenServices(CallbackCenter callbackCenter) {
		this.callbackCenter = callbackCenter;
	}

	public CallbackCenter getCallbackCenter() {
		return callbackCenter;
	}

	public Store getStore() {
		return store;
	}

	public Envars getEnvars() {
		return envars;
	}

	public ModvarsManager getModvarsManager() {
		return modvarsManager;
	}

	public ApiManager getApiManager() {
		return apiManager;
	}

	public ApiHandlerRegistry getApiHandlerRegistry() {
		return apiManager.getApiHandlerRegistry();
	}

	public MethodHandlerRegistry getMethodHandlerRegistry() {
		return methodHandlerRegistry;
	}

	public ActivityLifecycleHandler getActivityLifecycleHandler() {
		return activityLifecycleHandler;
	}

	/** The user's privacy preferences. */
	public OptOut getOptOut() {
		return optOut;
	}

	public SerializerManager getSerializerManager() {
		return serializerManager;
	}

	/** The app store the app sells through, or null while none is known. */
	public AbstractAppStore getAppStore() {
		return appStore;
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

	/** The context of the SDK's executables. */
	public GalnofenExecutorContext getExecutorContext() {
		return executorContext;
	}
}

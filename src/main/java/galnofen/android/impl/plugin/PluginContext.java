/*
 * Bundles what a plugin is handed when it is loaded: the SDK context, its services, the module
 * manager and one Handler on the main looper. The handler is created with the object, so every
 * call to getCallbackHandler returns that same handler.
 */
package galnofen.android.impl.plugin;

import android.os.Handler;
import android.os.Looper;

import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.module.ModuleManager;

/**
 * What plugins are given: the SDK's context and services, and a handler on the main thread.
 */
public class PluginContext {
	private final GalnofenContext galnofenContext;
	private final GalnofenServices galnofenServices;
	private final ModuleManager moduleManager;
	/**
	 * This is bound to the main looper whatever thread builds the context, so work posted through
	 * it runs on the UI thread.
	 */
	private final Handler callbackHandler = new Handler(Looper.getMainLooper());

	public PluginContext(GalnofenContext galnofenContext, GalnofenServices galnofenServices, ModuleManager moduleManager) {
		this.galnofenContext = galnofenContext;
		this.galnofenServices = galnofenServices;
		this.moduleManager = moduleManager;
	}

	public GalnofenContext getGalnofenContext() {
		return galnofenContext;
	}

	public GalnofenServices getGalnofenServices() {
		return galnofenServices;
	}

	public ModuleManager getModuleManager() {
		return moduleManager;
	}

	public Handler getCallbackHandler() {
		return callbackHandler;
	}
}

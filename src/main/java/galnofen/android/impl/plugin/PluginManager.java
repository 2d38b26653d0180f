/*
 * Loads plugins described by a PluginDiscovery, caches them by name, and tells listeners when the
 * set of plugins has changed. init runs discovery, preloads the system plugins and then the
 * preload plugins, and in every case ends by firing onPluginManagerUpdate on the system channel.
 * Lookups go through getPlugin(String), which consults the shared name cache and loads from
 * metadata only on a miss. Envars load or update events and opt-out changes all re-run init,
 * either directly on the main thread or by posting it to the context's callback handler.
 */
package galnofen.android.impl.plugin;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import galnofen.android.AgeRating;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.OptOutChangeCallback;
import galnofen.android.impl.PluginException;
import galnofen.android.impl.callback.Channel;
import galnofen.android.impl.module.ModuleManager;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.plugin.interfaces.Plugin;
import galnofen.android.impl.util.Logger;

public class PluginManager implements OptOutChangeCallback,
		EnvarsLifecycleCallback {
	private PluginContext pluginContext;
	private static Logger LOGGER = new Logger(PluginManager.class, "PLUGIN");
	/**
	 * Keyed by plugin name and filled only after a load succeeds and the plugin reports itself
	 * enabled; nothing here removes entries, which is why the list methods check isEnabled again.
	 */
	private HashMap<String, Plugin> pluginCache = new HashMap<String, Plugin>();
	private PluginDiscovery pluginDiscovery;

	public PluginManager(GalnofenContext galnofenContext,
			GalnofenServices galnofenServices,
			PluginDiscovery pluginDiscovery, ModuleManager moduleManager)
			throws GalnofenException {

		this.pluginContext = new PluginContext(galnofenContext, galnofenServices,
				 moduleManager);
		this.pluginDiscovery = pluginDiscovery;
	}

	public synchronized void init() {
		try {
			pluginDiscovery.discover();
			preloadPlugins();
		}

		catch (GalnofenException e) {
			LOGGER.d(e);
		}

		finally {
			// Runs inside finally, so listeners are notified even when discovery or preloading
			// threw.
			final Channel systemCh = pluginContext.getGalnofenServices()
					.getCallbackCenter().getChannelManager().getSystemChannel();
			PluginMangerLifeCycleCallback callback = pluginContext
					.getGalnofenServices().getCallbackCenter()
					.getCallback(PluginMangerLifeCycleCallback.class, systemCh);
			callback.onPluginManagerUpdate();
		}

	}

	/**
	 * A plugin that fails to load or is disabled is logged and skipped, so the result can be
	 * shorter than the matching metadata list and is empty rather than null when nothing matches.
	 */
	public <T extends Plugin> LinkedList<T> getPlugins(
			Class<? extends T> pluginInterface) throws GalnofenException {
		LinkedList<PluginMetadata> metas = pluginDiscovery
				.getPluginsByInterface(pluginInterface);
		LinkedList<T> plugins = new LinkedList<T>();

		for (PluginMetadata meta : metas) {
			try {
				T plugin = getPlugin(meta.getPluginName());
				if (plugin != null && plugin.isEnabled()) {
					plugins.add(plugin);
				}
			} catch (Exception e) {
				LOGGER.d(e);
			}
		}

		return plugins;

	}

	public <T extends Plugin> T getPlugin(String pluginName)
			throws PluginException {
		
		try {
			// On a miss, the plugin is loaded from metadata and cached; a cached name skips all
			// the checks below and returns the stored plugin.
			if (!this.pluginCache.containsKey(pluginName)) {
				T plugin = (T) this.pluginCache.get(pluginName);
				if (plugin == null) {
					PluginMetadata meta = this.pluginDiscovery
							.getMetadataByName(pluginName);
					if (meta == null) {
						throw ExceptionManager.newException(
								PluginException.class, "Failed " + pluginName
										+ " ");
					}
					plugin = getPlugin(meta);
					if (plugin == null) {
						throw ExceptionManager.newException(
								PluginException.class, "Failed : " + pluginName
										+ " ");
					}
					if (!plugin.isEnabled()) {
						throw ExceptionManager.newException(
								PluginException.class,
								"Failed. Plugin is disabled : " + pluginName
										+ " ");
					}
					this.pluginCache.put(pluginName, plugin);
					LOGGER.d("plugin loaded: %s", pluginName);
				}
			}
			return (T) this.pluginCache.get(pluginName);
		}

		catch (Exception e) {
			LOGGER.d(e);
			throw ExceptionManager.newException(PluginException.class,
					"Failed " + pluginName + " ");
		}

	}

	protected <T extends Plugin> T getPlugin(PluginMetadata pluginMetadata) {
		GalnofenContext context = pluginContext.getGalnofenContext();
		boolean childSafeRequired = false;

		// A Child age rating makes the loader require a child-safe plugin; every other rating
		// loads without that requirement.
		if (context.getCurrentAgeRating() == AgeRating.Child) {
			childSafeRequired = true;
		} else {
			childSafeRequired = false;
		}

		PluginLoader<T> loader = new PluginLoader<T>(pluginMetadata,
				pluginContext, childSafeRequired);
		// The loader runs synchronously on the calling thread, so its result can be read right
		// after this call.
		loader.run();

		return loader.pluginLoaded() ? loader.getPlugin() : null;

	}

	public PluginContext getPluginContext() {
		return this.pluginContext;
	}

	/**
	 * System plugins are loaded before preload plugins, and names already in the cache come
	 * straight from it; one failing plugin is logged and does not stop the others.
	 */
	public void preloadPlugins() {

		LinkedList<PluginMetadata> metas = pluginDiscovery
				.getSystemPlugins();
		for (PluginMetadata meta : metas) {
			try {
				getPlugin(meta.getPluginName());
			} catch (GalnofenException e) {
				LOGGER.d(e);
			}
		}

		metas = pluginDiscovery.getPreloadPlugins();
		for (PluginMetadata meta : metas) {
			try {
				getPlugin(meta.getPluginName());
			} catch (GalnofenException e) {
				LOGGER.d(e);
			}
		}

	}

	/**
	 * Only plugins already in the cache are considered, so a plugin that was never requested does
	 * not appear here.
	 */
	public LinkedList<Plugin> getAllActivePlugin() {
		LinkedList<Plugin> activePlugins = new LinkedList<Plugin>();
		Iterator<Plugin> iterator = pluginCache.values().iterator();

		while (iterator.hasNext()) {
			Plugin plugin = iterator.next();
			if(plugin.isEnabled()){
				activePlugins.add(plugin);
			}
		}

		return activePlugins;
	}

	@Override
	public synchronized void onEnvarsUpdate() {
		initOnUIThread();
	}

	@Override
	public synchronized void onEnvarsLoad() {
		initOnUIThread();
	}

	@Override
	public void onOptOutChange() {
		initOnUIThread();
	}

	/**
	 * When called off the main looper's thread, init is only posted to the context's callback
	 * handler, so the caller returns before the reload has happened.
	 */
	private void initOnUIThread() {
		// IF we are on UI Thread -> init
		// IF we are on non-UI thread -> send it to UI
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			init();
		} else { // Send init () call to Main Thread
			Handler handler = this.pluginContext.getCallbackHandler();

			handler.post(new Runnable() {
				@Override
				public void run() {
					init();
				}
			});
		}

	}
}

package galnofen.android.impl.plugin;

import android.os.Build;

import galnofen.android.Callback;
import galnofen.android.impl.optout.ChildSafe;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.util.Logger;

/**
 * Loads one plugin, synchronously: checks its OS level, required class and, for a Child age
 * rating, @ChildSafe; makes it, gives it the plugin context and, when it is enabled, runs its
 * init() and puts it on the system channel. Failures are logged and leave it unloaded.
 */
public class PluginLoader<T extends galnofen.android.impl.plugin.interfaces.Plugin> implements Runnable {
	private static final Logger LOGGER = new Logger(PluginLoader.class, "PLUGIN");

	private final PluginMetadata metadata;
	private final PluginContext pluginContext;
	private final boolean childSafeRequired;
	private T plugin;
	private boolean loaded;

	public PluginLoader(PluginMetadata metadata, PluginContext pluginContext, boolean childSafeRequired) {
		this.metadata = metadata;
		this.pluginContext = pluginContext;
		this.childSafeRequired = childSafeRequired;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Class<?> pluginClass = metadata.getPluginClass();
		Plugin annotation = metadata.getAnnotation();
		try {
			// The OS level is checked before ensureExist, so on an older device the required class
			// is never looked up.
			if (Build.VERSION.SDK_INT < annotation.minimumOSVersion()) {
				LOGGER.d("%s needs API level %d", metadata.getPluginName(), annotation.minimumOSVersion());
				return;
			}
			// A missing class throws ClassNotFoundException, which the catch below logs; the
			// plugin stays unloaded.
			if (annotation.ensureExist().length() > 0) {
				Class.forName(annotation.ensureExist());
			}
			// This runs before newInstance, so the constructor of a plugin without @ChildSafe
			// never runs.
			if (childSafeRequired && !pluginClass.isAnnotationPresent(ChildSafe.class)) {
				LOGGER.d("%s is not child safe", metadata.getPluginName());
				return;
			}
			T instance = (T) pluginClass.newInstance();
			// The context is set before isEnabled() and init(), so both can already use it.
			if (instance instanceof BasePlugin) {
				((BasePlugin) instance).setPluginContext(pluginContext);
			}
			// A disabled plugin is still kept and counts as loaded, but it gets no init() and
			// joins no channel.
			if (instance.isEnabled()) {
				instance.init();
				if (instance instanceof Callback) {
					pluginContext.getGalnofenServices().getCallbackCenter().addCallbackToSystemChannel((Callback) instance);
				}
			}
			plugin = instance;
			loaded = true;
		} catch (Throwable t) {
			LOGGER.w("Failed to load plugin " + metadata.getPluginName(), t);
		}
	}

	public boolean pluginLoaded() {
		return loaded;
	}

	public T getPlugin() {
		return plugin;
	}
}

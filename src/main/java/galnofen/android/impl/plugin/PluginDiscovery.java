package galnofen.android.impl.plugin;

import java.util.LinkedList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.util.Logger;

/**
 * Finds the plugins present in this build: for each plugin name the SDK knows, the class
 * galnofen.android.impl.plugins.[Name]Plugin (only the first letter capitalised), when it exists,
 * carries @Plugin and implements the plugin interface.
 */
public class PluginDiscovery {
	private static final Logger LOGGER = new Logger(PluginDiscovery.class, "PLUGIN");
	private static final String PLUGIN_PACKAGE = "galnofen.android.impl.plugins.";
	/** The plugins of the SDK; a build holds those whose classes it compiles. */
	private static final String[] PLUGIN_NAMES = { "tinyid", "membership", "featured", "googleiap", "tapjoy",
			"heyzap", "inmobi", "flurry", "googleanalytics", "fbaudiencenetwork", "aarki" };

	private LinkedList<PluginMetadata> plugins = new LinkedList<PluginMetadata>();

	public synchronized void discover() throws GalnofenException {
		LinkedList<PluginMetadata> found = new LinkedList<PluginMetadata>();
		for (String name : PLUGIN_NAMES) {
			// Only the first letter is upper-cased: "googleiap" gives
			// galnofen.android.impl.plugins.GoogleiapPlugin, not GoogleIapPlugin.
			String className = PLUGIN_PACKAGE + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Plugin";
			try {
				// This initialises the class, so its static initialisers run even when the checks
				// below then skip it.
				Class<?> pluginClass = Class.forName(className);
				Plugin annotation = pluginClass.getAnnotation(Plugin.class);
				// The annotation and the interface are both named Plugin. A class that lacks
				// either one is skipped without a log line.
				if (annotation != null
						&& galnofen.android.impl.plugin.interfaces.Plugin.class.isAssignableFrom(pluginClass)) {
					found.add(new PluginMetadata(name, pluginClass, annotation));
				}
			} catch (ClassNotFoundException e) {
				// A name with no class is expected, since a build carries only some plugins.
				LOGGER.v("Plugin not in this build: " + name);
			}
		}
		// The list is replaced, never appended to, so running discover() again gives no
		// duplicates. Readers see either the old list or the new one.
		plugins = found;
	}

	/**
	 * This returns a new list in PLUGIN_NAMES order. Callers may change it without touching the
	 * discovered plugins.
	 */
	public synchronized LinkedList<PluginMetadata> getPluginsByInterface(Class<?> pluginInterface) {
		LinkedList<PluginMetadata> result = new LinkedList<PluginMetadata>();
		for (PluginMetadata meta : plugins) {
			if (pluginInterface.isAssignableFrom(meta.getPluginClass())) {
				result.add(meta);
			}
		}
		return result;
	}

	public synchronized PluginMetadata getMetadataByName(String pluginName) {
		for (PluginMetadata meta : plugins) {
			if (meta.getPluginName().equals(pluginName)) {
				return meta;
			}
		}
		// Unknown names and plugins this build lacks both give null.
		return null;
	}

	public synchronized LinkedList<PluginMetadata> getSystemPlugins() {
		LinkedList<PluginMetadata> result = new LinkedList<PluginMetadata>();
		for (PluginMetadata meta : plugins) {
			if (meta.isSystemPlugin()) {
				result.add(meta);
			}
		}
		return result;
	}

	/** The plugins marked preload that are not system plugins (those load first anyway). */
	public synchronized LinkedList<PluginMetadata> getPreloadPlugins() {
		LinkedList<PluginMetadata> result = new LinkedList<PluginMetadata>();
		for (PluginMetadata meta : plugins) {
			if (meta.getAnnotation().preload() && !meta.isSystemPlugin()) {
				result.add(meta);
			}
		}
		return result;
	}
}

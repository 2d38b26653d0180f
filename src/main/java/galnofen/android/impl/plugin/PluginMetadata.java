/*
 * Holds what PluginDiscovery records for one plugin class: its lower-case name, the class and its
 * @Plugin annotation. All three are fixed at construction, which only this package can call.
 */
package galnofen.android.impl.plugin;

import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.interfaces.SystemPlugin;

/**
 * A discovered plugin class with its name and @Plugin description.
 */
public class PluginMetadata {
	private final String pluginName;
	private final Class<?> pluginClass;
	private final Plugin annotation;

	PluginMetadata(String pluginName, Class<?> pluginClass, Plugin annotation) {
		this.pluginName = pluginName;
		this.pluginClass = pluginClass;
		this.annotation = annotation;
	}

	public String getPluginName() {
		return pluginName;
	}

	public Class<?> getPluginClass() {
		return pluginClass;
	}

	public Plugin getAnnotation() {
		return annotation;
	}

	/**
	 * Decided by the class's type, not by the annotation: a class implementing SystemPlugin is
	 * listed among system plugins and left out of preload plugins.
	 */
	public boolean isSystemPlugin() {
		return SystemPlugin.class.isAssignableFrom(pluginClass);
	}
}

package galnofen.android.impl;

import galnofen.android.GalnofenException;

/**
 * A plugin is missing, failed to load or is disabled.
 */
public class PluginException extends GalnofenException {

	protected PluginException(String message) {
		super(message);
	}

	protected PluginException(String message, Throwable cause) {
		super(message, cause);
	}
}

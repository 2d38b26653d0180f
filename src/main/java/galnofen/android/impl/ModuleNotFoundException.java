package galnofen.android.impl;

import galnofen.android.GalnofenException;

/**
 * A module that a command needs has not been loaded.
 */
public class ModuleNotFoundException extends GalnofenException {

	protected ModuleNotFoundException(String message) {
		super(message);
	}

	protected ModuleNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}

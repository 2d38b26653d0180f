package galnofen.android.appstate;

import galnofen.android.impl.ModuleNotFoundException;
import galnofen.android.impl.modules.AppStateModule;

/**
 * The app's states, one per keyspace. Galnofen must be booted.
 */
public class AppStates {
	public static final String DEFAULT_KEYSPACE = "default";

	public static AppState getDefaultAppState() throws ModuleNotFoundException {
		return getAppState(DEFAULT_KEYSPACE);
	}

	/** The same object for the same keyspace, holding what was last saved there. */
	public static AppState getAppState(String keyspace) throws ModuleNotFoundException {
		// ModuleNotFoundException comes from getModule when the AppStateModule is not available.
		return AppStateModule.getModule().getAppState(keyspace);
	}
}

package galnofen.android.impl.module;

import java.util.LinkedHashMap;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.util.Logger;

/**
 * Makes and boots each module once. A module may load the modules it needs from its own boot.
 */
public class ModuleManager {
	private static final Logger LOGGER = new Logger(ModuleManager.class);

	private final LinkedHashMap<Class<?>, BaseModule> modules = new LinkedHashMap<Class<?>, BaseModule>();

	/**
	 * A module that fails to boot is logged and left out.
	 */
	public synchronized void loadModule(Class<? extends BaseModule> moduleClass, GalnofenInternal galnofen) {
		// A repeat load does nothing, even while that module is still booting.
		if (modules.containsKey(moduleClass)) {
			return;
		}
		try {
			BaseModule module = moduleClass.newInstance();
			// Registered before boot, so a module its boot loads in turn cannot load it again.
			modules.put(moduleClass, module);
			module.boot(galnofen);
		} catch (Exception e) {
			// Removed on failure, so hasModule is false and a later loadModule tries again. Java
			// monitors are reentrant, so nested loads from a boot do not deadlock.
			modules.remove(moduleClass);
			LOGGER.e("Failed to load module " + moduleClass.getName(), e);
		}
	}

	/** The loaded module, or null. */
	@SuppressWarnings("unchecked")
	public synchronized <T> T getModule(Class<T> moduleClass) {
		return (T) modules.get(moduleClass);
	}

	public synchronized boolean hasModule(Class<?> moduleClass) {
		return modules.containsKey(moduleClass);
	}
}

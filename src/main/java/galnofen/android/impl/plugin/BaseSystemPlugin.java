package galnofen.android.impl.plugin;

import galnofen.android.impl.services.Store;

/**
 * Base of the system plugins, with values of their own kept in the store.
 */
public abstract class BaseSystemPlugin extends BasePlugin {

	private Store store() {
		return getGalnofenServices().getStore();
	}

	public boolean has(String key) {
		// Values live under this object's runtime class name, so each subclass gets its own
		// namespace of keys.
		return store().get(key, this) != null;
	}

	public String get(String key) {
		return store().get(key, this);
	}

	public void save(String key, String value) {
		store().save(key, value, this);
	}

	public void remove(String key) {
		store().delete(key, this);
	}
}

package galnofen.android.impl.module;

import galnofen.android.Callback;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.GalnofenServices;

/**
 * Base of the SDK's feature modules, booted once by the ModuleManager.
 */
public abstract class BaseModule {

	/**
	 * Set by boot and null until then, so getCallback fails when used before boot.
	 */
	protected GalnofenServices services;

	/** Subclasses call this first. */
	public void boot(GalnofenInternal galnofen) {
		this.services = galnofen.getGalnofenServices();
	}

	protected <T extends Callback> T getCallback(Class<T> callbackClass, T callback, boolean alsoInvokeCallbackCenter) {
		// The flag is passed through unchanged to the callback center.
		return services.getCallbackCenter().getCallback(callbackClass, callback, alsoInvokeCallbackCenter);
	}
}

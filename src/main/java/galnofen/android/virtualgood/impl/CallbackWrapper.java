/*
 * Holds a callback with its type, a global flag and a context, and produces the callback to invoke
 * by passing type, instance and flag to CallbackCenter.getCallback.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.impl.callback.CallbackCenter;

public class CallbackWrapper<C extends Callback> {
	private final Class<C> clz;
	private final C callback;
	private final boolean global;
	private final CallbackContext callbackContext;
	public CallbackWrapper(Class<C> clz, C callback, boolean global, CallbackContext callbackContext){
		this.clz = clz;
		this.callback = callback;
		this.global = global;
		this.callbackContext = callbackContext;
	}
	/**
	 * Resolved again on every call rather than cached, so the center is consulted at the moment
	 * the callback is invoked.
	 */
	C getCallback(CallbackCenter callbackCenter){
		return callbackCenter.getCallback(clz, callback, global);
	}
	
	public CallbackContext getCallbackContext() {
		return callbackContext;
	}
}

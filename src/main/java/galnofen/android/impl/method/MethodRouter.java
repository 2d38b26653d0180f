package galnofen.android.impl.method;

import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

/**
 * Invokes a client-side method from the SDK's own code, or one that the server invoked.
 */
public class MethodRouter {
	private static final Logger LOGGER = new Logger(MethodRouter.class);

	/** Hands the params (may be null) to the method's handler; an unknown method is logged. */
	public static void route(String method, JSONObject params, MethodHandlerRegistry registry) {
		MethodHandler handler = registry.getMethodHandler(method);
		// Logged and dropped, so callers never learn the method had no handler.
		if (handler == null) {
			LOGGER.w("No handler for method " + method);
			return;
		}
		// The method name doubles as the event name.
		handler.handleEventInvoke(method, params);
	}

	/** Hands a method that a server reply invoked, with its params (may be null), to its handler. */
	public static void routeServerInvoke(String method, JSONObject params, MethodHandlerRegistry registry) {
		MethodHandler handler = registry.getMethodHandler(method);
		if (handler == null) {
			LOGGER.w("No handler for server invocation " + method);
			return;
		}
		// Params are passed on as given, null included.
		handler.handleServerInvoke(params);
	}

	/**
	 * A call from a page of an SDK screen: the handler gets the screen's channel id as module
	 * name, so "dismiss", "setStyle" and links reach that screen.
	 */
	public static void routeWebInvoke(String method, JSONObject params, String moduleName, MethodHandlerRegistry registry) {
		MethodHandler handler = registry.getMethodHandler(method);
		if (handler == null) {
			LOGGER.w("No handler for method " + method);
			return;
		}
		// Whatever id moduleName holds is the channel whose listeners "dismiss" reaches.
		handler.handleWebInvoke(params, moduleName);
	}
}

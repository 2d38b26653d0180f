package galnofen.android.impl.method;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The method handlers, by method name; a later registration of a name replaces the earlier one.
 */
public class MethodHandlerRegistry {
	private final ConcurrentHashMap<String, MethodHandler> handlers = new ConcurrentHashMap<String, MethodHandler>();

	public void registerMethodHandler(MethodHandler methodHandler) {
		handlers.put(methodHandler.getMethod(), methodHandler);
	}

	/** The handler of that method, or null. */
	public MethodHandler getMethodHandler(String method) {
		// A null method throws, since ConcurrentHashMap allows no null keys.
		return handlers.get(method);
	}
}

package galnofen.android.impl.api;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The API handlers, by server method; a later registration of a method replaces the earlier one.
 */
public class ApiHandlerRegistry {
	private final ConcurrentHashMap<String, ApiHandler> handlers = new ConcurrentHashMap<String, ApiHandler>();

	public void registerApiHandler(ApiHandler apiHandler) {
		handlers.put(apiHandler.getApiMethod(), apiHandler);
	}

	/** The handler of that method, or null. */
	public ApiHandler getApiHandler(String method) {
		return handlers.get(method);
	}
}

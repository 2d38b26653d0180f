package galnofen.android.impl.api.handlers;

import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.util.Logger;

/**
 * Base of the API handlers, with a logger named after the handler.
 */
public abstract class BaseApiHandler implements ApiHandler {
	/**
	 * getClass() is the concrete handler, so log lines carry its name, not this base's.
	 */
	protected final Logger logger = new Logger(getClass());
}

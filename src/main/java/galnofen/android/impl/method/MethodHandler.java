package galnofen.android.impl.method;

import org.json.JSONObject;

/**
 * A client-side method that the SDK's web views, push messages, the server or the SDK itself
 * invoke by name.
 */
public interface MethodHandler {
	/**
	 * The key the registry files this handler under; must not be null.
	 */
	String getMethod();

	/** From script in an SDK web view; moduleName is the channel id of the view's screen. */
	void handleWebInvoke(JSONObject params, String moduleName);

	void handlePushInvoke(JSONObject params);

	/**
	 * The params of an invocation in a server reply; may be null.
	 */
	void handleServerInvoke(JSONObject params);

	/** From the SDK itself (MethodRouter.route), the event being the method's name. */
	void handleEventInvoke(String event, JSONObject params);
}

/*
 * Turns a "dismiss" invocation into onRequestDismiss on the listeners of one channel. A web call
 * targets the channel named by its module name, while push, server and event calls target the
 * default channel; params are ignored on every path.
 */
package galnofen.android.impl.method.handlers;

import galnofen.android.Callback;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.callback.Channel;
import galnofen.android.impl.method.MethodHandler;

import org.json.JSONObject;

/**
 * Method "dismiss": asks the SDK screen it comes from (its channel) to close.
 */
public class DismissMethodHandler implements MethodHandler {

	public interface DismissMethodHandlerCallback extends Callback {
		void onRequestDismiss();
	}

	private final CallbackCenter callbackCenter;

	public DismissMethodHandler(CallbackCenter callbackCenter) {
		this.callbackCenter = callbackCenter;
	}

	@Override
	public String getMethod() {
		return "dismiss";
	}

	/**
	 * A proxy from the callback center; with no listener on the channel, the call is kept only
	 * when a buffer handler for this interface is registered.
	 */
	private void dismiss(Channel channel) {
		callbackCenter.getCallback(DismissMethodHandlerCallback.class, channel).onRequestDismiss();
	}

	@Override
	public void handleWebInvoke(JSONObject params, String moduleName) {
		// getChannel makes a channel on first use, so an unknown module name yields an empty
		// channel and the request reaches no listener.
		dismiss(callbackCenter.getChannel(moduleName));
	}

	@Override
	public void handlePushInvoke(JSONObject params) {
		dismiss(callbackCenter.getChannelManager().getDefaultChannel());
	}

	@Override
	public void handleServerInvoke(JSONObject params) {
		dismiss(callbackCenter.getChannelManager().getDefaultChannel());
	}

	@Override
	public void handleEventInvoke(String event, JSONObject params) {
		dismiss(callbackCenter.getChannelManager().getDefaultChannel());
	}
}

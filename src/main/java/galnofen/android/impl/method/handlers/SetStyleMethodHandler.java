/*
 * Forwards the "setStyle" params, unchanged, to the SetStyleMethodHandlerCallback of one channel.
 * Web invocations pick the channel of the calling module; push, server and event invocations all
 * use the default channel.
 */
package galnofen.android.impl.method.handlers;

import galnofen.android.Callback;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.callback.Channel;
import galnofen.android.impl.method.MethodHandler;

import org.json.JSONObject;

/**
 * Method "setStyle": hands new style values to the SDK screen it comes from (its channel).
 */
public class SetStyleMethodHandler implements MethodHandler {

	public interface SetStyleMethodHandlerCallback extends Callback {
		void onRequestUpdateStyle(JSONObject params);
	}

	private final CallbackCenter callbackCenter;

	public SetStyleMethodHandler(CallbackCenter callbackCenter) {
		this.callbackCenter = callbackCenter;
	}

	@Override
	public String getMethod() {
		return "setStyle";
	}

	private void setStyle(Channel channel, JSONObject params) {
		// getCallback is asked for the callback of this channel only, so screens on other channels
		// do not receive the style.
		callbackCenter.getCallback(SetStyleMethodHandlerCallback.class, channel).onRequestUpdateStyle(params);
	}

	@Override
	public void handleWebInvoke(JSONObject params, String moduleName) {
		// The channel is resolved from moduleName, which ties the style to the screen that made
		// the call.
		setStyle(callbackCenter.getChannel(moduleName), params);
	}

	@Override
	public void handlePushInvoke(JSONObject params) {
		setStyle(callbackCenter.getChannelManager().getDefaultChannel(), params);
	}

	@Override
	public void handleServerInvoke(JSONObject params) {
		setStyle(callbackCenter.getChannelManager().getDefaultChannel(), params);
	}

	@Override
	public void handleEventInvoke(String event, JSONObject params) {
		setStyle(callbackCenter.getChannelManager().getDefaultChannel(), params);
	}
}

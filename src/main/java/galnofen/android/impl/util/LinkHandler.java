/*
 * Opens a url given to the openExternalLink method in another app through an ACTION_VIEW intent.
 * All four invoke paths go through open with a channel: a web invoke uses the channel of the
 * calling module, while push, server and event invokes use the channel manager's default channel.
 * Only after the intent has started does open notify the ExternalLinkHandlerCallback on that
 * channel.
 */
package galnofen.android.impl.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import galnofen.android.Callback;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.callback.Channel;
import galnofen.android.impl.method.MethodHandler;

import org.json.JSONObject;

/**
 * Links that leave the SDK's screens.
 */
public class LinkHandler {

	/**
	 * Method "openExternalLink" {url}: opens the url outside the app and tells the SDK screen it
	 * comes from (its channel), which then closes.
	 */
	public static class ExternalLinkHandler implements MethodHandler {

		/**
		 * Called on the channel of the screen the link came from, once the link has left the app.
		 */
		public interface ExternalLinkHandlerCallback extends Callback {
			void onExternalLinkHandle();
		}

		private static final Logger LOGGER = new Logger(ExternalLinkHandler.class);

		private final Context context;
		private final CallbackCenter callbackCenter;

		public ExternalLinkHandler(Context context, CallbackCenter callbackCenter) {
			this.context = context;
			this.callbackCenter = callbackCenter;
		}

		@Override
		public String getMethod() {
			return "openExternalLink";
		}

		/**
		 * A missing params object, a missing url key, or no app able to handle the url ends here
		 * with a warning and no callback, so the source screen is not told.
		 */
		private void open(JSONObject params, Channel channel) {
			String url = params == null ? null : params.optString("url", null);
			if (url == null) {
				LOGGER.w("openExternalLink without url");
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Needed because context need not be an Activity, and starting an activity from
			// another kind of context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				LOGGER.w("openExternalLink: no app can open url");
				return;
			}
			callbackCenter.getCallback(ExternalLinkHandlerCallback.class, channel).onExternalLinkHandle();
		}

		@Override
		public void handleWebInvoke(JSONObject params, String moduleName) {
			open(params, callbackCenter.getChannel(moduleName));
		}

		@Override
		public void handlePushInvoke(JSONObject params) {
			open(params, callbackCenter.getChannelManager().getDefaultChannel());
		}

		@Override
		public void handleServerInvoke(JSONObject params) {
			open(params, callbackCenter.getChannelManager().getDefaultChannel());
		}

		@Override
		public void handleEventInvoke(String event, JSONObject params) {
			open(params, callbackCenter.getChannelManager().getDefaultChannel());
		}
	}
}

/*
 * Turns a takeover request into a full-screen web page. loadTakeover either shows the interpolated
 * baseUrl at once or, with useMethodInvocation, registers an API handler for the envars method,
 * stores a ContentCallback under a key bound into the cargo, and executes the method; the handler
 * finds that callback by the cargo and passes it the content or an error. show then runs on the
 * main thread, asks the app through onLoadTakeover and starts GalnofenActivity with a WebView. A
 * fresh short id ties together that screen's callback, dismiss action, page interface and link
 * routing.
 */
package galnofen.android.impl.plugins;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Iterator;

import galnofen.android.Callback;
import galnofen.android.GalnofenActivity;
import galnofen.android.GalnofenException;
import galnofen.android.impl.DeviceIdentifiers;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiHandlerRegistry;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.callback.storage.Key;
import galnofen.android.impl.method.MethodRouter;
import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.ui.GalnofenActivityMetadata;
import galnofen.android.impl.ui.GalnofenViewStyle;
import galnofen.android.impl.ui.GalnofenWebViewConfiguration;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.UUIDGenerator;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.TakeoverException;
import galnofen.android.takeover.TakeoverResponse;
import galnofen.android.takeover.TakeoverShowNotCalledException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the plugins whose takeover is a web page in the SDK's own screen (GalnofenActivity):
 * the page at envars "baseUrl" ({androidId}, {installId}, {phoneId} and the context's extra
 * interpolations filled in) or, with useMethodInvocation, the "content" (HTML) that the backend
 * method named by envars "method" answers. Envars "style" styles the screen. The page calls the
 * SDK's methods through the JavaScript object "galnofen" (invoke(method, paramsJson): "dismiss",
 * "setStyle", "openExternalLink"); a link it follows leaves through openExternalLink.
 */
public abstract class WebviewPlugin extends BasePlugin implements TakeoverPlugin {
	private static final Logger LOGGER = new Logger(WebviewPlugin.class);
	public static final String JS_INTERFACE = "galnofen";

	/**
	 * show and PageInterface.invoke post through this, because the API handler and
	 * JavaScript-interface calls can arrive off the main thread, while WebView and activity work
	 * must run on it.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Waits for the content a backend method answers. */
	interface ContentCallback extends Callback {
		/**
		 * e is null only when content is non-empty. An empty answer arrives as "" together with a
		 * TakeoverException, and a failed call arrives as null with the API error.
		 */
		void onContent(String content, GalnofenException e);
	}

	@Override
	public void init() {
	}

	@Override
	protected JSONObject getEnvars() {
		return super.getEnvars();
	}

	public GalnofenWebViewConfiguration getGalnofenWebviewConfiguration() {
		// This is built anew from the envars on each call and never cached.
		GalnofenViewStyle style = new GalnofenViewStyle();
		style.mergeConfig(getEnvars().optJSONObject("style"));
		return new GalnofenWebViewConfiguration(style);
	}

	@Override
	public TakeoverRequest setDefaultValues(TakeoverRequest request) {
		return request;
	}

	/** Online, with a page to load (a URL, or the backend method when useMethodInvocation). */
	@Override
	public boolean isAvailable(TakeoverRequest request) {
		// optString gives "" for a missing key, so a plugin without "method" (or without
		// "baseUrl", when useMethodInvocation is off) is unavailable even when the device is
		// online.
		String source = getGalnofenWebviewConfiguration().isUseMethodInvocation() ? getEnvars().optString("method")
				: getEnvars().optString("baseUrl");
		return getGalnofenContext().isOnline() && source.length() > 0;
	}

	@Override
	public TakeoverAvailability getAvailability(TakeoverRequest request) {
		// The count is 1 when the device is online and the plugin is enabled, and 0 otherwise.
		return new TakeoverAvailability(getGalnofenContext().isOnline() && isEnabled() ? 1 : 0, false);
	}

	@Override
	public void loadTakeover(final TakeoverRequest request) {
		final GalnofenWebViewConfiguration configuration = getGalnofenWebviewConfiguration();
		// On the URL path there is no backend call: the page is shown with url set and content
		// null.
		if (!configuration.isUseMethodInvocation()) {
			show(request, configuration, interpolate(getEnvars().optString("baseUrl")), null);
			return;
		}
		final String method = getEnvars().optString("method");
		try {
			// The handler must exist before execute, so the answer has somewhere to land. Later
			// loads of the same method reuse the first handler.
			registerContentHandler(method);
			JSONObject cargo = new JSONObject();
			// The callback stays in the callback center until the handler retrieves it by this
			// cargo. A second load stores a separate callback with its own key, so concurrent
			// requests don't mix.
			getCallbackCenter().storeCallback(new ContentCallback() {
				@Override
				public void onContent(String content, GalnofenException e) {
					if (e != null) {
						fail(request, e);
					} else {
						show(request, configuration, null, content);
					}
				}
			}).bindKeyToCargo(cargo);
			JSONObject params = new JSONObject();
			// putOpt leaves out a null feature or param instead of sending it.
			params.putOpt("feature", request.getFeature());
			params.putOpt("param", request.getParam());
			params.put("cargo", cargo);
			getApiManager().execute(method, params);
		} catch (Exception e) {
			// Any failure while building params or executing the method ends the takeover here,
			// and show is never reached.
			fail(request, e);
		}
	}

	private void registerContentHandler(final String method) {
		ApiHandlerRegistry registry = getApiManager().getApiHandlerRegistry();
		// An existing handler for this method name, whoever registered it, stops registration.
		if (registry.getApiHandler(method) != null) {
			return;
		}
		final CallbackCenter callbackCenter = getCallbackCenter();
		registry.registerApiHandler(new BaseApiHandler() {
			@Override
			public String getApiMethod() {
				return method;
			}

			@Override
			public void handleResponse(Api api, ApiPayload payload) {
				// When no callback is found for the cargo, the answer is dropped.
				ContentCallback callback = callbackCenter.retrieveCallback(payload.getApiParams().getCargo());
				if (callback != null) {
					String content = payload.getApiParams().getParams().optString("content");
					// A missing "content" reads as "" and becomes a TakeoverException naming the
					// method; onContent checks e first, so the empty page is never shown.
					callback.onContent(content, content.length() > 0 ? null
							: ExceptionManager.newException(TakeoverException.class, method + " gave no content"));
				}
			}

			@Override
			public void handleFailure(Api api, ApiPayload payload) {
				ContentCallback callback = callbackCenter.retrieveCallback(payload.getApiParams().getCargo());
				if (callback != null) {
					callback.onContent(null, payload.getApiError().getException(TakeoverException.class));
				}
			}
		});
	}

	private void fail(TakeoverRequest request, Exception e) {
		// The same wrapped exception is recorded on the event and passed to onFailTakeover with
		// that event.
		TakeoverException exception = ExceptionManager.wrapException(TakeoverException.class, e);
		request.getTakeoverEvent().addException(exception);
		request.getCallback().onFailTakeover(request.getTakeoverEvent(), exception);
	}

	/** The URL with {name} replaced by the device's ids and the context's extra interpolations. */
	private String interpolate(String url) {
		DeviceIdentifiers ids = getGalnofenContext().getDeviceIdentifiers();
		// Each value is percent-encoded with Uri.encode, so an id containing a space becomes %20
		// in the URL.
		String result = url.replace("{androidId}", Uri.encode(ids.getAndroidId().getId()))
				.replace("{installId}", Uri.encode(ids.getInstallId().getId()))
				.replace("{phoneId}", Uri.encode(ids.getTelephonyDeviceId().getId()));
		// The extra keys run after the device ids, so an extra key named "androidId" finds its
		// placeholder already replaced. For example, {"lang":"en us"} turns {lang} into en%20us.
		JSONObject extra = getGalnofenContext().getExtraStringInterpolator();
		if (extra != null) {
			Iterator<String> keys = extra.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				result = result.replace("{" + key + "}", Uri.encode(extra.optString(key)));
			}
		}
		return result;
	}

	/**
	 * Reports the load; when the app shows it, opens the page in GalnofenActivity on its own
	 * channel, whose dismissal (page, back key, link, TakeoverResponse.dismiss) ends the takeover.
	 */
	private void show(final TakeoverRequest request, final GalnofenWebViewConfiguration configuration, final String url,
			final String content) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				final TakeoverResponse response = request.getTakeoverResponse();
				// The app's onLoadTakeover decides whether the page is shown. If the response was
				// not marked to show the built-in view there, the takeover fails with
				// TakeoverShowNotCalledException.
				request.getCallback().onLoadTakeover(request.getTakeoverEvent(), response);
				if (!response.isShowBuiltInView()) {
					fail(request, ExceptionManager.newException(TakeoverShowNotCalledException.class, getName()));
					return;
				}
				// This short id names the screen's channel. The activity callback, the dismiss
				// action, the page interface and link routing all use it.
				final String id = UUIDGenerator.generateShortUUID();
				final CallbackCenter callbackCenter = getCallbackCenter();
				callbackCenter.addCallback(new GalnofenActivity.GalnofenActivityCallback() {
					@Override
					public void onGalnofenActivityDismiss(boolean isBackPressed) {
						// The callback removes itself on dismissal or failure, so later events on
						// that channel no longer reach it.
						callbackCenter.removeCallback(this, id);
						request.getCallback().onDismissTakeover(request.getTakeoverEvent());
					}

					@Override
					public void onGalnofenActivityFail(GalnofenException e) {
						callbackCenter.removeCallback(this, id);
						fail(request, e);
					}
				}, id);
				response.setDismissAction(new Runnable() {
					@Override
					public void run() {
						// Dismissing from the app cancels the screen by id and then routes
						// "dismiss" just as the page would.
						GalnofenActivity.cancel(id);
						MethodRouter.routeWebInvoke("dismiss", null, id, getGalnofenServices().getMethodHandlerRegistry());
					}
				});
				Activity activity = request.getTakeoverEvent().getActivity();
				// When the event carries no activity, the app context is used instead.
				Context context = activity != null ? activity : getGalnofenContext().getContext();
				GalnofenActivity.start(new GalnofenActivityMetadata(configuration.getGalnofenViewStyle(), callbackCenter,
						webView(context, id, configuration, url, content)), id, context);
				// Shown is set as soon as the start is requested, not when the activity appears.
				response.setTakeoverState(TakeoverResponse.State.Shown);
			}
		});
	}

	private WebView webView(Context context, final String id, GalnofenWebViewConfiguration configuration, String url,
			String content) {
		WebView webView = new WebView(context);
		// Without JavaScript the page could not call the galnofen object.
		webView.getSettings().setJavaScriptEnabled(true);
		boolean scrollable = configuration.getGalnofenViewStyle().isScrollable();
		webView.setVerticalScrollBarEnabled(scrollable);
		webView.setHorizontalScrollBarEnabled(scrollable);
		webView.addJavascriptInterface(new PageInterface(id), JS_INTERFACE);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				try {
					MethodRouter.routeWebInvoke("openExternalLink", new JSONObject().put("url", link), id,
							getGalnofenServices().getMethodHandlerRegistry());
				} catch (JSONException e) {
					LOGGER.w(e);
				}
				return true;
			}
		});
		if (content != null) {
			// A null base URL gives the HTML no origin to resolve relative links against.
			webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		} else {
			webView.loadUrl(url);
		}
		return webView;
	}

	/** The page's way to the SDK's methods, on the screen's channel. */
	public class PageInterface {
		private final String id;

		PageInterface(String id) {
			this.id = id;
		}

		@JavascriptInterface
		public void invoke(final String method, final String params) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					JSONObject json = null;
					try {
						json = params == null || params.length() == 0 ? null : new JSONObject(params);
					} catch (JSONException e) {
						LOGGER.w("Params of " + method + " are not a JSON object");
					}
					MethodRouter.routeWebInvoke(method, json, id, getGalnofenServices().getMethodHandlerRegistry());
				}
			});
		}
	}
}

/*
 * Turns a method name and params into a JSON envelope on the caller's thread, then posts it on the
 * injected executor. The reply or failure is parsed into an ApiPayload and handed to deliver on
 * the main looper. There, the access-denied check, the registered ApiHandler and the reply's
 * invocations run in that order.
 */
package galnofen.android.impl.api;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;

import galnofen.android.impl.ApiException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.method.MethodHandlerRegistry;
import galnofen.android.impl.method.MethodRouter;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.vars.ModvarsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the SDK's backend. execute() returns at once: the call is POSTed as JSON (the envelope
 * of the README's backend section) to the app setting galnofen.ApiUrl on a background thread, and
 * the reply goes, on the main thread, to the ApiHandler registered for its method. A call that
 * cannot be made fails with error API_ERROR.CONNECTION_FAILED (shouldRetry). An access-denied error
 * goes to the AccessDeniedHandler first; the methods a reply invokes ("invocations") go to their
 * MethodHandlers after it.
 */
public class ApiManager {
	private static final Logger LOGGER = new Logger(ApiManager.class, "API");

	public static final String METADATA_API_URL = "galnofen.ApiUrl";
	/**
	 * Used as both the connect timeout and the read timeout, so one stalled call can take up to
	 * about 60 seconds before it fails.
	 */
	private static final int TIMEOUT_MS = 30000;

	private final GalnofenContext galnofenContext;
	private final ModvarsManager modvarsManager;
	private final List<ExtraApiHeader> extraApiHeaders;
	private final ExecutorService executorService;
	private final MethodHandlerRegistry methodHandlerRegistry;
	private final ApiHandlerRegistry apiHandlerRegistry = new ApiHandlerRegistry();
	/**
	 * Bound to the main looper, so deliver and every ApiHandler callback run on the UI thread,
	 * whatever thread called execute.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ApiManager(GalnofenContext galnofenContext, ModvarsManager modvarsManager,
			List<ExtraApiHeader> extraApiHeaders, ExecutorService executorService,
			MethodHandlerRegistry methodHandlerRegistry) {
		this.galnofenContext = galnofenContext;
		this.methodHandlerRegistry = methodHandlerRegistry;
		this.modvarsManager = modvarsManager;
		this.extraApiHeaders = extraApiHeaders;
		this.executorService = executorService;
	}

	public ApiHandlerRegistry getApiHandlerRegistry() {
		return apiHandlerRegistry;
	}

	/**
	 * Sends the call; throws when it cannot even be sent (no backend address, bad params).
	 */
	public void execute(final String method, final JSONObject params) throws ApiException {
		// Checked synchronously, so a missing address throws to the caller and nothing is queued.
		final String url = galnofenContext.getMetadata().getString(METADATA_API_URL);
		if (url == null) {
			throw ExceptionManager.newException(ApiException.class, "No backend address: meta-data " + METADATA_API_URL + " is not set");
		}
		final JSONObject request;
		try {
			// Built on the calling thread, so the headers and modvars are captured at call time,
			// not when the request is sent.
			request = envelope(method, params);
		} catch (Exception e) {
			throw ExceptionManager.newException(ApiException.class, "Cannot build call " + method, e);
		}
		// Keeps the caller's own params (possibly null), not the envelope; handlers see these.
		final Api api = new Api(method, params);
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				// post never throws, so every queued call ends in exactly one deliver.
				final ApiPayload payload = post(url, request, params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliver(api, payload);
					}
				});
			}
		});
	}

	private JSONObject envelope(String method, JSONObject params) throws JSONException {
		JSONObject headers = new JSONObject();
		for (ExtraApiHeader extraApiHeader : extraApiHeaders) {
			// Each extra header object is merged into the accumulated one, in list order.
			headers = JsonHelper.mergeJSONObject(headers, extraApiHeader.getExtraApiHeader());
		}
		JSONObject request = new JSONObject();
		request.put("method", method);
		request.put("appId", galnofenContext.getAppId());
		request.put("installId", galnofenContext.getDeviceIdentifiers().getInstallId().getId());
		request.put("headers", headers);
		request.put("modvars", modvarsManager.getAll());
		request.putOpt("extraParams", galnofenContext.getExtraApiParams());
		// Null params are sent as an empty object, so the server always receives a params field.
		request.put("params", params != null ? params : new JSONObject());
		return request;
	}

	/** The reply, or, when the call cannot be made, a failure that echoes the call's params and cargo. */
	private ApiPayload post(String url, JSONObject request, JSONObject params) {
		try {
			LOGGER.d("-> %s", request.optString("method"));
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setRequestMethod("POST");
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setReadTimeout(TIMEOUT_MS);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(request.toString().getBytes("UTF-8"));
				out.close();
				int code = connection.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					// Any status other than 200 is turned into an IOException, so it takes the
					// same retryable CONNECTION_FAILED path as a network error.
					throw new IOException("HTTP " + code);
				}
				// A reply that is not valid JSON throws JSONException, which is also caught below
				// as a connection failure.
				JSONObject reply = new JSONObject(read(connection.getInputStream()));
				JSONObject error = reply.optJSONObject("error");
				// With no error object the payload counts as success. A missing shouldRetry
				// defaults to false, and a missing type or subtype becomes "".
				return new ApiPayload(reply.optString("apiId", null), new ApiParams(reply.optJSONObject("params")),
						error == null ? null : new ApiError(error.optString("type"), error.optString("subtype"),
								error.optBoolean("shouldRetry", false)), reply.optJSONArray("invocations"));
			} finally {
				// Runs on success and on every failure after the connection is opened.
				connection.disconnect();
			}
		} catch (Exception e) {
			LOGGER.w("Call " + request.optString("method") + " failed", e);
			// Every exception from opening the connection through parsing ends here as a retryable
			// error with no apiId.
			return new ApiPayload(null, new ApiParams(params), new ApiError("API_ERROR", "CONNECTION_FAILED", true));
		}
	}

	/** The stream's text (UTF-8); closes it. */
	public static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Stops when read returns -1 at end of stream, or 0.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// Decodes all the bytes at once, so a multi-byte character split across two reads is
			// still decoded correctly.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private void deliver(Api api, ApiPayload payload) {
		if (payload.getApiError() != null) {
			// Runs before the handler, so a handler that checks isApplicationAuthorized already
			// sees the denial.
			galnofenContext.getAccessDeniedHandler().onApiError(payload.getApiError());
		}
		ApiHandler handler = apiHandlerRegistry.getApiHandler(api.getMethod());
		if (handler == null) {
			// With no handler the reply is only logged, but its invocations below still run.
			LOGGER.d("No handler for %s", api.getMethod());
		} else if (payload.getApiError() != null) {
			handler.handleFailure(api, payload);
		} else {
			handler.handleResponse(api, payload);
		}
		JSONArray invocations = payload.getInvocations();
		// Invocations run after the handler, in array order; a null array skips the loop, and
		// non-object entries are skipped.
		for (int i = 0; invocations != null && i < invocations.length(); i++) {
			JSONObject invocation = invocations.optJSONObject(i);
			if (invocation != null) {
				MethodRouter.routeServerInvoke(invocation.optString("method"), invocation.optJSONObject("params"),
						methodHandlerRegistry);
			}
		}
	}
}

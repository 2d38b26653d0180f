/*
 * Checks four core pieces of the SDK under Robolectric. The first is how ExceptionManager looks up
 * registered exceptions by type and subtype. The second is how CallbackCenter delivers calls to
 * explicit, default-channel, buffered and stored callbacks. The third is the ApiManager round trip
 * against a local BackendServer, with replies and failures routed to an ApiHandler. The last is
 * zipped executables run on the booted services. The two tests that need the booted SDK call
 * Sdk.start and reach the shared services through GalnofenInternal's instance. Work that finishes
 * later is collected into lists and waited on with Sdk.await before any assertion reads it.
 */
package galnofen.android;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendError;
import backend.BackendServer;
import galnofen.android.impl.ApiException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GetModvarsExecutable;
import galnofen.android.impl.HandlerExecutor;
import galnofen.android.impl.OptOutChangeCallback;
import galnofen.android.impl.PluginException;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiError;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.callback.storage.Key;
import galnofen.android.impl.executables.Executables;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.ResultListener;
import galnofen.android.impl.method.handlers.SetStyleMethodHandler.SetStyleMethodHandlerCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the core jobs rest on: exceptions, callback delivery, the API layer, executables on the booted SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class CoreRulesTest {

	@Test
	public void exceptionsAreNeverNullAndFoundByTypeAndSubtype() {
		// The registration key joins type and subtype with a dot, while the lookup on the next
		// line passes them separately. It gets back an ApiException with the registered message,
		// because the registered class lies within the requested bound.
		ExceptionManager.register("RULES_ERROR.BROKEN", "Broken.", ApiException.class);
		GalnofenException registered = ExceptionManager.newException("RULES_ERROR", "BROKEN", GalnofenException.class);
		assertTrue(registered instanceof ApiException);
		assertEquals("Broken.", registered.getMessage());
		// not within the bound, or not registered: the bound class itself
		assertEquals(PluginException.class, ExceptionManager.newException("RULES_ERROR", "BROKEN", PluginException.class).getClass());
		// An unregistered pair still yields an exception rather than null. Its message is the type
		// and subtype joined with a dot, here NO.SUCH.
		assertEquals("NO.SUCH", ExceptionManager.newException("NO", "SUCH", GalnofenException.class).getMessage());
		// ApiError carries the same type and subtype, so getException resolves through the same
		// registration to ApiException.
		assertTrue(new ApiError("RULES_ERROR", "BROKEN", false).getException(GalnofenException.class) instanceof ApiException);

		// A lookup by class alone finds the message registered for ApiException above, which is
		// Broken.
		assertEquals("Broken.", ExceptionManager.newException(ApiException.class).getMessage());
		IOException cause = new IOException("disk");
		// Given a cause, the new exception keeps the IOException as its cause and takes over its
		// message, disk.
		GalnofenException wrapped = ExceptionManager.newException(GalnofenException.class, cause);
		assertSame(cause, wrapped.getCause());
		assertEquals("disk", wrapped.getMessage());
		// Wrapping an exception that is already of the requested class returns that same instance,
		// not a new wrapper.
		assertSame(wrapped, ExceptionManager.wrapException(GalnofenException.class, wrapped));
	}

	@Test
	public void callbacksReachListenersBufferAndStoredCallbacks() throws Exception {
		// A bare CallbackCenter, with no SDK boot, is enough for everything this test checks.
		CallbackCenter center = new CallbackCenter();
		// a proxy even without listeners
		center.getCallback(OptOutChangeCallback.class).onOptOutChange();

		final List<String> got = new ArrayList<String>();
		SetStyleMethodHandlerCallback explicit = new Style("explicit", got);
		Style global = new Style("global", got);
		// With a buffer handler registered for the interface, the next call is held even though
		// the default channel has no listener yet, so the list stays empty.
		center.registerInMemoryCallbackBufferHandler(SetStyleMethodHandlerCallback.class);
		// No explicit callback is given, so nothing hears the call until a listener joins the
		// default channel.
		center.getCallback(SetStyleMethodHandlerCallback.class, null, false).onRequestUpdateStyle(new JSONObject("{\"n\":1}"));
		assertTrue(got.isEmpty());
		center.addCallbackToDefaultChannel(global); // the buffered call is replayed to the late listener, once
		// The expected list holds only global's entry, because this second listener joins after
		// the buffered call was replayed.
		center.addCallbackToDefaultChannel(new Style("later", got));
		assertEquals("[global {\"n\":1}]", got.toString());

		got.clear();
		// After this removal, only the listener named later remains on the default channel.
		center.removeCallbackOnDefaultChannel(global);
		// With false, only the explicit callback hears the call. With true, on the next line, the
		// explicit callback and the default-channel listener both hear it, giving three entries in
		// that order.
		center.getCallback(SetStyleMethodHandlerCallback.class, explicit, false).onRequestUpdateStyle(new JSONObject());
		center.getCallback(SetStyleMethodHandlerCallback.class, explicit, true).onRequestUpdateStyle(new JSONObject());
		assertEquals("[explicit {}, explicit {}, later {}]", got.toString());

		JSONObject cargo = new JSONObject();
		// storeCallback keeps the callback under a key, and bindKeyToCargo writes that key into
		// the cargo object.
		center.storeCallback(explicit).bindKeyToCargo(cargo);
		// The cargo goes through its string form and back, which shows the key survives
		// serialization.
		JSONObject echoed = new JSONObject(cargo.toString());
		assertSame(explicit, center.retrieveCallback(echoed));
		// Retrieval is one-shot: a second lookup with the same cargo returns null.
		assertNull(center.retrieveCallback(echoed));
	}

	@Test
	public void apiManagerRoutesRepliesAndFailuresWithTheCargo() throws Exception {
		BackendServer server = BackendServer.start(0);
		// The custom endpoint answers with q plus an exclamation mark, so q=hi gives hi!. When the
		// params hold refuse, it throws a BackendError with the RULES_ERROR.BROKEN pair registered
		// further down.
		server.addCustomApi("rulesEcho", new java.util.function.Function<JSONObject, JSONObject>() {
			@Override
			public JSONObject apply(JSONObject params) {
				if (params.has("refuse")) {
					throw new BackendError("RULES_ERROR", "BROKEN", "refused");
				}
				try {
					return new JSONObject().put("answer", params.getString("q") + "!");
				} catch (Exception e) {
					// Function.apply cannot throw the checked JSON exception, so it is rethrown
					// unchecked.
					throw new IllegalStateException(e);
				}
			}
		});
		// The URL is set before Sdk.start. The restart at the end of this test, with the metadata
		// cleared, shows that the address is taken when the SDK starts.
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start();
		// This registration is what lets the refused call's ApiError resolve to ApiException in
		// the assertion on the failure payload.
		ExceptionManager.register("RULES_ERROR.BROKEN", "Broken.", ApiException.class);
		GalnofenServices services = GalnofenInternal.getInstance().getGalnofenServices();
		final List<ApiPayload> responses = new ArrayList<ApiPayload>();
		final List<ApiPayload> failures = new ArrayList<ApiPayload>();
		// The handler is matched by the method name rulesEcho, the same name given to execute.
		// Replies land in responses and errors in failures.
		services.getApiHandlerRegistry().registerApiHandler(new ApiHandler() {
			public String getApiMethod() {
				return "rulesEcho";
			}

			public void handleResponse(Api api, ApiPayload payload) {
				responses.add(payload);
			}

			public void handleFailure(Api api, ApiPayload payload) {
				failures.add(payload);
			}
		});
		// Each request's cargo carries this context and a stored callback's key, so the test can
		// check that both come back with a reply and with a failure.
		CallbackContext context = new CallbackContext();
		context.put("k", "v");
		Style stored = new Style("stored", new ArrayList<String>());
		try {
			// There are two calls: the first gets an answer, and the second sets refuse and fails
			// on the server.
			for (String call : new String[] { "{\"q\":\"hi\"}", "{\"refuse\":true}" }) {
				JSONObject params = new JSONObject(call);
				JSONObject cargo = new JSONObject();
				CallbackContext.bindToCargo(cargo, context);
				services.getCallbackCenter().storeCallback(stored).bindKeyToCargo(cargo);
				// The cargo travels inside the params under the key cargo.
				services.getApiManager().execute("rulesEcho", params.put("cargo", cargo));
			}
			// Both waits finish before the finally block stops the server, so neither call sees a
			// stopped server.
			Sdk.await(responses, 1);
			Sdk.await(failures, 1);
		} finally {
			server.stop();
		}
		// The reply's params expose the server's answer, the echoed context value v, and the
		// cargo, whose stored key still resolves to the same callback.
		assertEquals("hi!", responses.get(0).getApiParams().getParamAsString("answer"));
		assertEquals("v", responses.get(0).getApiParams().getCallbackContext().get("k"));
		assertSame(stored, services.getCallbackCenter().retrieveCallback(responses.get(0).getApiParams().getCargo()));
		ApiPayload refused = failures.get(0);
		assertTrue(refused.getApiError().getException(GalnofenException.class) instanceof ApiException);
		// A failure echoes the cargo as well, so the stored callback can still be found when
		// handling the error.
		assertSame(stored, services.getCallbackCenter().retrieveCallback(refused.getApiParams().getCargo()));
		// The first recorded request shows the envelope wrapped around the params: app id,
		// installation id, headers with via, and modvars with deviceId.
		JSONObject envelope = server.getRequests("rulesEcho").get(0);
		assertEquals("dcportablegameclient", envelope.getString("appId"));
		assertEquals(DeviceIdentifiers.getInstallationId().getId(), envelope.getString("installId"));
		assertTrue(envelope.getJSONObject("headers").has("via") && envelope.getJSONObject("modvars").has("deviceId"));

		// server gone: a failure that may be retried, the cargo still echoed
		services.getApiManager().execute("rulesEcho", new JSONObject().put("cargo", new JSONObject().put("n", 3)));
		// This second failure comes from the stopped server, and its error is flagged as one that
		// may be retried.
		Sdk.await(failures, 2);
		assertTrue(failures.get(1).getApiError().isShouldRetry());
		assertEquals(3, failures.get(1).getApiParams().getCargo().getInt("n"));

		// With the URL cleared and the SDK restarted, execute throws ApiException directly instead
		// of reporting through the handler.
		Sdk.setMetadata(ApiManager.METADATA_API_URL, null);
		Sdk.start();
		try {
			GalnofenInternal.getInstance().getGalnofenServices().getApiManager().execute("rulesEcho", new JSONObject());
			fail("sent without a backend address");
		} catch (ApiException expected) {
		}
	}

	@Test
	public void executablesRunOnTheBootedServices() throws Exception {
		Sdk.start();
		GalnofenServices services = GalnofenInternal.getInstance().getGalnofenServices();
		final List<ResultCollection> results = new ArrayList<ResultCollection>();
		// zip runs both executables and gathers their results into one ResultCollection, from
		// which each result is read back by its class.
		Executables.<GalnofenExecutorContext>zip(new GetEnvarsExecutable(), new GetModvarsExecutable("agent"))
				.withExecutor(new HandlerExecutor<GalnofenExecutorContext>(services.getExecutorContext()))
				.withResultListener(new ResultListener<ResultCollection>() {
					public void onResult(ResultCollection r) {
						results.add(r);
					}
				}).execute();
		Sdk.await(results, 1);
		// The envars result is the same object the services hold. The modvars for agent carry the
		// name galnofen.
		assertSame(services.getEnvars(), results.get(0).getResult(GetEnvarsExecutable.Result.class).getEnvars());
		assertEquals("galnofen", results.get(0).getResult(GetModvarsExecutable.Result.class).getModvars().getValues().getString("name"));
	}

	/**
	 * Records each call as the listener's name, a space and the params JSON in a shared list, so
	 * tests can see which listener got which call and in what order.
	 */
	private static class Style implements SetStyleMethodHandlerCallback {
		private final String name;
		private final List<String> got;

		Style(String name, List<String> got) {
			this.name = name;
			this.got = got;
		}

		public void onRequestUpdateStyle(JSONObject params) {
			got.add(name + " " + params);
		}
	}
}

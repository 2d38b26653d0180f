/*
 * Tests of the API area's rules, each against a new backend started on a free port before the test
 * and stopped after it. The server's URL is set as metadata before any Sdk.start. The tests check
 * server invocations, envars and geo-IP callbacks, custom API commands and access denial, and
 * connectivity callbacks. Callbacks are watched through a Recorder or a registered MethodHandler.
 */
package galnofen.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.velvovan.DCPortableGameClient.DCPortableGameClient;

import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.method.MethodHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules the API area's jobs rest on: server invocations, envars and geo-IP changes, access denial, custom API delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class ApiRulesTest {
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void invocationsOfAnyReplyReachTheirMethodHandlersInOrder() throws Exception {
		Sdk.start();
		final List<String> got = new CopyOnWriteArrayList<String>();
		// Registers a handler for "rulesShow"; only its server path is expected to be used here.
		GalnofenInternal.getInstance().getGalnofenServices().getMethodHandlerRegistry().registerMethodHandler(new MethodHandler() {
			public String getMethod() {
				return "rulesShow";
			}

			public void handleWebInvoke(JSONObject params, String moduleName) {
				got.add("web");
			}

			public void handlePushInvoke(JSONObject params) {
				got.add("push");
			}

			public void handleServerInvoke(JSONObject params) {
				got.add("server " + params);
			}

			public void handleEventInvoke(String event, JSONObject params) {
				got.add("event");
			}
		});
		String installId = DeviceIdentifiers.getInstallationId().getId();
		// Queued on the server for this install: "rulesShow" n=1, then a method without a handler,
		// then n=2, plus one for a different install that must never arrive.
		server.invoke(installId, "rulesShow", new JSONObject().put("n", 1));
		server.invoke(installId, "noSuchMethod", null); // no handler: skipped
		server.invoke(installId, "rulesShow", new JSONObject().put("n", 2));
		server.invoke("another-installation", "rulesShow", null);
		Recorder recorder = new Recorder();
		// a refused call's reply carries them too; each goes out once
		CustomApis.invokeApi("notOnTheServer", null).setCallback(recorder).execute();
		CustomApis.invokeApi("notOnTheServer", null).setCallback(recorder).execute();
		Sdk.await(recorder.calls, 2);
		assertEquals("[server {\"n\":1}, server {\"n\":2}]", got.toString());
	}

	@Test
	public void envarsCargoAndGeoIpAreToldOnlyWhenTheyChange() throws Exception {
		// the bundled cargo with its keys in another order, another section changed
		Application app = RuntimeEnvironment.getApplication();
		// Reads the whole raw resource as one token, since "\\A" matches only at the start of the
		// input.
		JSONObject cargo = new JSONObject(new Scanner(app.getResources().openRawResource(app.getResources().getIdentifier(
				"galnofen_envars", "raw", app.getPackageName())), "UTF-8").useDelimiter("\\A").next()).getJSONObject("cargo");
		// The same cargo values under keys in another order, plus a changed "galnofen" section,
		// must not count as a cargo change.
		server.apps().setEnvars("dcportablegameclient", new JSONObject().put("galnofen", new JSONObject().put("sendDeviceBuildData", true))
				.put("cargo", new JSONObject().put("disableSocialSharingNative", cargo.get("disableSocialSharingNative"))
						.put("oauth", cargo.get("oauth"))));
		server.apps().setGeoIp("NZ", "Auckland", "AUK");
		Sdk.start();
		Recorder recorder = new Recorder();
		Callbacks.add(recorder);
		recorder.await("geoIp");
		assertTrue(GalnofenInternal.getInstance().getGalnofenServices().getEnvars().getJson("galnofen").getBoolean("sendDeviceBuildData"));

		server.apps().setEnvars("dcportablegameclient", new JSONObject("{\"cargo\":{\"level\":1}}"));
		// Asks for the envars again after the server's cargo changed, so the cargo callback fires
		// with the new value.
		GalnofenInternal.getInstance().getGalnofenServices().getApiManager().execute("getEnvars", new JSONObject());
		recorder.await("cargo");
		// The first envars, with equal cargo, gave only the geo-IP callback.
		assertEquals("[geoIp(NZ, Auckland, AUK), cargo({\"level\":1})]", recorder.calls.toString());
	}

	@Test
	public void customApiResultsReachEveryChosenCallbackOnceAndDenialStopsCommands() throws Exception {
		server.addCustomApi("rulesEcho", params -> params);
		Sdk.start();
		Recorder own = new Recorder();
		Recorder global = new Recorder();
		Callbacks.add(global);
		InvokeCustomApiCommand command = CustomApis.invokeApi("rulesEcho", new JSONObject().put("a", 1))
				.setCallback(own).setInvokeAllCallbacks(true);
		command.execute();
		// The second execute fails at once with IllegalCommandStateException, so that failure is
		// recorded before the server's result.
		command.execute(); // already run: not sent again
		own.await("customApi(rulesEcho, {\"a\":1}, null, null)");
		global.await("customApi(rulesEcho, {\"a\":1}, null, null)");
		assertEquals("customApi(rulesEcho, {\"a\":1}, null, IllegalCommandStateException)", own.calls.get(0));
		// With setInvokeAllCallbacks(true), the global callback gets the same calls as the
		// command's own callback.
		assertEquals(own.calls.get(0), global.calls.get(0));
		CustomApis.invokeApi("rulesEcho", null).execute(); // no callback of its own: the global one
		global.await("customApi(rulesEcho, {}");
		assertEquals(2, own.calls.size());

		// The two commands after the denial reach the server and fail with ACCESS_DENIED; the
		// global callback is told of the denial only once.
		server.apps().deny("dcportablegameclient");
		CustomApis.invokeApi("rulesEcho", null).setCallback(own).execute();
		CustomApis.invokeApi("rulesEcho", null).setCallback(own).execute();
		Sdk.await(own.calls, 4);
		assertEquals("ACCESS_DENIED", ((CustomApiException) own.exceptions.get(3)).getSubtype());
		assertEquals("denyAccess(ACCESS_ERROR.ACCESS_DENIED)", global.calls.get(3));
		assertEquals(4, global.calls.size()); // told once
		// After the denial, further commands fail before any request, so the server counts four
		// "rulesEcho" requests in all: two before and two during the denial.
		CustomApis.invokeApi("rulesEcho", null).setCallback(own).execute();
		assertEquals("customApi(rulesEcho, null, null, IllegalCommandStateException)", own.calls.get(4));
		assertEquals(4, server.getRequests("rulesEcho").size());
	}

	@Test
	public void deviceCallbacksFollowChangesAndSkipTheOAuthRedirect() throws Exception {
		ActivityController<DCPortableGameClient> game = Sdk.start();
		Recorder recorder = new Recorder();
		Callbacks.add(recorder);
		// The OAuth redirect intent and the following main intent must add no recorded call.
		game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("oauth-com.velvovan.dcportablegameclient://twitter?oauth_verifier=v")));
		game.newIntent(new Intent(Intent.ACTION_MAIN));
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// The first state equals the state at start and the repeated null is no change, so only
		// the switch to offline and the switch back are reported.
		for (NetworkInfo info : new NetworkInfo[] { online, null, null, online }) {
			shadowOf(connectivity).setActiveNetworkInfo(info);
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[online(false), online(true)]", recorder.calls.toString());
	}
}

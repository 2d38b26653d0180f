/*
 * Starts the game against a local BackendServer and checks the SDK's API jobs end to end: custom
 * APIs, envars, geo-IP, deep links, connectivity, access denial and the install referrer. Each
 * test gets a new server started on port 0, and its URL is written into the SDK metadata before
 * any test code starts the SDK; the server is stopped afterwards. Callback results are caught by a
 * Recorder, which tests wait on with await or search with find, while server.getRequests counts
 * what reached the backend.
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

import com.google.gson.reflect.TypeToken;
import com.velvovan.DCPortableGameClient.DCPortableGameClient;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

import backend.BackendError;
import backend.BackendServer;
import example.UnityHostExample;
import galnofen.android.cppwrapper.GalnofenWrapper;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.InstallationTracker;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.bridge.CallbackContextBridge;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The API area's jobs, from the game's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class ApiJobsTest {
	private static final String APP_ID = "dcportablegameclient";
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
	public void customApiAnswersRefusesAndReportsAFailedValidate() throws Exception {
		// A refusal is raised as a BackendError with a type and a subtype, which the client must
		// turn into a CustomApiException carrying the same two values.
		server.addCustomApi("greet", params -> {
			if (params.optString("name").isEmpty()) {
				throw new BackendError("GREET_ERROR", "NO_NAME", "who?");
			}
			try {
				return new JSONObject().put("greeting", "hello " + params.optString("name"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		Sdk.start();
		Recorder recorder = new Recorder();
		CallbackContext context = new CallbackContext();
		// The callback context goes out with the call and comes back to the callback unchanged, as
		// {"req":"7"}.
		context.put("req", "7");
		CustomApis.invokeApi("greet", new JSONObject().put("name", "ann")).setCallback(recorder).setCallbackContext(context).execute();
		assertEquals("customApi(greet, {\"greeting\":\"hello ann\"}, {\"req\":\"7\"}, null)", recorder.await("customApi"));
		// The keys are read through the bridge layer: the context is retained in the ObjectManager
		// to get a handle, and the serialized key set is decoded with a Gson TypeToken.
		Set<String> keys = SerializationHelper.deserialize(CallbackContextBridge.keySet___Set(ObjectManager.retainObject(context)),
				new TypeToken<Set<String>>() {});
		assertEquals(Collections.singleton("req"), keys);

		CustomApis.invokeApi("greet", new JSONObject()).setCallback(recorder).execute();
		recorder.await("customApi(greet, {}, null, CustomApiException)");
		// With no name the server refuses, and the second recorded exception is that refusal.
		CustomApiException refused = (CustomApiException) recorder.exceptions.get(1);
		assertEquals("GREET_ERROR", refused.getType());
		assertEquals("NO_NAME", refused.getSubtype());

		// An empty API name fails on the client with IllegalCommandStateException, so the server
		// still counts only the two greet requests.
		CustomApis.invokeApi("", null).setCallback(recorder).execute();
		assertEquals("customApi(, null, null, IllegalCommandStateException)", recorder.calls.get(2));
		assertEquals(2, server.getRequests("greet").size());
	}

	@Test
	public void envarsFromTheServerChangeTheCargo() throws Exception {
		// The envars are set before the restart so the next boot loads them, and the envars
		// callback is registered before the activity is built so it sees the update.
		server.apps().setEnvars(APP_ID, new JSONObject("{\"cargo\":{\"level\":\"7\"}}"));
		Sdk.restart();
		final boolean[] updated = { false };
		GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter().addCallbackToSystemChannel(new EnvarsLifecycleCallback() {
			public void onEnvarsLoad() {
			}

			public void onEnvarsUpdate() {
				updated[0] = true;
			}
		});
		Robolectric.buildActivity(DCPortableGameClient.class).setup();
		Recorder recorder = new Recorder();
		Callbacks.add(recorder);
		assertEquals("cargo({\"level\":\"7\"})", recorder.await("cargo"));
		assertTrue(updated[0]);
		assertEquals("7", GalnofenWrapper.getCargo().getString("level"));
	}

	@Test
	public void geoIpAccessDeniedConnectivityAndDeepLinkCallbacks() throws Exception {
		server.apps().setGeoIp("NZ", "Auckland", "AUK");
		// The recorder is added after the start, yet the deepLink result still shows up through
		// replay; the link is split into scheme, host, path and query params, with slashes escaped
		// in the JSON.
		ActivityController<DCPortableGameClient> game = Sdk.start(new Intent(Intent.ACTION_VIEW, Uri.parse("dcgame://open/level?id=7")));
		Recorder recorder = new Recorder();
		Callbacks.add(recorder); // what came before it is replayed
		assertEquals("deepLink({\"url\":\"dcgame:\\/\\/open\\/level?id=7\",\"scheme\":\"dcgame\",\"host\":\"open\","
				+ "\"path\":\"\\/level\",\"params\":{\"id\":\"7\"}})", recorder.find("deepLink"));
		assertEquals("geoIp(NZ, Auckland, AUK)", recorder.await("geoIp"));
		assertEquals("NZ", GalnofenInternal.getInstance().getGalnofenContext().getGeoIpLocation().getCountry());

		// A later link through newIntent gives a second deepLink, with the params in the order of
		// the query.
		game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/gift?code=A1&from=bob")));
		assertTrue(recorder.find("deepLink({\"url\":\"https:").contains("\"params\":{\"code\":\"A1\",\"from\":\"bob\"}"));

		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active Wi-Fi network marked DISCONNECTED, followed by the connectivity broadcast,
		// makes the SDK report online(false).
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		recorder.await("online(false)");

		// Once the server denies the app, the next API call ends in denyAccess, the app is marked
		// unauthorized, and the ready check throws.
		server.apps().deny(APP_ID);
		CustomApis.invokeApi("greet", null).setCallback(recorder).execute();
		assertEquals("denyAccess(ACCESS_ERROR.ACCESS_DENIED)", recorder.await("denyAccess"));
		assertFalse(GalnofenInternal.getInstance().getGalnofenContext().isApplicationAuthorized());
		try {
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			fail("authorized after the server denied access");
		} catch (IllegalCommandStateException expected) {
		}
	}

	@Test
	public void installReferrerIsSentOnce() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The referrer broadcast is sent before the SDK starts, and idling the main looper lets
		// the app receive it.
		app.sendBroadcast(new Intent(InstallationTracker.ACTION_GOOGLE_INSTALL_REFERRER).setPackage(app.getPackageName())
				.putExtra("referrer", "utm_source=ad"));
		shadowOf(Looper.getMainLooper()).idle();
		Sdk.start();
		final String installId = DeviceIdentifiers.getInstallationId().getId();
		Sdk.await(new Callable<Boolean>() {
			public Boolean call() {
				return server.getInstallReferrer(installId) != null;
			}
		});
		assertEquals("utm_source=ad", server.getInstallReferrer(installId).getString("referrer"));
		// A second boot must not send the referrer again, so setInstallReferrer is counted only
		// after that boot's requests have arrived.
		Sdk.start();
		Sdk.await(new Callable<Boolean>() {
			public Boolean call() {
				return server.getRequests("getEnvars").size() == 2; // the second boot's calls went out
			}
		});
		assertEquals(1, server.getRequests("setInstallReferrer").size());
	}

	@Test
	public void unityHostExampleRunsTheCustomApiBridgeJob() throws Exception {
		UnityHostExample host = new UnityHostExample();
		// stop runs in finally, so the host is stopped even when run throws; the first message
		// received must start with the greet result.
		host.start();
		try {
			host.run();
		} finally {
			host.stop();
		}
		assertTrue(host.received.get(0), host.received.get(0).startsWith("onInvokeCustomApi(1, 42, greet, {\"greeting\":\"hello unity\"}"));
	}
}

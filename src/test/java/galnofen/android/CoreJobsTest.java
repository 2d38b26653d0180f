/*
 * Exercises the SDK core from a started game: readiness and age rating, device identifiers,
 * privacy preferences, video sharing driven by the cargo, and OAuth connectors. Calls from Java
 * into the native engine are recorded as strings in Engine.calls. Tests find them by prefix
 * through nativeCall and wait for them with awaitCall. The Config annotation has Robolectric
 * instrument the game client package, so its classes run against Robolectric's shadows. The OAuth
 * tests start a loopback HTTP server or OAuth provider and shut it down in a finally block.
 */
package galnofen.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velvovan.DCPortableGameClient.DCPortableGameClient;
import com.velvovan.DCPortableGameClient.OAuthConnector;
import com.velvovan.DCPortableGameClient.SocialShareNativeController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.Callable;

import engine.Engine;
import oauth.OAuthProvider;
import galnofen.android.cppwrapper.GalnofenWrapper;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.OptOutChangeCallback;
import galnofen.bridge.DeviceIdentifierBridge;
import galnofen.bridge.DeviceIdentifiersBridge;
import galnofen.bridge.GalnofenClientBridge;
import galnofen.bridge.PrivacyPreferencesBridge;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The SDK core's jobs, from the game's start. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class CoreJobsTest {

	@Before
	public void reset() {
		Engine.reset();
		// getService caches connectors in instantMap and returns the same one twice. Clearing it
		// makes each test build its own connectors.
		OAuthConnector.instantMap.clear();
	}

	@Test
	public void bootReadyAndAgeRating() throws Exception {
		// restart returns the SDK to an unbooted state, so isReady is false until start.
		Sdk.restart();
		assertFalse(GalnofenClientBridge.isReady___boolean());
		Activity activity = Sdk.start().get();
		assertTrue(GalnofenClientBridge.isReady___boolean());
		assertSame(activity, Bridge.getActivity());
		// the app's settings say Mixed: it starts as Child, and only Child moves to Adult
		assertEquals(AgeRating.Child.ordinal(), GalnofenClientBridge.getAgeRating___AgeRating());
		// While the rating is Child, a request for Mixed is ignored.
		GalnofenClientBridge.setAgeRating___void_AgeRating(AgeRating.Mixed.ordinal());
		assertEquals(AgeRating.Child, GalnofenClient.getAgeRating());
		GalnofenClientBridge.setAgeRating___void_AgeRating(AgeRating.Adult.ordinal());
		assertEquals(AgeRating.Adult.ordinal(), GalnofenClientBridge.getAgeRating___AgeRating());
		GalnofenClientBridge.setAgeRating___void_AgeRating(7); // no such rating: nothing changes
		assertEquals(AgeRating.Adult.ordinal(), GalnofenClientBridge.getAgeRating___AgeRating());
	}

	@Test
	public void deviceIdentifiersAndInstallIdAcrossRestart() throws Exception {
		// The Android id is fixed before start, so every identifier derived from it has a known
		// value.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		Sdk.start();
		// The bridge returns JSON that deserializes to a DeviceIdentifier. ObjectManager supplies
		// the handle that the bridge getters take.
		DeviceIdentifier installId = SerializationHelper.deserialize(DeviceIdentifiersBridge.getInstallationId___DeviceIdentifier(),
				new TypeToken<DeviceIdentifier>() {});
		long handle = ObjectManager.getObjectID(installId);
		// The install id is 32 lowercase hex characters.
		assertTrue(DeviceIdentifierBridge.getId___String(handle).matches("[0-9a-f]{32}"));
		assertEquals(DeviceIdentifier.Type.InstallId.ordinal(), DeviceIdentifierBridge.getType___DeviceIdentifier_Type(handle));
		assertEquals("0123456789abcdef", DeviceIdentifiers.getAndroidId().getId());
		assertEquals("fe5567e8d769550852182cdf69d74bb16dff8e29", DeviceIdentifiers.getOdin1().getId());
		assertEquals("0123456789abcdef", DeviceIdentifiers.getOpenUdid().getId());
		assertEquals(DeviceIdentifier.Type.MacAddress, DeviceIdentifiers.getMacAddress().getType());

		// A second start returns the same install id, so it is stored on the device rather than
		// made anew at each start.
		Sdk.start();
		assertEquals(installId.getId(), DeviceIdentifiers.getInstallationId().getId());
	}

	@Test
	public void privacyPreferencesPersistAndAreAnnounced() throws Exception {
		Sdk.start();
		// A one-element array serves as a counter that the anonymous callback can change.
		final int[] changes = { 0 };
		GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter().addCallbackToSystemChannel(new OptOutChangeCallback() {
			@Override
			public void onOptOutChange() {
				changes[0]++;
			}
		});
		assertFalse(PrivacyPreferencesBridge.isLimitDataUsage___boolean());
		PrivacyPreferencesBridge.setLimitDataUsage___void_boolean(true);
		PrivacyPreferences.setOptOutTargetedAds(true);
		PrivacyPreferences.setOptOutLocationTracking(true);
		PrivacyPreferences.setOptOutPersonalIdentification(true);
		PrivacyPreferences.setOptOutPersonalIdentification(true); // no change, not announced
		// Four settings actually changed, and each change was announced once.
		assertEquals(4, changes[0]);

		Sdk.start();
		// All four opt-outs are read back after a restart, so they are persisted.
		assertTrue(PrivacyPreferencesBridge.isLimitDataUsage___boolean());
		assertTrue(PrivacyPreferences.isOptOutTargetedAds() && PrivacyPreferences.isOptOutLocationTracking()
				&& PrivacyPreferences.isOptOutPersonalIdentification());
		// With these opt-outs in place, advertising id tracking reads false.
		assertFalse(GalnofenInternal.getInstance().getGalnofenServices().getOptOut().getAdvertisingIdTracking());
	}

	@Test
	public void cargoAndVideoShare() throws Exception {
		DCPortableGameClient activity = Sdk.start().get();
		JSONObject cargo = GalnofenWrapper.getCargo();
		// The cargo loaded at start holds the OAuth consumer keys, keyed by service name.
		assertEquals("TWITTER_CONSUMER_KEY", cargo.getJSONObject("oauth").getJSONObject("twitter").getString("consumer_key"));

		SocialShareNativeController.shareVideo("/no/such/video.mp4");
		// A path that does not exist fails before any app is looked for.
		assertEquals("nativeOnShareFailed(File not found)", nativeCall("nativeOnShareFailed"));

		// Mounting external storage lets the clip be written and then found by the share.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
		OutputStream out = new FileOutputStream(video);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		SocialShareNativeController.shareVideo(video.getPath()); // no app takes videos yet
		assertEquals("nativeOnShareFailed(No app available for sharing)", nativeCall("nativeOnShareFailed(No"));
		// Registers two activities that accept a video/mp4 send, so the next share has targets to
		// choose from.
		for (String app : new String[] { "com.example.video", "com.example.blocked" }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app;
			info.activityInfo.name = app + ".Share";
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/mp4"), info);
		}
		// newer envars disable one app for video sharing
		GalnofenInternal.getInstance().getGalnofenServices().getEnvars().update(
				new JSONObject("{\"cargo\":{\"disableSocialSharingNative\":{\"video\":[\"com.example.blocked\"]}}}"));
		// The share now opens a chooser. The blocked package is left out, so the only target is
		// com.example.video and no initial intents are added.
		SocialShareNativeController.shareVideo(video.getPath());

		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		assertEquals(SocialShareNativeController.SOCIALSHARE_VIDEO_REQUEST_CODE, chooser.requestCode);
		Intent target = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.video", target.getComponent().getPackageName());
		assertEquals(0, chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
		// An OK result for the chooser's request reports completion to the engine.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertNotNull(nativeCall("nativeOnShareCompleted"));
	}

	@Test
	public void oauthServiceTokensRestAndRedirect() throws Exception {
		// The server echoes the method, the URI and the body, and appends " signed" when the
		// Authorization header carries oauth_token="tok". Replies therefore show whether a request
		// was signed with the token set below.
		HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		api.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				String auth = exchange.getRequestHeaders().getFirst("Authorization");
				// The \A delimiter reads the whole body as one token. An empty body yields no
				// token, hence the empty-string fallback.
				Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
				String body = in.hasNext() ? in.next() : "";
				byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body
						+ (auth != null && auth.contains("oauth_token=\"tok\"") ? " signed" : "")).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		api.start();
		try {
			ActivityController<DCPortableGameClient> game = Sdk.start();
			OAuthConnector twitter = OAuthConnector.getService("twitter");
			assertNotNull(twitter);
			assertSame(twitter, OAuthConnector.getService("twitter"));
			assertNull(OAuthConnector.getService("facebook")); // not in the cargo's oauth section

			// Before any token is set, the access token is an empty string.
			assertEquals("", twitter.getOAuthAccessToken());
			twitter.setOAuthToken("tok", "sec");
			// The next getService builds a fresh connector, which has to load the token from
			// storage.
			OAuthConnector.instantMap.clear();
			twitter = OAuthConnector.getService("twitter");
			assertEquals("sec", twitter.getOAuthSecret()); // kept across connectors

			// Points the connector at the loopback server.
			twitter.setEndpoint("http://" + api.getAddress().getAddress().getHostAddress() + ":" + api.getAddress().getPort() + "/");
			// The GET's JSON parameters become a query string, and the POST's become a form body.
			twitter.get(7, "timeline", "{\"count\":\"2\"}");
			twitter.post(8, "update", "{\"status\":\"hi\"}");
			// The two requests may finish in either order, so each completion is awaited on its
			// own.
			awaitCall("nativeOnRequestComplete(8");
			awaitCall("nativeOnRequestComplete(7");
			// The GET has an empty body, which leaves two spaces before " signed".
			assertEquals("nativeOnRequestComplete(7, twitter, 200, GET /timeline?count=2  signed)", nativeCall("nativeOnRequestComplete(7"));
			assertEquals("nativeOnRequestComplete(8, twitter, 200, POST /update status=hi signed)", nativeCall("nativeOnRequestComplete(8"));

			// With the server stopped, the next request reports a failure for its id.
			api.stop(0);
			twitter.get(9, "timeline", "");
			awaitCall("nativeOnRequestFailed(9, twitter)");

			twitter.clearOAuthToken();
			assertEquals("", twitter.getOAuthAccessToken());

			// the browser's redirect reaches the token exchange, which fails here: no sign-in was started
			game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("oauth-com.velvovan.dcportablegameclient://twitter?oauth_verifier=v1")));
			awaitCall("nativeOnAuthenticationFailed(twitter)");
		} finally {
			api.stop(0);
		}
	}

	@Test
	public void oauthSignInThroughTheProviderStandIn() throws Exception {
		// A local OAuth provider on a free port. Its port becomes the JVM's HTTP proxy below.
		OAuthProvider provider = OAuthProvider.start(0);
		// scribe's plain-http Tumblr endpoints reach the stand-in as the JVM's HTTP proxy
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(provider.getPort()));
		try {
			ActivityController<DCPortableGameClient> game = Sdk.start();
			JSONObject app = GalnofenWrapper.getCargo().getJSONObject("oauth").getJSONObject("tumblr");
			provider.addConsumer(app.getString("consumer_key"), app.getString("consumer_secret"));
			// authenticate sends the user to the provider's authorize URL in a browser activity.
			OAuthConnector.getService("tumblr").authenticate();
			ShadowActivity browser = shadowOf(game.get());
			// The browser start arrives after authenticate returns, so it is polled for.
			Sdk.await(() -> browser.peekNextStartedActivity() != null);
			Uri authorize = browser.getNextStartedActivity().getData();
			assertEquals("https://www.tumblr.com/oauth/authorize", authorize.buildUpon().clearQuery().toString());
			String redirect = provider.approve(authorize.getQueryParameter("oauth_token")); // the user allows it

			// A redirect with a wrong verifier fails the token exchange before the correct one is
			// tried.
			game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect.replaceAll("oauth_verifier=\\w+", "oauth_verifier=wrong"))));
			awaitCall("nativeOnAuthenticationFailed(tumblr)");
			game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
			awaitCall("nativeOnAuthenticationSuccess(tumblr");
			// Clearing the cache forces a new connector, which has to read the token back from
			// storage.
			OAuthConnector.instantMap.clear();
			OAuthConnector tumblr = OAuthConnector.getService("tumblr");
			tumblr.setEndpoint("http://api.tumblr.com/v2/");
			tumblr.post(4, "user/like", "{\"id\":\"9\"}"); // after a restart, with the token kept in the preferences only
			awaitCall("nativeOnRequestComplete(4");
			String token = tumblr.getOAuthAccessToken();
			// The success call carries the token and secret, and they equal what the new connector
			// loaded.
			assertEquals("nativeOnAuthenticationSuccess(tumblr, " + token + ", " + tumblr.getOAuthSecret() + ")",
					nativeCall("nativeOnAuthenticationSuccess"));

			// The provider answers a signed request with its method, the full URL and the token it
			// saw.
			assertEquals("nativeOnRequestComplete(4, tumblr, 200, POST http://api.tumblr.com/v2/user/like for " + token + ")",
					nativeCall("nativeOnRequestComplete(4"));
			tumblr.get(3, "user/info", "{\"limit\":\"1\"}");
			awaitCall("nativeOnRequestComplete(3");
			assertEquals("nativeOnRequestComplete(3, tumblr, 200, GET http://api.tumblr.com/v2/user/info for " + token + ")",
					nativeCall("nativeOnRequestComplete(3"));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			provider.stop();
		}
	}

	/** The first native call recorded that starts with that text, or null. */
	private static String nativeCall(String prefix) {
		// Scans in recording order, so the earliest matching call wins.
		for (String call : Engine.calls) {
			if (call.startsWith(prefix)) {
				return call;
			}
		}
		return null;
	}

	/**
	 * Polls through Sdk.await until some recorded native call starts with the prefix.
	 */
	private static void awaitCall(final String prefix) throws Exception {
		Sdk.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return nativeCall(prefix) != null;
			}
		});
	}
}

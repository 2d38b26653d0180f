/*
 * Drives the apps jobs end to end through the bridge layer: string and handle calls, with results
 * arriving as JSON strings. Each test runs against a BackendServer made fresh for that test. A
 * test starts the game with Sdk.start and registers a UnityProxy with CallbackManager that copies
 * callback arguments into a list. It then builds a command through a bridge factory, gives it a
 * callback id, executes it, and waits with Sdk.await until the list reaches the expected size.
 * StoreHost.id and ids turn returned JSON back into object handles, and the backend's helper
 * objects are read afterwards to check what actually reached it.
 */
package galnofen.android;

import static galnofen.android.StoreHost.id;
import static galnofen.android.StoreHost.ids;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.appstate.AppStates;
import galnofen.android.appstate.VersionConflict;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiManager;
import galnofen.bridge.AppBridge;
import galnofen.bridge.AppStoreBridge;
import galnofen.bridge.AppsBridge;
import galnofen.bridge.FindAppsCallbackProxy;
import galnofen.bridge.FindAppsCommandBridge;
import galnofen.bridge.appevent.AppEventsBridge;
import galnofen.bridge.appevent.ReportAppEventCallbackProxy;
import galnofen.bridge.appevent.ReportAppEventCommandBridge;
import galnofen.bridge.appstate.AppStateBridge;
import galnofen.bridge.appupgradenotification.AppUpgradeNotificationBridge;
import galnofen.bridge.appupgradenotification.ReceiveAppUpgradeNotificationCallbackProxy;
import galnofen.bridge.appstate.AppStatesBridge;
import galnofen.bridge.appstate.BackupAppStateCallbackProxy;
import galnofen.bridge.appstate.BackupAppStateCommandBridge;
import galnofen.bridge.appstate.ResolveAppStateVersionConflictCallbackProxy;
import galnofen.bridge.appstate.ResolveAppStateVersionConflictCommandBridge;
import galnofen.bridge.appstate.RestoreAppStateCallbackProxy;
import galnofen.bridge.appstate.RestoreAppStateCommandBridge;
import galnofen.bridge.appstate.VersionConflictBridge;
import galnofen.bridgehelper.CallbackManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of apps (apps and app store, app events, app state, upgrade notification), from the game's start. */
@RunWith(RobolectricTestRunner.class)
public class AppsJobsTest {
	/**
	 * Replaced in every test, so no apps, backups or upgrade settings carry over from one test to
	 * the next.
	 */
	private BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = BackendServer.start(0);
		// Set before any test calls Sdk.start, so the SDK's API URL points at this test's backend
		// instead of whatever the metadata held before.
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
	}

	@After
	public void stopBackend() {
		// Paired with startBackend so every test gets its own server.
		server.stop();
	}

	@Test
	public void findAppsPagedLaunchAndAppStore() throws Exception {
		// Registers a1 to a3, each with a package name and a web URL. With a page size of 2, the
		// three known apps come back as a page of two followed by a page of one.
		for (String n : new String[] { "1", "2", "3" }) {
			server.apps().addApp(new JSONObject().put("appId", "a" + n).put("name", "App " + n)
					.put("packageName", "com.example.app" + n).put("appUrl", "https://apps.example.com/" + n));
		}
		server.apps().setPageSize(2);
		Activity activity = Sdk.start().get();
		// Only app1 is made to look installed, by registering its main activity with a launcher
		// filter. The launch checks below depend on telling installed apps from apps that are not
		// installed.
		ComponentName installed = new ComponentName("com.example.app1", "com.example.app1.Main");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(installed);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(installed, launcher);

		// Each row holds the callback id, the app handles JSON, the handle of the next-page
		// command, and the error.
		final List<String[]> pages = new ArrayList<String[]>();
		CallbackManager.addUnityProxy(FindAppsCallbackProxy.class.getName(), new FindAppsCallbackProxy.UnityProxy() {
			@Override
			public void onFindApps(int callbackType, int callbackId, String apps, String more, String callbackContext, String e) {
				pages.add(new String[] { callbackId + "", apps, more, e });
			}
		});
		// The id "unknown" matches no app. The two pages together hold exactly a1, a2 and a3, so
		// it yields no entry.
		long find = id(AppsBridge.find___FindAppsCommand_String("{\"value0\":[\"a1\",\"unknown\",\"a2\",\"a3\"]}"));
		FindAppsCommandBridge.setCallback___FindAppsCommand_FindAppsCallback(find, 7);
		// An empty string from validate means the command may run.
		assertEquals("", FindAppsCommandBridge.validate___void(find));
		FindAppsCommandBridge.execute___Void(find);
		Sdk.await(pages, 1);
		// The first page holds a1 and a2, in the order they were asked for.
		List<Long> first = ids(pages.get(0)[1]);
		assertEquals("7", pages.get(0)[0]);
		assertEquals(2, first.size());
		assertEquals("a1", AppBridge.getAppId___String(first.get(0)));
		assertEquals("App 2", AppBridge.getName___String(first.get(1)));
		// The third field of a page row is the handle of a follow-up FindAppsCommand. Executing it
		// delivers the next page to the same callback, so pages now grows to two rows.
		FindAppsCommandBridge.execute___Void(id(pages.get(0)[2]));
		Sdk.await(pages, 2);
		long third = id(pages.get(1)[1]);
		assertEquals("com.example.app3", AppBridge.getPackageName___String(third));
		assertNull(pages.get(1)[2]); // last page: no more
		assertNull(pages.get(1)[3]);

		AppBridge.launch___void(third); // not installed: its URL
		assertEquals(Uri.parse("https://apps.example.com/3"), shadowOf(activity).getNextStartedActivity().getData());
		// The app store in this environment has the id googleplay and does not support login or
		// logout.
		assertEquals("googleplay", AppStoreBridge.getAppStoreId___String());
		assertEquals("Google Play", AppStoreBridge.getName___String());
		assertFalse(AppStoreBridge.supportsLoginLogout___boolean());
		// launchApp takes the app as a JSON object with its handle under "id".
		AppStoreBridge.launchApp___void_App("{\"id\":" + third + "}"); // not installed: its store page
		assertEquals(Uri.parse("market://details?id=com.example.app3"), shadowOf(activity).getNextStartedActivity().getData());
		AppStoreBridge.launchApp___void_App("{\"id\":" + first.get(0) + "}"); // installed: the app
		assertEquals(installed, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void reportedAppEventReachesTheHostAndTrackers() throws Exception {
		Sdk.start();
		final List<String> tracked = new ArrayList<String>();
		// A system-channel callback receives the event with a typed parameter map and the current
		// activity. It sees the same report the host does.
		GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter().addCallbackToSystemChannel(new ReportAppEventCallback() {
			@Override
			public void onReportAppEvent(String name, Map<String, String> parameters, Activity activity, CallbackContext callbackContext) {
				tracked.add(name + parameters + (activity != null)); // as a plugin that tracks events
			}
		});
		final List<String> host = new ArrayList<String>();
		CallbackManager.addUnityProxy(ReportAppEventCallbackProxy.class.getName(), new ReportAppEventCallbackProxy.UnityProxy() {
			@Override
			public void onReportAppEvent(int callbackType, int callbackId, String name, String parameters, String callbackContext) {
				host.add(callbackId + " " + name + " " + parameters);
			}
		});
		// The report command runs synchronously: both lists are checked right after execute, with
		// no await.
		long report = id(AppEventsBridge.report___ReportAppEventCommand_String("levelUp"));
		ReportAppEventCommandBridge.addParameter___ReportAppEventCommand_String_String(report, "level", "7");
		ReportAppEventCommandBridge.setCallback___ReportAppEventCommand_ReportAppEventCallback(report, 3);
		assertEquals("", ReportAppEventCommandBridge.validate___void(report));
		ReportAppEventCommandBridge.execute___Void(report);
		// The host gets callback id 3, the name, and the parameters serialized as a list of
		// key/value entries under value0. The system callback gets a Map, which prints as
		// {level=7}, and a non-null activity.
		assertEquals("[3 levelUp {\"value0\":[{\"key\":\"level\",\"value\":\"7\"}]}]", host.toString());
		assertEquals("[levelUp{level=7}true]", tracked.toString());
		ReportAppEventCommandBridge.setParameters___ReportAppEventCommand_HashMap(report, "{\"value0\":[{\"key\":\"note\"}]}"); // a parameter without a value
		// The entry without a value round-trips unchanged, still with no value key.
		assertEquals("{\"value0\":[{\"key\":\"note\"}]}", ReportAppEventCommandBridge.getParameters___Map(report));
	}

	@Test
	public void appStateBackupConflictResolveAndRestore() throws Exception {
		Sdk.start();
		long state = id(AppStatesBridge.getDefaultAppState___AppState());
		// Like validate, set returns an empty string when it succeeds.
		assertEquals("", AppStateBridge.set___void_String_String(state, "level", "3"));
		AppStateBridge.set___void_String_String(state, "coins", "50");
		// Only saved values outlive a restart, so save comes before the second Sdk.start.
		assertEquals("", AppStateBridge.save___void(state));
		Sdk.start(); // kept on the device
		state = id(AppStatesBridge.getDefaultAppState___AppState());
		// Bridge getters wrap their result as value0.
		assertEquals("{\"value0\":\"3\"}", AppStateBridge.get___String_String(state, "level"));
		final List<String> done = new ArrayList<String>();
		// All three proxies append to done, so a single size count tracks whichever backup,
		// restore or resolve finishes next.
		CallbackManager.addUnityProxy(BackupAppStateCallbackProxy.class.getName(), new BackupAppStateCallbackProxy.UnityProxy() {
			@Override
			public void onBackupAppState(int callbackType, int callbackID, String keyspace, String callbackContext, String exception) {
				done.add("backup " + keyspace + " " + exception);
			}
		});
		final List<String> conflicts = new ArrayList<String>();
		CallbackManager.addUnityProxy(RestoreAppStateCallbackProxy.class.getName(), new RestoreAppStateCallbackProxy.UnityProxy() {
			@Override
			public void onRestoreAppState(int callbackType, int callbackID, String keyspace, String conflict, String callbackContext, String exception) {
				done.add("restore " + keyspace + " " + exception);
				conflicts.add(conflict);
			}
		});
		CallbackManager.addUnityProxy(ResolveAppStateVersionConflictCallbackProxy.class.getName(), new ResolveAppStateVersionConflictCallbackProxy.UnityProxy() {
			@Override
			public void onResolveAppStateVersionConflict(int callbackType, int callbackID, String keyspace, int strategy, String callbackContext, String exception) {
				done.add("resolve " + keyspace + " " + strategy + " " + exception);
			}
		});
		long backup = id(AppStateBridge.backup___BackupAppStateCommand(state));
		BackupAppStateCommandBridge.setCallback___BackupAppStateCommand_BackupAppStateCallback(backup, 1);
		BackupAppStateCommandBridge.execute___Void(backup);
		Sdk.await(done, 1);
		assertEquals("backup default null", done.get(0));
		// With no member made current, the backup is filed under the installation id and the
		// keyspace name.
		String installId = DeviceIdentifiers.getInstallationId().getId();
		JSONObject backedUp = server.appStates().getBackup(installId, "default");
		assertEquals("{\"level\":\"3\",\"coins\":\"50\"}", backedUp.getJSONObject("data").toString());
		// The backup records the device model as its device name.
		assertEquals(android.os.Build.MODEL, backedUp.getString("deviceName"));

		// Runs once per strategy. Each pass seeds the backend with another device's copy holding
		// level 9, so every restore meets a conflict again.
		for (VersionConflict.ResolutionStrategy strategy : VersionConflict.ResolutionStrategy.values()) {
			server.appStates().putBackup(installId, "default", "Other phone", new JSONObject().put("level", "9"));
			long restore = id(AppStateBridge.restore___RestoreAppStateCommand(state));
			RestoreAppStateCommandBridge.setCallback___RestoreAppStateCommand_RestoreAppStateCallback(restore, 2);
			RestoreAppStateCommandBridge.execute___Void(restore);
			// Waiting for done.size() + 1 waits for just this restore's callback.
			Sdk.await(done, done.size() + 1);
			// The restore callback's conflict string is the handle of a VersionConflict.
			long conflict = id(conflicts.get(conflicts.size() - 1));
			assertEquals("Other phone", VersionConflictBridge.getDeviceName___String(conflict));
			assertEquals("{\"level\":\"9\"}", VersionConflictBridge.getData___JSONObject(conflict));
			assertEquals("{\"value0\":\"3\"}", AppStateBridge.get___String_String(state, "level")); // not yet
			// The strategy crosses the bridge as its ordinal.
			long resolve = id(VersionConflictBridge.resolve___ResolveAppStateVersionConflictCommand_VersionConflict_ResolutionStrategy(conflict, strategy.ordinal()));
			ResolveAppStateVersionConflictCommandBridge.setCallback___ResolveAppStateVersionConflictCommand_ResolveAppStateVersionConflictCallback(resolve, 3);
			ResolveAppStateVersionConflictCommandBridge.execute___Void(resolve);
			Sdk.await(done, done.size() + 1);
			assertEquals("resolve default " + strategy.ordinal() + " null", done.get(done.size() - 1));
			JSONObject kept = server.appStates().getBackup(installId, "default").getJSONObject("data");
			// After resolving, the backend copy always equals the local state. UseLocal keeps
			// level 3, and every other strategy takes level 9 from the backend's copy.
			assertEquals(AppStates.getDefaultAppState().toJson().toString(), kept.toString());
			assertEquals(strategy == VersionConflict.ResolutionStrategy.UseLocal ? "3" : "9", kept.getString("level"));
		}
		// After any strategy other than UseLocal, the local state is the backend's copy, which
		// holds only level. So coins is gone even if UseLocal ran last.
		assertEquals("{\"value0\":false}", AppStateBridge.containsKey___boolean_String(state, "coins"));

		// a keyspace this device never had: the backend's copy is loaded and kept
		server.appStates().putBackup(installId, "slot2", "Other phone", new JSONObject().put("hero", "mage"));
		// A keyspace that was never set or saved on this device.
		long slot2 = id(AppStatesBridge.getAppState___AppState_String("slot2"));
		long restore = id(AppStateBridge.restore___RestoreAppStateCommand(slot2));
		RestoreAppStateCommandBridge.setCallback___RestoreAppStateCommand_RestoreAppStateCallback(restore, 4);
		RestoreAppStateCommandBridge.execute___Void(restore);
		Sdk.await(done, done.size() + 1);
		// A null exception together with a null conflict means the restore loaded the backend's
		// data without asking the host.
		assertEquals("restore slot2 null", done.get(done.size() - 1));
		assertNull(conflicts.get(conflicts.size() - 1));
		// Another start reads slot2 from the device, which shows that the restore saved it there.
		Sdk.start();
		assertEquals("mage", AppStates.getAppState("slot2").get("hero"));
	}

	@Test
	public void appUpgradeNotificationOpensTheStorePage() throws Exception {
		// The backend announces version 4, marked critical, for this app. Starting as version 3
		// makes the installed game older than that.
		server.appUpgrades().setLatestVersion("dcportablegameclient", 4, "Version 4 is out", true);
		Activity activity = startVersion(3);
		final List<String> notices = new ArrayList<String>();
		String proxy = ReceiveAppUpgradeNotificationCallbackProxy.class.getName();
		CallbackManager.addUnityProxy(proxy, new ReceiveAppUpgradeNotificationCallbackProxy.UnityProxy() {
			@Override
			public void onReceiveAppUpgradeNotification(int callbackType, int callbackHandle, String notification) {
				notices.add(notification);
			}
		});
		// Retain is paired with release in the finally block, so the proxy's hold ends even when
		// an assertion fails.
		CallbackManager.retainCallback(proxy);
		try {
			Sdk.await(notices, 1); // came with the replies to boot's calls
			long notice = id(notices.get(0));
			assertEquals("Version 4 is out", AppUpgradeNotificationBridge.getText___String(notice));
			assertTrue(AppUpgradeNotificationBridge.isCritical___boolean(notice));
			// Opening the store for the notice targets the store page of the game's own package.
			AppUpgradeNotificationBridge.gotoAppStore___void(notice);
			assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
		} finally {
			CallbackManager.releaseCallback(proxy);
		}
	}

	/** Starts the game as installed in that version. */
	static Activity startVersion(int versionCode) throws Exception {
		// Robolectric's package info is mutable, so setting versionCode before start makes the SDK
		// see that as the installed version.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = versionCode;
		return Sdk.start().get();
	}
}

/*
 * Checks the rules behind the apps jobs through the SDK's Java API rather than the bridge, against
 * a BackendServer made fresh for each test. Lambdas passed as callbacks append their results to
 * lists that Sdk.await polls. The tests cover commands that refuse bad input without contacting
 * the backend, a second run of a command, persistence of only saved values per keyspace, and error
 * codes that reach callbacks while local data stays. They also cover backups filed under the
 * current member and when an upgrade notice is delivered.
 */
package galnofen.android;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import backend.BackendServer;
import galnofen.android.appevent.AppEvents;
import galnofen.android.appstate.AppState;
import galnofen.android.appstate.AppStates;
import galnofen.android.appstate.VersionConflict;
import galnofen.android.appupgradenotification.ReceiveAppUpgradeNotificationCallback;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.membership.Identity;
import galnofen.android.membership.Member;
import galnofen.android.membership.MemberProfile;
import galnofen.android.membership.Members;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the apps' jobs rest on: argument checks, failures at the callbacks, what the device keeps, upgrade notices. */
@RunWith(RobolectricTestRunner.class)
public class AppsRulesTest {
	private BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = BackendServer.start(0);
		// Must come before any Sdk.start so API calls reach this test's backend.
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	@Test
	public void commandsRefuseMissingArgumentsAndASecondRun() throws Exception {
		Sdk.start();
		final List<Object> found = new ArrayList<Object>();
		// Records either the exception or the apps list, so each result occupies one slot in
		// order.
		FindAppsCallback callback = (apps, more, context, e) -> found.add(e != null ? e : apps);
		// An empty id array fails validation. The callback receives the error directly and no
		// findApps request is sent.
		Apps.find(new String[0]).setCallback(callback).execute();
		assertTrue(found.get(0) instanceof IllegalCommandStateException);
		assertTrue(server.getRequests("findApps").isEmpty());

		// A command that passed validation can still run only once.
		FindAppsCommand find = Apps.find(new String[] { "none" }).setCallback(callback);
		find.execute();
		Sdk.await(found, 2);
		assertEquals(new ArrayList<App>(), found.get(1)); // no such app: an empty last page
		find.execute();
		assertTrue(found.get(2) instanceof IllegalCommandStateException); // already run

		List<String> reported = new ArrayList<String>();
		Callbacks.add((galnofen.android.appevent.ReportAppEventCallback) (name, parameters, activity, context) -> reported.add(name));
		// A report with an empty name never reaches the callbacks, while a null parameter map is
		// accepted. So only "opened" is recorded.
		AppEvents.report("", null).execute();
		AppEvents.report("opened", null).execute();
		assertEquals(Arrays.asList("opened"), reported);
	}

	@Test
	public void appStateKeepsOnlySavedValuesPerKeyspace() throws Exception {
		Sdk.start();
		AppState one = AppStates.getAppState("one");
		// Asking for the same keyspace twice returns the same instance.
		assertSame(one, AppStates.getAppState("one"));
		one.set("x", "1");
		one.set("y", "2");
		// Unsetting before save means y is never stored.
		one.unset("y");
		one.save();
		one.set("z", "3"); // not saved
		// The default keyspace is separate: its x is "other", while keyspace "one" keeps x as 1.
		AppStates.getDefaultAppState().set("x", "other");
		AppStates.getDefaultAppState().save();

		// After the restart only x remains in "one": y was unset, and z was set after save.
		Sdk.start();
		one = AppStates.getAppState("one");
		Iterator<String> keys = one.getKeys();
		assertEquals("x", keys.next());
		assertFalse(keys.hasNext());
		assertFalse(one.containsKey("z"));
		assertEquals("1", one.get("x"));
		assertEquals("other", AppStates.getDefaultAppState().get("x"));
	}

	@Test
	public void appStateFailuresReachTheCallbacksAndLeaveTheDeviceCopy() throws Exception {
		Sdk.start();
		AppState state = AppStates.getAppState("rules");
		state.set("a", "1");
		final List<Object> results = new ArrayList<Object>();
		// Restoring a keyspace with nothing backed up reports no conflict and no error.
		state.restore().setCallback((keyspace, conflict, context, e) -> results.add(keyspace + conflict + e)).execute();
		Sdk.await(results, 1);
		assertEquals("rulesnullnull", results.get(0)); // nothing backed up: nothing to load, no conflict
		// A conflict built by hand for a keyspace the backend has no copy of. Resolving it with
		// UseServer fails with APPSTATE_ERROR.NOT_FOUND.
		new VersionConflict("rules", "Other phone", new Date(), new JSONObject().put("a", "2"))
				.resolve(VersionConflict.ResolutionStrategy.UseServer)
				.setCallback((keyspace, strategy, context, e) -> results.add(strategy + " " + e.getMessage())).execute();
		Sdk.await(results, 2);
		assertEquals("UseServer APPSTATE_ERROR.NOT_FOUND", results.get(1));
		// With the server stopped, the backup fails with API_ERROR.CONNECTION_FAILED, and the
		// local value and keys stay as they were.
		server.stop();
		state.backup().setCallback((keyspace, context, e) -> results.add(keyspace + " " + e.getMessage())).execute();
		Sdk.await(results, 3);
		assertEquals("rules API_ERROR.CONNECTION_FAILED", results.get(2));
		assertEquals("1", state.get("a"));
		assertEquals(Arrays.asList("a"), toList(state.getKeys()));
	}

	@Test
	public void appStateBackupsBelongToTheCurrentMember() throws Exception {
		Sdk.start();
		final List<Object> done = new ArrayList<Object>();
		// Ann is found or created, then made current. The backup after that goes under her member
		// id and not under the installation id.
		Members.findOrCreate(new Identity("ann@x", Identity.Provider.Email), new MemberProfile("Ann"))
				.setCallback((member, created, context, e) -> done.add(member)).execute();
		Sdk.await(done, 1);
		Member ann = (Member) done.get(0);
		ann.asCurrent().setCallback((member, context, e) -> done.add(member)).execute();
		Sdk.await(done, 2);
		AppState state = AppStates.getAppState("saves");
		state.set("k", "v");
		state.backup().setCallback((keyspace, context, e) -> done.add(e)).execute();
		Sdk.await(done, 3);
		assertNull(done.get(2));
		assertEquals("v", server.appStates().getBackup(ann.getMemberId(), "saves").getJSONObject("data").getString("k"));
		assertNull(server.appStates().getBackup(DeviceIdentifiers.getInstallationId().getId(), "saves"));
	}

	@Test
	public void upgradeNoticeOnlyForAnOlderVersionAndOnce() throws Exception {
		server.appUpgrades().setLatestVersion("dcportablegameclient", 4, "Version 4", false);
		// Starting at the latest version gives no notice. Starting older gives one notice, and
		// starting older again gives none because that version was already announced.
		assertEquals(0, noticesAtStart(4).size());
		assertEquals(Arrays.asList("Version 4 false"), noticesAtStart(3));
		assertEquals(0, noticesAtStart(3).size()); // told once
	}

	/** Starts the game in that version and returns the notices once its boot's calls were answered. */
	private List<String> noticesAtStart(int versionCode) throws Exception {
		AppsJobsTest.startVersion(versionCode);
		final List<Object> answered = new ArrayList<Object>();
		// A find round trip to the backend. Waiting for its answer means the boot's calls have
		// been answered too.
		Apps.find(new String[] { "none" }).setCallback((apps, more, context, e) -> answered.add(apps)).execute();
		Sdk.await(answered, 1);
		final List<String> notices = new ArrayList<String>();
		// Added after the answer, and the list is returned right away. A notice that arrived
		// earlier therefore has to be handed to this callback when it is added.
		Callbacks.add((ReceiveAppUpgradeNotificationCallback) notice -> notices.add(notice.getText() + " " + notice.isCritical()));
		return notices;
	}

	/**
	 * Drains the iterator in the order it yields keys.
	 */
	private static List<String> toList(Iterator<String> keys) {
		List<String> list = new ArrayList<String>();
		while (keys.hasNext()) {
			list.add(keys.next());
		}
		return list;
	}
}

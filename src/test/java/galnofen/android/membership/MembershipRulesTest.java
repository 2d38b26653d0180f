/*
 * Checks two rules of membership commands. Commands that act as a missing current member, or lack
 * their identity or member, fail validate with IllegalCommandStateException. When such a command
 * is executed anyway, that exception goes to the callback and nothing reaches the server. It also
 * checks that the server's refusals reach the callbacks as GalnofenException with the message
 * "MEMBERSHIP_ERROR." plus a subtype. The static import brings in MembershipJobsTest's recording
 * helpers and its shared got list, which setUp clears.
 */
package galnofen.android.membership;

import static galnofen.android.Msg.id;
import static galnofen.android.membership.MembershipJobsTest.*;
import static org.junit.Assert.*;

import backend.BackendServer;
import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.Sdk;
import galnofen.android.impl.Command;
import galnofen.android.impl.api.ApiManager;
import galnofen.bridge.membership.CreateMemberCommandBridge;
import galnofen.bridge.membership.MembersBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the membership jobs rest on: commands need their member or identity, and the server's refusals reach the callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class MembershipRulesTest {

	BackendServer server;

	@Before
	public void start() throws Exception {
		got.clear();
		server = BackendServer.start(0);
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void commandsWithoutTheirMemberOrIdentityFailValidate() throws Exception {
		Member ann = member("Ann");
		// Built locally, with Ann as manager, and never created on the server.
		Community community = new Community("c1", null, null, ann.getMemberId());
		MemberProfile profile = new MemberProfile("P");
		// no current member yet: the commands acting as it cannot run
		for (Command<?, ?, ?> command : new Command<?, ?, ?>[] { Members.create(null, profile), Members.findOrCreate(null, profile),
				Members.linkIdentity(new Identity("x", "google")), Members.unlinkIdentity(null), Members.updateProfile(profile),
				Members.removeFriends(new String[] { "m" }), Communities.create(new CommunityProfile("C"), null), community.leave(),
				community.changeManager(null), community.addMembers(new Member[0]), community.removeMembers(null) }) {
			try {
				command.validate();
				// This is reached only if validate did not throw, which fails the test with the
				// command's text.
				fail(command + " validated");
			} catch (IllegalCommandStateException expected) {
			}
		}
		// executed anyway, the exception reaches the callback; the bridge gives it as the validate result
		Members.updateProfile(profile).setCallback(cb(UpdateMemberProfileCallback.class)).execute();
		assertTrue(next()[1] instanceof IllegalCommandStateException);
		// Null references for identity and profile through the bridge.
		long create = id(MembersBridge.create___CreateMemberCommand_Identity_MemberProfile(null, null));
		assertEquals(IllegalCommandStateException.class.getName(),
				new JSONObject(CreateMemberCommandBridge.validate___void(create)).getJSONObject("exception").getString("class"));
		// The failing command sent no request to the server.
		assertTrue(server.getRequests("updateMemberProfile").isEmpty());
	}

	@Test
	public void serverRefusalsReachTheCallbacks() throws Exception {
		Member ann = member("Ann"), bob = member("Bob");
		// The email identity "Ann" is already linked to the member made by member("Ann").
		Members.create(new Identity("Ann", Identity.Provider.Email), null).setCallback(cb(CreateMemberCallback.class)).execute();
		assertRefused("IDENTITY_ALREADY_LINKED", next()[2]);
		current(bob);
		Members.linkIdentity(new Identity("Ann", Identity.Provider.Email)).setCallback(cb(LinkIdentityCallback.class)).execute();
		assertRefused("IDENTITY_ALREADY_LINKED", next()[1]);
		Members.unlinkIdentity(new Identity("Ann", Identity.Provider.Email)).setCallback(cb(UnlinkIdentityCallback.class)).execute();
		assertRefused("IDENTITY_NOT_LINKED", next()[1]);
		// "ghost" is unknown to the server. The result list is null and the exception is the
		// fourth argument.
		new Member("ghost", null).findFriends().setCallback(cb(FindFriendsCallback.class)).execute();
		Object[] friends = next();
		assertNull(friends[0]);
		assertRefused("UNKNOWN_MEMBER", friends[3]);

		current(ann);
		Communities.create(new CommunityProfile("Guild"), new Member[] { bob }).setCallback(cb(CreateCommunityCallback.class)).execute();
		Community community = (Community) next()[0];
		current(bob);
		community.updateProfile(new CommunityProfile("Mine")).setCallback(cb(UpdateCommunityProfileCallback.class)).execute();
		// Bob is current but not the manager, so the update is refused.
		assertRefused("NOT_MANAGER", next()[2]);
		current(ann);
		community.leave().setCallback(cb(LeaveCommunityCallback.class)).execute();
		assertRefused("NOT_ALLOWED", next()[1]); // the manager hands the community over first
	}

	private static void assertRefused(String subtype, Object exception) {
		assertTrue(String.valueOf(exception), exception instanceof GalnofenException);
		// Server refusals surface with the message "MEMBERSHIP_ERROR." followed by the subtype,
		// e.g. "MEMBERSHIP_ERROR.NOT_MANAGER".
		assertEquals("MEMBERSHIP_ERROR." + subtype, ((GalnofenException) exception).getMessage());
	}
}

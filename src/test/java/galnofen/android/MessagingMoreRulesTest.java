/*
 * Robolectric tests of the further message types against a local backend: custom and
 * request/response messages, virtual item bundles, friend requests and community activity. Each
 * test gets a fresh backend and SDK from backend(), which stop() shuts down afterwards. Identity
 * switches go through startAs (installations) or current (members). Outcomes are read from Msg:
 * listen/heard for global callbacks and run for a command's own callback. Both give the callback's
 * args by position, so for the send callbacks index 3 is the exception.
 */
package galnofen.android;

import static galnofen.android.MessagingMoreJobsTest.current;
import static galnofen.android.MessagingMoreJobsTest.member;
import static galnofen.android.Msg.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.membership.*;
import galnofen.android.messaging.*;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the further message types rest on: what they need, auto-responses, friendships and community activity. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
@SuppressWarnings("unchecked")
public class MessagingMoreRulesTest {

	private BackendServer server;

	@Before
	public void backend() throws Exception {
		server = BackendServer.start(0);
		// The address must be set before Sdk.start(), because start builds a new SDK instance and
		// boots it, and the boot reads this metadata.
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start();
		// heard is static and shared by every test, so calls recorded by an earlier test are
		// dropped here and cannot satisfy a later heard().
		heard.clear();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void bodiesMembersAndTypesAreNeeded() throws Exception {
		InstallationTarget target = new InstallationTarget("b0b");
		// validate() throws at once. An empty JSON object counts as an empty body just as null
		// does, and a null target is reported as a missing target type.
		assertThrows(MessageBodyEmptyException.class, () -> CustomMessages.send(target, new JSONObject()).validate());
		assertThrows(MessageBodyEmptyException.class, () -> CustomResponseMessages.send(target, null).validate());
		assertThrows(MessageTargetTypeNotFoundException.class, () -> CustomRequestMessages.send(null, new JSONObject("{\"q\":1}")).validate());
		assertThrows(MessageParamNullException.class, () -> VirtualItemBundleMessages.send(target, null).validate());
		// A bundle with no items is an empty body, while a null bundle (the line above) is a null
		// parameter.
		assertThrows(MessageBodyEmptyException.class, () -> VirtualItemBundleMessages.send(target, new VirtualItemBundle(new ArrayList<VirtualItemAndQuantity>())).validate());
		// a friend request is asked by the current member
		listen(SendFriendRequestMessageCallback.class);
		// execute() does not throw. It returns null and hands the exception to the global
		// callback, here because no member is current.
		assertNull(FriendRequestMessages.send(target).execute());
		assertTrue(heard("onSendFriendRequestMessage")[3] instanceof MessageSourceIdNotFoundException);

		listen(SendCustomRequestMessageCallback.class, SendCustomRequestAcknowledgmentCallback.class);
		// The request must really be sent, since the acknowledgment checks below are made on a
		// message that exists.
		CustomRequestMessage request = CustomRequestMessages.send(target, new JSONObject("{\"q\":1}")).execute();
		assertThrows(MessageParamNullException.class, () -> request.sendAcknowledgment(null).validate());
		assertNull(request.sendAcknowledgment(null).execute());
		assertTrue(heard("onSendCustomRequestAcknowledgment")[3] instanceof MessageParamNullException);
	}

	@Test
	public void onlyTheRequestsTypesMakeResponses() throws Exception {
		// b is started first and a last, so a is the current installation that sends; b is only
		// the target.
		String b = startAs(null);
		String a = startAs(null);
		listen(SendCustomRequestMessageCallback.class, SendCustomResponseMessageCallback.class);
		// Asks for a response to be generated automatically only when the acknowledgment type is
		// "yes".
		CustomRequestMessages.send(new InstallationTarget(b), new JSONObject("{\"q\":1}")).addAutoGenerateResponseMessageForAcknowledgmentType("yes").execute();
		// Waits for the send to finish before switching installations, or the request might not
		// reach the backend.
		heard("onSendCustomRequestMessage");
		startAs(b);
		listen(SendCustomRequestAcknowledgmentCallback.class, SendCustomResponseMessageCallback.class);
		CustomRequestMessage request = ((ArrayList<CustomRequestMessage>) run(FindCustomRequestMessagesCallback.class, CustomRequestMessages.find())[0]).get(0);
		// "maybe" is not the requested "yes", so no response may be generated from it.
		request.sendAcknowledgment("maybe").execute();
		heard("onSendCustomRequestAcknowledgment");
		// a response the app sends itself answers no acknowledgment
		CustomResponseMessages.send(new InstallationTarget(a), new JSONObject("{\"r\":2}")).execute();
		heard("onSendCustomResponseMessage");

		startAs(a);
		List<CustomResponseMessage> responses = (List<CustomResponseMessage>) run(FindCustomResponseMessagesCallback.class, CustomResponseMessages.find())[0];
		// A single response, the one sent by hand; with an automatic one this would be 2.
		assertEquals(1, responses.size());
		assertEquals(2, responses.get(0).getBody().getInt("r"));
		assertNull(responses.get(0).getRequestAcknowledgmentType());
		// Request and response messages are not listed among plain custom messages.
		assertTrue(((List<?>) run(FindCustomMessagesCallback.class, CustomMessages.find())[0]).isEmpty());
	}

	@Test
	public void onlyAcceptedRequestsBetweenMembersMakeFriends() throws Exception {
		Member ann = member("Ann"), bob = member("Bob"), cid = member("Cid");
		current(ann);
		listen(SendFriendRequestMessageCallback.class);
		FriendRequestMessages.send(new MemberTarget(bob)).execute();
		FriendRequestMessages.send(new MemberTarget(cid)).execute();
		heard("onSendFriendRequestMessage");
		// One heard() per send, since each call consumes one recorded callback.
		heard("onSendFriendRequestMessage");

		current(bob);
		listen(SendFriendRequestAcknowledgmentCallback.class);
		((ArrayList<FriendRequestMessage>) run(FindFriendRequestMessagesCallback.class, FriendRequestMessages.find())[0]).get(0).sendAcknowledgment("decline").execute();
		// A decline is a valid acknowledgment: the exception slot stays null.
		assertNull(heard("onSendFriendRequestAcknowledgment")[3]);
		current(cid);
		FriendRequestMessage toCid = ((ArrayList<FriendRequestMessage>) run(FindFriendRequestMessagesCallback.class, FriendRequestMessages.find())[0]).get(0);
		// Index 2 of ChangeCurrentMemberCallback is null, so unsetting succeeded. The request to
		// Cid was fetched while Cid was current.
		assertNull(run(ChangeCurrentMemberCallback.class, Members.unsetCurrent())[2]);
		// accepted from no member: refused
		toCid.sendAcknowledgment("accept").execute();
		// The server refuses the acceptance because no member sent it.
		assertEquals("MESSAGING_ERROR.INVALID_MESSAGE", ((GalnofenException) heard("onSendFriendRequestAcknowledgment")[3]).getMessage());
		// Ann has no friends: Bob declined, and Cid's acceptance was refused.
		assertTrue(((List<?>) run(FindFriendsCallback.class, ann.findFriends())[0]).isEmpty());
	}

	@Test
	public void communityActivityReachesMembersBeforeAndAfterTheChange() throws Exception {
		// Dan never joins the guild, so Dan's activity list is the outsider's case.
		Member ann = member("Ann"), bob = member("Bob"), cid = member("Cid"), dan = member("Dan");
		current(ann);
		Community guild = (Community) run(CreateCommunityCallback.class, Communities.create(new CommunityProfile("Guild"), new Member[] { bob, cid }))[0];
		assertNull(run(RemoveCommunityMembersCallback.class, guild.removeMembers(new Member[] { bob }))[1]);
		current(cid);
		assertNull(run(LeaveCommunityCallback.class, guild.leave())[1]);

		current(bob);
		// Bob sees his removal but not Cid's leaving, which happened after Bob was out.
		assertEquals("[Bob was removed]", activities());
		current(dan);
		assertEquals("[]", activities());
		current(ann);
		// Ann, a member throughout, sees both activities in the order they happened.
		assertEquals("[Bob was removed, Cid left]", activities());
	}

	/**
	 * Returns the current member's activity texts in List.toString form, e.g. "[Bob was removed,
	 * Cid left]" when two activities are found.
	 */
	private static String activities() throws Exception {
		List<String> texts = new ArrayList<String>();
		for (CommunityActivityMessage m : (List<CommunityActivityMessage>) run(FindCommunityActivityMessagesCallback.class, CommunityActivityMessages.find())[0]) {
			texts.add(m.getText(null));
		}
		return texts.toString();
	}
}

/*
 * Covers more kinds of message between two installations against a local BackendServer. These are
 * custom messages and their acknowledgments with cargo, custom requests whose acknowledgment
 * generates a response message, friend requests between members, virtual item bundles, and
 * community activity messages. Setup starts installation b and then a, and each test switches
 * between them with startAs to send, receive and acknowledge. Bridge calls pass objects by handle
 * inside JSON strings. The member and current helpers create a member and make one current, and
 * they check that the third callback argument is null.
 */
package galnofen.android;

import static galnofen.android.Msg.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.modules.VirtualItemModule;
import galnofen.android.membership.*;
import galnofen.android.messaging.*;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridge.messaging.*;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.ObjectManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** More of messaging's jobs: custom, request/response, friend request, virtual item bundle and community activity messages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
@SuppressWarnings("unchecked")
public class MessagingMoreJobsTest {
	/**
	 * Package prefix for the bridge proxy names registered with CallbackManager.
	 */
	private static final String P = "galnofen.bridge.messaging.";

	private BackendServer server;
	private String a;
	private String b;

	@Before
	public void twoInstallations() throws Exception {
		server = BackendServer.start(0);
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start();
		b = startAs(null);
		a = startAs(null);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void customThroughTheUnityHost() throws Exception {
		listen(SendCustomMessageCallback.class);
		long target = InstallationTargetBridge.InstallationTarget____String(b);
		// The body goes in as a JSON string, and the target is passed by handle inside {"id":
		// handle}.
		long send = id(CustomMessagesBridge.send___SendCustomMessageCommand_SendableAddress_JSONObject("{\"id\":" + target + "}", "{\"move\":\"e4\"}"));
		assertEquals("", SendCustomMessageCommandBridge.validate___void(send));
		String outbox = SendCustomMessageCommandBridge.execute___CustomMessage(send);
		// The outbox copy returns the same body JSON string that was sent.
		assertEquals("{\"move\":\"e4\"}", CustomMessageBridge.getBody___JSONObject(id(outbox)));
		assertEquals("e4", ((CustomMessage) heard("onSendCustomMessage")[1]).getBody().getString("move"));

		startAs(b);
		final String[] found = new String[1];
		CallbackManager.addUnityProxy(P + "FindCustomMessagesCallbackProxy", (FindCustomMessagesCallbackProxy.UnityProxy) (type, id, messages, ctx, e) -> found[0] = messages);
		// The find command gets its callback by handle before execute; the proxy above then
		// receives the messages.
		long find = id(CustomMessagesBridge.find___FindCustomMessagesCommand());
		FindCustomMessagesCommandBridge.setCallback___FindCustomMessagesCommand_FindCustomMessagesCallback(find, 3);
		FindCustomMessagesCommandBridge.execute___Void(find);
		Sdk.await(() -> found[0] != null);
		long received = id(found[0]);
		assertEquals("{\"move\":\"e4\"}", CustomMessageBridge.getBody___JSONObject(received));
		listen(SendCustomAcknowledgmentCallback.class);
		// The acknowledgment type is played. The cargo is set on the command before execute and
		// reaches the sender as the acknowledgment's cargo.
		long ack = id(CustomMessageBridge.sendAcknowledgment___SendCustomAcknowledgmentCommand_String(received, "played"));
		SendCustomAcknowledgmentCommandBridge.setCargo___SendCustomAcknowledgmentCommand_JSONObject(ack, "{\"reply\":\"e5\"}");
		SendCustomAcknowledgmentCommandBridge.execute___CustomAcknowledgment(ack);
		assertNull(heard("onSendCustomAcknowledgment")[3]);

		startAs(a);
		CustomMessage mine = ((ArrayList<CustomMessage>) run(FindCustomMessagesCallback.class, CustomMessages.find())[0]).get(0);
		// On a, the outbox copy carries b's acknowledgment type and its cargo, reply e5.
		assertTrue(mine.isInOutbox());
		assertEquals("played", mine.getAcknowledgment().getAcknowledgmentType());
		assertEquals("e5", mine.getAcknowledgment().getCargo().getString("reply"));
	}

	@Test
	public void customRequestAutoResponse() throws Exception {
		listen(SendCustomRequestMessageCallback.class);
		// A response message is generated when the receiver acknowledges with one of the listed
		// types. Yes is set here and no is added.
		CustomRequestMessages.send(new InstallationTarget(b), new JSONObject("{\"trade\":\"sword\"}"))
				.setAutoGenerateResponseMessageForAcknowledgmentTypes(new String[] { "yes" }).addAutoGenerateResponseMessageForAcknowledgmentType("no").execute();
		heard("onSendCustomRequestMessage");

		startAs(b);
		CustomRequestMessage request = ((ArrayList<CustomRequestMessage>) run(FindCustomRequestMessagesCallback.class, CustomRequestMessages.find())[0]).get(0);
		assertEquals("sword", request.getBody().getString("trade"));
		listen(SendCustomRequestAcknowledgmentCallback.class);
		// Acknowledging with yes, a listed type, turns the cargo price 3 into the body of the
		// generated response.
		request.sendAcknowledgment("yes").setCargo(new JSONObject("{\"price\":3}")).execute();
		assertNull(heard("onSendCustomRequestAcknowledgment")[3]);

		startAs(a);
		// The response is found on a, carrying the request's acknowledgment type and b as its
		// source.
		CustomResponseMessage response = ((ArrayList<CustomResponseMessage>) run(FindCustomResponseMessagesCallback.class, CustomResponseMessages.find())[0]).get(0);
		assertEquals("yes", response.getRequestAcknowledgmentType());
		assertEquals(3, response.getBody().getInt("price"));
		assertEquals(b, ((InstallationSource) response.getSource()).getInstallId());
	}

	@Test
	public void friendRequestAcceptedThroughTheUnityHost() throws Exception {
		// Both members are created while installation a is active, and Ann sends the request.
		Member ann = member("Ann"), bob = member("Bob");
		current(ann);
		listen(SendFriendRequestMessageCallback.class);
		// bob is retained in ObjectManager to get a handle and wrapped as a MemberTarget through
		// the bridge. That target's handle becomes the send address.
		long send = id(FriendRequestMessagesBridge.send___SendFriendRequestCommand_SendableAddress("{\"id\":" + MemberTargetBridge.MemberTarget____Member("{\"id\":" + ObjectManager.retainObject(bob) + "}") + "}"));
		SendFriendRequestCommandBridge.execute___FriendRequestMessage(send);
		assertNull(heard("onSendFriendRequestMessage")[3]);

		startAs(b);
		final List<String> received = new ArrayList<String>();
		CallbackManager.addUnityProxy(P + "ReceiveFriendRequestMessageCallbackProxy", (ReceiveFriendRequestMessageCallbackProxy.UnityProxy) (type, id, message) -> received.add(message));
		CallbackManager.retainCallback(P + "ReceiveFriendRequestMessageCallbackProxy");
		try {
			// Bob is made current inside the window in which the proxy is retained, and the wait
			// then runs until the request has reached the proxy.
			current(bob);
			Sdk.await(() -> !received.isEmpty());
		} finally {
			CallbackManager.releaseCallback(P + "ReceiveFriendRequestMessageCallbackProxy");
		}
		FriendRequestMessage request = Msg.<FriendRequestMessage>objects(received.get(0)).get(0);
		// The request's member source is Ann.
		assertEquals(ann, ((MemberSource) request.getSource()).getMember());
		listen(SendFriendRequestAcknowledgmentCallback.class);
		SendFriendRequestAcknowledgmentCommandBridge.execute___FriendRequestAcknowledgment(
				id(FriendRequestMessageBridge.sendAcknowledgment___SendFriendRequestAcknowledgmentCommand_String(id(received.get(0)), "accept")));
		assertNull(heard("onSendFriendRequestAcknowledgment")[3]);
		// The request read from the callback string shows accept after it was acknowledged through
		// its handle.
		assertEquals("accept", request.getAcknowledgment().getAcknowledgmentType());

		startAs(a);
		listen(ReceiveFriendRequestAcknowledgmentCallback.class);
		// The receive callback is listened for before Ann is made current on a, and heard then
		// returns the acknowledgment.
		current(ann);
		FriendRequestAcknowledgment accepted = (FriendRequestAcknowledgment) heard("onReceiveFriendRequestAcknowledgment")[0];
		assertEquals("accept", accepted.getAcknowledgmentType());
		assertEquals(request.getMessageId(), accepted.getMessage().getMessageId());
		// After the accept, Bob is the first friend found for Ann.
		assertEquals(bob, ((ArrayList<Member>) run(FindFriendsCallback.class, ann.findFriends())[0]).get(0));
	}

	@Test
	public void virtualItemBundleGivenAndReceivedThroughTheUnityHost() throws Exception {
		// Products are looked up by id in the booted SDK's VirtualItemModule.
		VirtualItemModule items = GalnofenInternal.getInstance().getModule(VirtualItemModule.class);
		ArrayList<VirtualItemAndQuantity> bundle = new ArrayList<VirtualItemAndQuantity>();
		bundle.add(new VirtualItemAndQuantity(items.getProduct("gems"), 50));
		bundle.add(new VirtualItemAndQuantity(items.getProduct("noads"), 1));
		listen(SendVirtualItemBundleMessageCallback.class);
		VirtualItemBundleMessages.send(new InstallationTarget(b), new VirtualItemBundle(bundle)).setText("a gift").execute();
		assertNull(heard("onSendVirtualItemBundleMessage")[3]);

		startAs(b);
		final List<String> received = new ArrayList<String>();
		CallbackManager.addUnityProxy(P + "ReceiveVirtualItemBundleMessageCallbackProxy",
				(ReceiveVirtualItemBundleMessageCallbackProxy.UnityProxy) (type, id, message) -> received.add(message));
		CallbackManager.retainCallback(P + "ReceiveVirtualItemBundleMessageCallbackProxy");
		try {
			// The wait ends once the bundle message has reached the proxy, and the proxy is
			// released afterwards in every case.
			Sdk.await(() -> !received.isEmpty());
		} finally {
			CallbackManager.releaseCallback(P + "ReceiveVirtualItemBundleMessageCallbackProxy");
		}
		long gift = id(received.get(0));
		assertEquals("a gift", VirtualItemBundleMessageBridge.getText___String(gift));
		List<String> got = new ArrayList<String>();
		// Items come back in the order sent, with their quantities: gems x50, then noads x1.
		for (VirtualItemAndQuantity item : Msg.<VirtualItemBundle>objects(VirtualItemBundleMessageBridge.getVirtualItemBundle___VirtualItemBundle(gift)).get(0).getVirtualItemAndQuantities()) {
			got.add(item.getVirtualItem().getVirtualItemId() + " x" + item.getQuantity());
		}
		assertEquals("[gems x50, noads x1]", got.toString());
		listen(SendVirtualItemBundleAcknowledgmentCallback.class);
		SendVirtualItemBundleAcknowledgmentCommandBridge.execute___VirtualItemBundleAcknowledgment(
				id(VirtualItemBundleMessageBridge.sendAcknowledgment___SendVirtualItemBundleAcknowledgmentCommand(gift)));
		// The fourth argument of the send-acknowledgment callback is expected to be null.
		assertNull(heard("onSendVirtualItemBundleAcknowledgment")[3]);

		startAs(a);
		listen(ReceiveVirtualItemBundleAcknowledgmentCallback.class);
		assertEquals("a gift", ((VirtualItemBundleAcknowledgment) heard("onReceiveVirtualItemBundleAcknowledgment")[0]).getMessage().getText());
	}

	@Test
	public void communityActivityFoundAndAcknowledged() throws Exception {
		// All three members are created on the same installation.
		Member ann = member("Ann"), bob = member("Bob"), cid = member("Cid");
		current(ann);
		Community guild = (Community) run(CreateCommunityCallback.class, Communities.create(new CommunityProfile("Guild"), new Member[] { bob }))[0];
		// Cid is added after the guild was created, and this addition is the activity Bob later
		// finds as Cid joined.
		assertNull(run(AddCommunityMembersCallback.class, guild.addMembers(new Member[] { cid }))[1]);

		// Bob, who has been a member of the guild since it was created, looks for its activity
		// messages.
		current(bob);
		final String[] found = new String[1];
		CallbackManager.addUnityProxy(P + "FindCommunityActivityMessagesCallbackProxy",
				(FindCommunityActivityMessagesCallbackProxy.UnityProxy) (type, id, messages, ctx, e) -> found[0] = messages);
		long find = id(CommunityActivityMessagesBridge.find___FindCommunityActivityMessagesCommand());
		FindCommunityActivityMessagesCommandBridge.setCallback___FindCommunityActivityMessagesCommand_FindCommunityActivityMessagesCallback(find, 5);
		FindCommunityActivityMessagesCommandBridge.execute___Void(find);
		Sdk.await(() -> found[0] != null);
		long activity = id(found[0]);
		// With a null argument, the activity text reads Cid joined.
		assertEquals("Cid joined", CommunityActivityMessageBridge.getText___String_String(activity, null));
		CommunityActivityMessage message = Msg.<CommunityActivityMessage>objects(found[0]).get(0);
		// The activity message is addressed to the guild.
		assertEquals(guild, ((CommunityTarget) message.getTarget()).getCommunity());
		listen(SendCommunityActivityAcknowledgmentCallback.class);
		SendCommunityActivityAcknowledgmentCommandBridge.execute___CommunityActivityAcknowledgment(
				id(CommunityActivityMessageBridge.sendAcknowledgment___SendCommunityActivityAcknowledgmentCommand(activity)));
		assertNull(heard("onSendCommunityActivityAcknowledgment")[3]);
		// No acknowledgment type was given, and the message is then marked read.
		assertEquals("read", message.getAcknowledgment().getAcknowledgmentType());
	}

	/**
	 * Creates a member with an email identity and a profile that share the given name, and returns
	 * the first callback argument. Package visibility lets other tests in this package call it.
	 */
	static Member member(String name) throws Exception {
		return (Member) run(CreateMemberCallback.class, Members.create(new Identity(name, Identity.Provider.Email), new MemberProfile(name)))[0];
	}

	/**
	 * Makes the member current and fails the test unless the third callback argument is null.
	 */
	static void current(Member member) throws Exception {
		assertNull(run(ChangeCurrentMemberCallback.class, member.asCurrent())[2]);
	}
}

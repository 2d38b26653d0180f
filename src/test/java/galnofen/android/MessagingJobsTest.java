/*
 * Runs messaging end to end between two installations against a local BackendServer. Setup points
 * the SDK at the server, boots it and starts installation b, then installation a, so each test
 * begins as a, the sender. A test switches with startAs to the other installation to receive, find
 * or acknowledge, then switches back to see the outcome. Some steps go through the bridge classes,
 * which pass objects as numeric handles wrapped in JSON strings and report results to proxies
 * registered by name with CallbackManager. Other steps use the Java API and read callback
 * arguments through listen, heard and run. Deliveries that arrive later are waited on with
 * Sdk.await.
 */
package galnofen.android;

import static galnofen.android.Msg.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Date;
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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Messaging's jobs: two installations of the game talking through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class MessagingJobsTest {
	/**
	 * Package prefix for the bridge proxy names registered with CallbackManager.
	 */
	private static final String P = "galnofen.bridge.messaging.";

	private BackendServer server;
	/**
	 * Installation ids returned by startAs. They are used as message targets, to switch between
	 * installations, and to check message sources.
	 */
	private String a;
	private String b;

	@Before
	public void twoInstallations() throws Exception {
		// A new server is started for each test and stopped in the After method.
		server = BackendServer.start(0);
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start();
		// b is started first and a last, so the first sends in each test come from a.
		b = startAs(null);
		a = startAs(null);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void chatThroughTheUnityHost() throws Exception {
		final String[] sent = new String[2];
		// The proxy records the outbox message string. On success it also records the JSON of the
		// message as sent; on error it records the marker error, so the wait below still ends.
		CallbackManager.addUnityProxy(P + "SendChatMessageCallbackProxy", (SendChatMessageCallbackProxy.UnityProxy) (type, id, message, outbox, ctx, e) -> {
			sent[0] = message;
			sent[1] = e == null ? outbox : "error";
		});
		// The proxy is retained for the send and released once its callback has arrived.
		CallbackManager.retainCallback(P + "SendChatMessageCallbackProxy");
		// The target is created through the bridge and passed back by handle, wrapped as {"id":
		// handle}.
		long target = InstallationTargetBridge.InstallationTarget____String(b);
		long send = id(ChatMessagesBridge.send___SendChatMessageCommand_SendableAddress_String("{\"id\":" + target + "}", "hello"));
		// An empty string from validate means the command found no problem.
		assertEquals("", SendChatMessageCommandBridge.validate___void(send));
		// execute returns the outbox copy at once, before the proxy has been called, so the outbox
		// check comes before the wait.
		String outbox = SendChatMessageCommandBridge.execute___ChatMessage(send);
		assertTrue(MessageBridge.isInOutbox___boolean(id(outbox)));
		Sdk.await(() -> sent[1] != null);
		CallbackManager.releaseCallback(P + "SendChatMessageCallbackProxy");
		// The proxy's first argument is the same outbox string that execute returned.
		assertEquals(outbox, sent[0]);
		ChatMessage kept = Msg.<ChatMessage>objects(sent[1]).get(0);
		assertEquals("hello", kept.getText());
		assertEquals(b, kept.getTarget().getInstallId());

		// the other side finds it and acknowledges it
		startAs(b);
		final String[] found = new String[1];
		CallbackManager.addUnityProxy(P + "FindChatMessagesCallbackProxy", (FindChatMessagesCallbackProxy.UnityProxy) (type, id, messages, ctx, e) -> found[0] = messages);
		// The find command is created and given its callback by handle before execute.
		long find = id(ChatMessagesBridge.find___FindChatMessagesCommand());
		FindChatMessagesCommandBridge.setCallback___FindChatMessagesCommand_FindChatMessagesCallback(find, 7);
		FindChatMessagesCommandBridge.execute___Void(find);
		Sdk.await(() -> found[0] != null);
		long received = id(found[0]);
		assertEquals("hello", ChatMessageBridge.getText___String(received));
		// The inbox copy keeps the sender's message id, is not marked as outbox, and names
		// installation a as its source.
		assertEquals(kept.getMessageId(), MessageBridge.getMessageId___String(received));
		assertFalse(MessageBridge.isInOutbox___boolean(received));
		assertEquals(a, Msg.<InstallationSource>objects(MessageBridge.getSource___SourceAddress(received)).get(0).getInstallId());
		// listen is called before execute, and heard then returns the arguments of the named
		// callback. Here the second argument is the acknowledgment and the fourth is expected to
		// be null.
		listen(SendChatAcknowledgmentCallback.class);
		long ack = id(ChatMessageBridge.sendAcknowledgment___SendChatAcknowledgmentCommand(received));
		SendChatAcknowledgmentCommandBridge.execute___ChatAcknowledgment(ack);
		Object[] acked = heard("onSendChatAcknowledgment");
		assertNull(acked[3]);
		// No acknowledgment type was given, and the acknowledgment arrives with the type read.
		assertEquals("read", ((ChatAcknowledgment) acked[1]).getAcknowledgmentType());

		// the first side sees the acknowledgment
		startAs(a);
		// Back on a, the outbox copy found there now carries b's acknowledgment.
		ArrayList<ChatMessage> mine = (ArrayList<ChatMessage>) run(FindChatMessagesCallback.class, ChatMessages.find())[0];
		assertEquals("read", mine.get(0).getAcknowledgment().getAcknowledgmentType());
		assertTrue(mine.get(0).isInOutbox());
	}

	@Test
	public void statusWithReceiveCallbacks() throws Exception {
		listen(SendStatusMessageCallback.class);
		// The cargo JSON is sent along with the status message and read back on b.
		StatusMessage outbox = StatusMessages.send(new InstallationTarget(b), "away").setCargo(new JSONObject("{\"mood\":\"calm\"}")).execute();
		Object[] sent = heard("onSendStatusMessage");
		// The first callback argument is the same object execute returned; the second is the
		// message as sent.
		assertSame(outbox, sent[0]);
		assertEquals("away", ((StatusMessage) sent[1]).getText());

		startAs(b);
		// On b the status message arrives through the receive callback, without any find command.
		listen(ReceiveStatusMessageCallback.class, SendStatusAcknowledgmentCallback.class);
		StatusMessage received = (StatusMessage) heard("onReceiveStatusMessage")[0];
		assertEquals("calm", received.getCargo().getString("mood"));
		// This time the acknowledgment type is given explicitly as seen.
		received.sendAcknowledgment("seen").execute();
		heard("onSendStatusAcknowledgment");

		startAs(a);
		listen(ReceiveStatusAcknowledgmentCallback.class);
		// On a, the received acknowledgment carries its original message, whose id matches the
		// copy b received.
		StatusAcknowledgment ack = (StatusAcknowledgment) heard("onReceiveStatusAcknowledgment")[0];
		assertEquals("seen", ack.getAcknowledgmentType());
		assertEquals("away", ack.getMessage().getText());
		assertEquals(ack.getMessage().getMessageId(), received.getMessageId());
	}

	@Test
	public void alertReceivedThroughTheUnityHost() throws Exception {
		// The expiry is 3600000 ms, one hour, after now.
		Date expiry = new Date(System.currentTimeMillis() + 3600000);
		listen(SendAlertMessageCallback.class);
		AlertMessages.send(new InstallationTarget(b), "storm").setExpiry(expiry).execute();
		heard("onSendAlertMessage");
		startAs(b);
		final List<String> received = new ArrayList<String>();
		// The alert reaches the proxy as a string and is collected, and the wait ends once the
		// list is not empty.
		CallbackManager.addUnityProxy(P + "ReceiveAlertMessageCallbackProxy", (ReceiveAlertMessageCallbackProxy.UnityProxy) (type, id, message) -> received.add(message));
		CallbackManager.retainCallback(P + "ReceiveAlertMessageCallbackProxy");
		try {
			Sdk.await(() -> !received.isEmpty());
		} finally {
			CallbackManager.releaseCallback(P + "ReceiveAlertMessageCallbackProxy");
		}
		long alert = id(received.get(0));
		assertEquals("storm", AlertMessageBridge.getText___String(alert));
		// The bridge gives the expiry as epoch milliseconds, equal to the Date's getTime.
		assertEquals(expiry.getTime(), MessageBridge.getExpiryDate___Date(alert));
		listen(SendAlertAcknowledgmentCallback.class);
		// The acknowledgment command is created from the alert's handle and executed in one step.
		SendAlertAcknowledgmentCommandBridge.execute___AlertAcknowledgment(id(AlertMessageBridge.sendAcknowledgment___SendAlertAcknowledgmentCommand(alert)));
		heard("onSendAlertAcknowledgment");

		startAs(a);
		listen(ReceiveAlertAcknowledgmentCallback.class);
		assertEquals("storm", ((AlertAcknowledgment) heard("onReceiveAlertAcknowledgment")[0]).getMessage().getText());
	}

	@Test
	public void couponWithItems() throws Exception {
		// Products are looked up by id in the booted SDK's VirtualItemModule.
		VirtualItemModule items = GalnofenInternal.getInstance().getModule(VirtualItemModule.class);
		ArrayList<VirtualItemAndQuantity> bundle = new ArrayList<VirtualItemAndQuantity>();
		bundle.add(new VirtualItemAndQuantity(items.getProduct("gems"), 50));
		bundle.add(new VirtualItemAndQuantity(items.getProduct("noads"), 1));
		listen(SendCouponMessageCallback.class);
		// The code is WELCOME and the name Welcome pack, and the text is set separately on the
		// command.
		CouponMessages.send(new InstallationTarget(b), "WELCOME", "Welcome pack", new VirtualItemBundle(bundle)).setText("enjoy").execute();
		assertEquals("WELCOME", ((CouponMessage) heard("onSendCouponMessage")[1]).getCode());

		startAs(b);
		listen(ReceiveCouponMessageCallback.class, SendCouponAcknowledgmentCallback.class);
		CouponMessage coupon = (CouponMessage) heard("onReceiveCouponMessage")[0];
		assertEquals("Welcome pack", coupon.getName());
		assertEquals("enjoy", coupon.getText());
		// Neither a start nor an end time was set on the send command, and the received coupon
		// reports 0 as its start.
		assertEquals(0, coupon.getStartTime());
		assertEquals(Long.MAX_VALUE, coupon.getEndTime()); // no time bound
		// The bundle keeps the order and quantities it was sent with: gems with 50 first, then
		// noads.
		List<VirtualItemAndQuantity> got = coupon.getVirtualItemBundle().getVirtualItemAndQuantities();
		assertEquals("gems", got.get(0).getVirtualItem().getVirtualItemId());
		assertEquals(50, got.get(0).getQuantity());
		assertEquals("noads", got.get(1).getVirtualItem().getVirtualItemId());
		coupon.sendAcknowledgment().execute();
		assertNull(heard("onSendCouponAcknowledgment")[3]);

		startAs(a);
		listen(ReceiveCouponAcknowledgmentCallback.class);
		assertEquals("WELCOME", ((CouponAcknowledgment) heard("onReceiveCouponAcknowledgment")[0]).getMessage().getCode());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void findMessagesWithFilters() throws Exception {
		// Both send callbacks are listened for before any send, so each heard call below can find
		// its message.
		listen(SendChatMessageCallback.class, SendStatusMessageCallback.class);
		ChatMessages.send(new InstallationTarget(b), "c1").execute();
		ChatMessage c1 = (ChatMessage) heard("onSendChatMessage")[1];
		StatusMessages.send(new InstallationTarget(b), "s1").execute();
		StatusMessage s1 = (StatusMessage) heard("onSendStatusMessage")[1];
		// c2 goes to a different installation id, so the target filters can tell it apart from c1
		// and s1.
		ChatMessages.send(new InstallationTarget("c0ffee"), "c2").execute();
		ChatMessage c2 = (ChatMessage) heard("onSendChatMessage")[1];

		// Without a sort, the messages come back in creation order: c1, s1, c2.
		assertEquals("[c1, s1, c2]", texts(Messages.find()));
		assertEquals("[c1, c2]", texts(ChatMessages.find()));
		assertEquals("[s1]", texts(StatusMessages.find()));
		assertEquals("[c2]", texts(Messages.find().addMessageIds(c2.getMessageId())));
		// Both date bounds include the given instant. s1's creation date as the start keeps s1 and
		// c2, and as the end it keeps c1 and s1.
		assertEquals("[s1, c2]", texts(Messages.find().setStartDate(s1.getCreationDate())));
		assertEquals("[c1, s1]", texts(Messages.find().setEndDate(s1.getCreationDate())));
		// No message has a System source, so the result is empty.
		assertEquals("[]", texts(Messages.find().addSourceTypes(AddressType.System)));
		// All three messages were sent from a, so filtering on a's installation id keeps every
		// one.
		assertEquals("[c1, s1, c2]", texts(Messages.find().addSourceTypes(AddressType.Installation).addSourceIds(AddressType.Installation, a)));
		assertEquals("[c2]", texts(ChatMessages.find().addTargetTypes(AddressType.Installation).addTargetIds(AddressType.Installation, "c0ffee")));
		assertEquals("[c2, s1, c1]", texts(Messages.find().setSortBy(new SortDescriptor(SortDescriptor.Field.CreationDate, SortDescriptor.Order.Descending))));
		// Grouping by conversation leaves one message per conversation: s1 for the conversation
		// with b and c2 for the other. The descending sort puts c2 first.
		assertEquals("[c2, s1]", texts(Messages.find().setGroupBy(new GroupDescriptor(GroupDescriptor.Field.Conversation))
				.setSortBy(new SortDescriptor(SortDescriptor.Field.CreationDate, SortDescriptor.Order.Descending))));
		// An offset of 1 skips c1, and a limit of 1 keeps only s1.
		assertEquals("[s1]", texts(Messages.find().setOffset(1).setLimit(1)));
		// Called through run directly, the first result of a find limited to one message is c1.
		assertEquals(c1.getMessageId(), ((ArrayList<Message>) run(FindMessagesCallback.class, Messages.find().setLimit(1))[0]).get(0).getMessageId());
	}

	@Test
	public void channelsFindSubscribeReceiveUnsubscribe() throws Exception {
		// The channel is created on the server side, so b finds it without creating it.
		server.messaging().addChannel("news", "News");
		startAs(b);
		Object[] found = run(FindChannelsCallback.class, Channels.find());
		Channel news = ((ArrayList<Channel>) found[0]).get(0);
		assertEquals("News", news.getName());
		// The second callback argument is expected to be null after subscribing.
		assertNull(run(SubscribeChannelCallback.class, news.subscribe())[1]);

		startAs(a);
		listen(SendChatMessageCallback.class);
		// The message is addressed to the channel rather than to an installation.
		ChatMessages.send(new ChannelTarget(news), "extra!").execute();
		heard("onSendChatMessage");

		startAs(b);
		ArrayList<ChatMessage> received = (ArrayList<ChatMessage>) run(FindChatMessagesCallback.class, ChatMessages.find())[0];
		assertEquals("extra!", received.get(0).getText());
		// The received copy's target resolves back to the channel, named News.
		assertEquals("News", ((ChannelTarget) received.get(0).getTarget()).getChannel().getName());
		assertNull(run(UnsubscribeChannelCallback.class, news.unsubscribe())[1]);
		// After unsubscribing, the server lists no subscribers for the channel.
		assertTrue(server.messaging().getSubscribers("news").isEmpty());

		startAs(a);
		listen(SendChatMessageCallback.class);
		ChatMessages.send(new ChannelTarget(news), "later").execute();
		heard("onSendChatMessage");
		startAs(b);
		// Only the message sent while b was subscribed is found; later was sent after b
		// unsubscribed.
		assertEquals("[extra!]", texts(ChatMessages.find()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void membersAndCommunityTalk() throws Exception {
		// Both members are created while installation a is active.
		Member ann = member("Ann"), bob = member("Bob");
		// With Ann current, the messages sent next carry Ann as their member source.
		assertNull(run(ChangeCurrentMemberCallback.class, ann.asCurrent())[2]);
		Community guild = (Community) run(CreateCommunityCallback.class, Communities.create(new CommunityProfile("Guild"), new Member[] { bob }))[0];
		listen(SendChatMessageCallback.class);
		ChatMessages.send(new MemberTarget(bob), "hi bob").execute();
		assertEquals(ann, ((MemberSource) ((ChatMessage) heard("onSendChatMessage")[1]).getSource()).getMember());
		ChatMessages.send(new CommunityTarget(guild), "hi guild").execute();
		heard("onSendChatMessage");

		// the same device, now Bob's: his own messages only
		assertNull(run(ChangeCurrentMemberCallback.class, bob.asCurrent())[2]);
		// Acting as Bob, the find returns both the message addressed to him and the one sent to
		// the guild he was added to.
		ArrayList<ChatMessage> received = (ArrayList<ChatMessage>) run(FindChatMessagesCallback.class, ChatMessages.find())[0];
		assertEquals("[hi bob, hi guild]", texts(ChatMessages.find()));
		assertEquals("Ann", ((MemberSource) received.get(0).getSource()).getMember().getProfile().getName());
		assertEquals(guild, ((CommunityTarget) received.get(1).getTarget()).getCommunity());
		listen(SendChatAcknowledgmentCallback.class);
		received.get(0).sendAcknowledgment().execute();
		heard("onSendChatAcknowledgment");

		startAs(b); // Ann on another installation sees Bob's acknowledgment
		// Ann is made current again on this other installation before the find.
		assertNull(run(ChangeCurrentMemberCallback.class, ann.asCurrent())[2]);
		// With a limit of 1 the find returns hi bob, the first message sent, which is the one Bob
		// acknowledged.
		ArrayList<ChatMessage> sent = (ArrayList<ChatMessage>) run(FindChatMessagesCallback.class, ChatMessages.find().setLimit(1))[0];
		assertEquals("read", sent.get(0).getAcknowledgment().getAcknowledgmentType());
	}

	/**
	 * Creates a member with an email identity and a profile that share the given name, and returns
	 * the first callback argument.
	 */
	private static Member member(String name) throws Exception {
		return (Member) run(CreateMemberCallback.class, Members.create(new Identity(name, Identity.Provider.Email), new MemberProfile(name)))[0];
	}

	/** The texts of the messages a find command finds, in order. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static String texts(galnofen.android.messaging.impl.BaseFindMessageCommand find) throws Exception {
		Class callbackClass = find instanceof FindChatMessagesCommand ? FindChatMessagesCallback.class
				: find instanceof FindStatusMessagesCommand ? FindStatusMessagesCallback.class : FindMessagesCallback.class;
		Object[] args = run(callbackClass, find);
		assertNull(args[2]);
		List<String> texts = new ArrayList<String>();
		for (Object message : (List<Object>) args[0]) {
			texts.add(((galnofen.android.impl.TextSupport) message).getText());
		}
		return texts.toString();
	}
}

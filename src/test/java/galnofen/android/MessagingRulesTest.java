/*
 * Robolectric tests of chat, alert and status messages and of the find commands: what validate()
 * rejects, how backend refusals and a missing backend address reach the callbacks, and how
 * fetching delivers messages across installations. A fresh backend and SDK are set up before each
 * test and stopped after it. Identities are switched with startAs, and callbacks are read through
 * Msg's listen, heard and run.
 */
package galnofen.android;

import static galnofen.android.Msg.*;
import static org.junit.Assert.*;

import backend.BackendServer;
import galnofen.android.impl.ApiException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.method.MethodRouter;
import galnofen.android.messaging.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules messaging's jobs rest on: what a message needs, refusals, and fetching. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class MessagingRulesTest {

	private BackendServer server;

	@Before
	public void backend() throws Exception {
		server = BackendServer.start(0);
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start();
		heard.clear();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void messageNeedsTargetBodyAndParameters() throws Exception {
		InstallationTarget target = new InstallationTarget("b0b");
		assertThrows(MessageTargetTypeNotFoundException.class, () -> ChatMessages.send(null, "x").validate());
		// An installation target with a null id is reported differently from a null target (the
		// line above).
		assertThrows(MessageTargetIdNotFoundException.class, () -> AlertMessages.send(new InstallationTarget(null), "x").validate());
		assertThrows(MessageBodyEmptyException.class, () -> StatusMessages.send(target, null).validate());
		// A null among the source ids is refused, even next to a valid one.
		assertThrows(MessageParamNullException.class, () -> Messages.find().addSourceIds(null, "x").validate());
		assertThrows(MessageParamNullException.class, () -> ChatMessages.find().addMessageIds((String) null).validate());

		// execute() reports the reason to the global send callbacks and returns no message
		listen(SendChatMessageCallback.class, SendStatusAcknowledgmentCallback.class);
		assertNull(ChatMessages.send(target, null).execute());
		assertTrue(heard("onSendChatMessage")[3] instanceof MessageBodyEmptyException);

		// A valid status is needed so that its acknowledgment can be checked.
		StatusMessage status = StatusMessages.send(target, "on").execute();
		assertThrows(MessageParamNullException.class, () -> status.sendAcknowledgment(null).validate());
		assertNull(status.sendAcknowledgment(null).execute());
		assertTrue(heard("onSendStatusAcknowledgment")[3] instanceof MessageParamNullException);

		SendChatMessageCommand once = ChatMessages.send(target, "once");
		assertNotNull(once.execute());
		// A command runs once: after execute(), even validate() throws.
		assertThrows(IllegalCommandStateException.class, once::validate);
	}

	@Test
	public void refusalsReachTheCallbacks() throws Exception {
		listen(SendChatMessageCallback.class);
		// The channel does not exist on the backend, yet execute() still returns the outgoing
		// message.
		ChatMessage outbox = ChatMessages.send(new ChannelTarget(new Channel("nowhere", null)), "hi").execute();
		Object[] sent = heard("onSendChatMessage");
		// The callback gets the same returned object at index 0, nothing at index 1 and the
		// server's error at index 3.
		assertSame(outbox, sent[0]);
		assertNull(sent[1]);
		assertEquals("MESSAGING_ERROR.CHANNEL_NOT_FOUND", ((MessageException) sent[3]).getMessage());
		assertTrue(run(SubscribeChannelCallback.class, new Channel("nowhere", null).subscribe())[1] instanceof MessageException);

		// no backend address: the send fails at once
		Sdk.setMetadata(ApiManager.METADATA_API_URL, null);
		// Restarting makes the SDK read the now empty address.
		Sdk.start();
		listen(SendChatMessageCallback.class);
		ChatMessages.send(new InstallationTarget("b0b"), "hi").execute();
		assertTrue(heard("onSendChatMessage")[3] instanceof ApiException);
	}

	@Test
	public void fetchKeepsNewUnexpiredMessagesOnce() throws Exception {
		String b = startAs(null);
		String a = startAs(null);
		listen(SendStatusMessageCallback.class);
		// The expiry lies one second in the past, so this message must never be delivered.
		StatusMessages.send(new InstallationTarget(b), "gone").setExpiry(System.currentTimeMillis() - 1000).execute();
		StatusMessages.send(new InstallationTarget(b), "first").execute();
		heard("onSendStatusMessage");
		heard("onSendStatusMessage");

		startAs(b); // fetches at boot
		listen(ReceiveStatusMessageCallback.class);
		// The first receive is "first": the expired "gone" is dropped.
		assertEquals("first", ((StatusMessage) heard("onReceiveStatusMessage")[0]).getText());

		startAs(a);
		listen(SendStatusMessageCallback.class);
		StatusMessages.send(new InstallationTarget(b), "second").execute();
		heard("onSendStatusMessage");
		startAs(b);
		listen(ReceiveStatusMessageCallback.class);
		// Only the new message is received; "first", fetched on the earlier boot, is not delivered
		// again.
		assertEquals("second", ((StatusMessage) heard("onReceiveStatusMessage")[0]).getText());
		// a system's status arrives while the app runs: the server's invocation (with the reply of any call) fetches it,
		// the SDK's own syncMessages then finds nothing new
		post("{\"method\":\"sendMessage\",\"installId\":\"ops\",\"params\":{\"message\":{\"ty\":\"s\","
				+ "\"src\":{\"ty\":\"s\",\"systemId\":\"ops\"},\"tgt\":{\"ty\":\"i\",\"installId\":\"" + b + "\"},\"body\":{\"text\":\"third\"}}}}");
		server.invoke(b, "syncMessages", null);
		// Any call carries the pending invocation; finding channels is used here.
		run(FindChannelsCallback.class, Channels.find());
		StatusMessage third = (StatusMessage) heard("onReceiveStatusMessage")[0];
		assertEquals("ops", ((SystemSource) third.getSource()).getSystemId());
		// Runs the SDK's own syncMessages handler directly, without the server.
		MethodRouter.route("syncMessages", null, GalnofenInternal.getInstance().getGalnofenServices().getMethodHandlerRegistry());
		java.util.List<?> found = (java.util.List<?>) run(FindMessagesCallback.class, Messages.find())[0];
		// Three messages are stored (first, second, third); the expired one is absent.
		assertEquals(3, found.size());
		assertEquals("second", ((StatusMessage) found.get(1)).getText());
		// Nothing new was recorded, so the second sync delivered no message twice.
		assertTrue(heard.isEmpty());
	}

	/** A call to the backend from another client. */
	private void post(String envelope) throws Exception {
		java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.getUrl()).openConnection();
		// With output enabled, HttpURLConnection sends the envelope as a POST body.
		http.setDoOutput(true);
		http.getOutputStream().write(envelope.getBytes("UTF-8"));
		assertEquals(200, http.getResponseCode());
		// The "\\A" delimiter reads the whole reply as one token; a reply containing an "error"
		// key fails the test.
		assertFalse(new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"error\""));
	}
}

/*
 * Acts as a Unity host calling the SDK's bridge layer, where objects cross as JSON handles. A
 * bridge call returns JSON whose value0 holds an object id, later calls take that id, and results
 * come back to UnityProxy callbacks registered by class name with CallbackManager. Each job builds
 * a command, attaches a callback id, executes it and waits until received has grown by the
 * expected number of proxy calls. The jobs share received, so each counts only the calls made
 * after its own start. Jobs served by global proxies hold the callback between retainCallback and
 * releaseCallback.
 */
package example;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import com.facebook.ads.AdSettings;
import com.tapjoy.Tapjoy;

import backend.BackendServer;
import galnofen.android.AgeRating;
import galnofen.android.Sdk;
import galnofen.android.membership.Identity;
import galnofen.android.impl.api.ApiManager;
import galnofen.bridge.CallbackContextBridge;
import galnofen.bridge.DeviceIdentifierBridge;
import galnofen.bridge.DeviceIdentifiersBridge;
import galnofen.bridge.GalnofenClientBridge;
import galnofen.bridge.appevent.AppEventsBridge;
import galnofen.bridge.appevent.ReportAppEventCommandBridge;
import galnofen.bridge.appstate.AppStateBridge;
import galnofen.bridge.appstate.AppStatesBridge;
import galnofen.bridge.appstate.BackupAppStateCallbackProxy;
import galnofen.bridge.appstate.BackupAppStateCommandBridge;
import galnofen.bridge.bannerad.BannerAdCallbackProxy;
import galnofen.bridge.membership.CreateMemberCallbackProxy;
import galnofen.bridge.membership.CreateMemberCommandBridge;
import galnofen.bridge.membership.IdentityBridge;
import galnofen.bridge.membership.MemberProfileBridge;
import galnofen.bridge.membership.MembersBridge;
import galnofen.bridge.messaging.ChatMessagesBridge;
import galnofen.bridge.messaging.CustomMessagesBridge;
import galnofen.bridge.messaging.InstallationTargetBridge;
import galnofen.bridge.messaging.SendChatMessageCallbackProxy;
import galnofen.bridge.messaging.SendChatMessageCommandBridge;
import galnofen.bridge.messaging.SendCustomMessageCallbackProxy;
import galnofen.bridge.messaging.SendCustomMessageCommandBridge;
import galnofen.bridge.takeover.TakeoverCallbackProxy;
import galnofen.bridge.takeover.TakeoverResponseBridge;
import galnofen.bridge.tinyid.CreateTinyIdCallbackProxy;
import galnofen.bridge.tinyid.CreateTinyIdCommandBridge;
import galnofen.bridge.tinyid.FindTinyIdCallbackProxy;
import galnofen.bridge.tinyid.FindTinyIdCommandBridge;
import galnofen.bridge.tinyid.TinyIdsBridge;
import galnofen.bridge.CustomApisBridge;
import galnofen.bridge.InvokeCustomApiCallbackProxy;
import galnofen.bridge.InvokeCustomApiCommandBridge;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.bannerad.BannerAdResponseBridge;
import galnofen.bridgehelper.bannerad.BannerAdViewBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A Unity host's part (README, "The Unity host example"): starts the backend stand-in, boots the SDK through the
 * game's start, registers UnityProxy objects with CallbackManager, drives bridge jobs through the static entry
 * points and prints what the proxies receive. Runs only when asked:
 * {@code mvn -B -q test -Dtest=UnityHostExample -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class UnityHostExample {
	/** What the proxies received, in order. */
	public final List<String> received = new CopyOnWriteArrayList<String>();
	private BackendServer server;

	@Before
	public void start() throws Exception {
		server = BackendServer.start(0);
		// Answers {"greeting":"hello <name>"}; a missing name gives an empty string.
		server.addCustomApi("greet", params -> {
			try {
				return new JSONObject().put("greeting", "hello " + params.optString("name"));
			} catch (Exception e) {
				// The lambda may not throw the checked JSONException, so it is rethrown unchecked.
				throw new IllegalStateException(e);
			}
		});
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start(); // the game's activity boots the SDK
		print("platform " + Bridge.getPlatform() + ", backend " + server.getUrl());
	}

	@After
	public void stop() {
		server.stop();
		// Fill is turned off again so a later test starts without ads or offers.
		Tapjoy.setFill(false);
		AdSettings.setFill(false);
	}

	/** Each job drives one bridge job end to end. */
	@Test
	public void run() throws Exception {
		// customApi must run first: its await(1) counts from an empty received list.
		customApi();
		takeover();
		bannerAd();
		tinyId();
		chatAndCustomMessage();
		member();
		appStateBackup();
	}

	/** Store: TinyIdsBridge create (inline id 1), then find what it made (inline id 2). */
	private void tinyId() throws Exception {
		// The cast picks the UnityProxy interface the lambda implements.
		CallbackManager.addUnityProxy(CreateTinyIdCallbackProxy.class.getName(), (CreateTinyIdCallbackProxy.UnityProxy) (type, cid, tinyId, ctx, e) ->
				receive("onCreateTinyId(" + type + ", " + cid + ", " + tinyId + ", " + ctx + ", " + e + ")"));
		CallbackManager.addUnityProxy(FindTinyIdCallbackProxy.class.getName(), (FindTinyIdCallbackProxy.UnityProxy) (type, cid, tinyId, ctx, e) ->
				receive("onFindTinyId(" + type + ", " + cid + ", " + tinyId + ", " + ctx + ", " + e + ")"));
		long create = id(TinyIdsBridge.create___CreateTinyIdCommand());
		// 1 is the callback id the proxy gets back as cid.
		CreateTinyIdCommandBridge.setCallback___CreateTinyIdCommand_CreateTinyIdCallback(create, 1);
		// Counting from the current size lets this job run anywhere in the sequence.
		int before = received.size();
		CreateTinyIdCommandBridge.execute___Void(create);
		await(before + 1);
		// The tiny id is the third ", "-separated field of onCreateTinyId(type, cid, tinyId, ...),
		// so this split relies on type and cid holding no ", ".
		long find = id(TinyIdsBridge.find___FindTinyIdCommand_String(received.get(before).split(", ")[2]));
		FindTinyIdCommandBridge.setCallback___FindTinyIdCommand_FindTinyIdCallback(find, 2);
		FindTinyIdCommandBridge.execute___Void(find);
		await(before + 2);
	}

	/** Messaging: a chat and a custom message to this installation; the global Send*CallbackProxy objects hear the outcome. */
	private void chatAndCustomMessage() throws Exception {
		String chat = SendChatMessageCallbackProxy.class.getName(), custom = SendCustomMessageCallbackProxy.class.getName();
		CallbackManager.addUnityProxy(chat, (SendChatMessageCallbackProxy.UnityProxy) (type, cid, message, outbox, ctx, e) ->
				receive("onSendChatMessage(" + type + ", " + cid + ", " + message + ", " + outbox + ", " + ctx + ", " + e + ")"));
		CallbackManager.addUnityProxy(custom, (SendCustomMessageCallbackProxy.UnityProxy) (type, cid, message, outbox, ctx, e) ->
				receive("onSendCustomMessage(" + type + ", " + cid + ", " + message + ", " + outbox + ", " + ctx + ", " + e + ")"));
		CallbackManager.retainCallback(chat);
		CallbackManager.retainCallback(custom);
		// The address is {"id":<handle>} of a target built from this installation's id, so both
		// messages go to this device.
		String me = "{\"id\":" + InstallationTargetBridge.InstallationTarget____String(
				DeviceIdentifierBridge.getId___String(id(DeviceIdentifiersBridge.getInstallationId___DeviceIdentifier()))) + "}";
		int before = received.size();
		// The value execute returns is printed as the outbox; the proxy call that follows is
		// awaited separately.
		print("chat outbox " + SendChatMessageCommandBridge.execute___ChatMessage(id(ChatMessagesBridge.send___SendChatMessageCommand_SendableAddress_String(me, "hello me"))));
		await(before + 1);
		print("custom outbox " + SendCustomMessageCommandBridge.execute___CustomMessage(id(CustomMessagesBridge.send___SendCustomMessageCommand_SendableAddress_JSONObject(me, "{\"move\":\"e4\"}"))));
		await(before + 2);
		CallbackManager.releaseCallback(chat);
		CallbackManager.releaseCallback(custom);
	}

	/** Membership: MembersBridge create with an e-mail identity (inline id 7). */
	private void member() throws Exception {
		CallbackManager.addUnityProxy(CreateMemberCallbackProxy.class.getName(), (CreateMemberCallbackProxy.UnityProxy) (type, cid, member, ctx, e) ->
				receive("onCreateMember(" + type + ", " + cid + ", " + member + ", " + ctx + ", " + e + ")"));
		// This bridge puts the handle straight in value0, not under value0.id, so id() cannot read
		// it; the provider enum crosses as its ordinal.
		long identity = new JSONObject(IdentityBridge.Identity____String_Identity_Provider("unity@x", Identity.Provider.Email.ordinal())).getLong("value0");
		// Identity and profile are passed as {"id":handle} JSON.
		long create = id(MembersBridge.create___CreateMemberCommand_Identity_MemberProfile("{\"id\":" + identity + "}",
				"{\"id\":" + MemberProfileBridge.MemberProfile____String("Unity Player") + "}"));
		CreateMemberCommandBridge.setCallback___CreateMemberCommand_CreateMemberCallback(create, 7);
		int before = received.size();
		CreateMemberCommandBridge.execute___Void(create);
		await(before + 1);
	}

	/** Apps: set "level" in the default app state and back it up (inline id 3). */
	private void appStateBackup() throws Exception {
		CallbackManager.addUnityProxy(BackupAppStateCallbackProxy.class.getName(), (BackupAppStateCallbackProxy.UnityProxy) (type, cid, keyspace, ctx, e) ->
				receive("onBackupAppState(" + type + ", " + cid + ", " + keyspace + ", " + ctx + ", " + e + ")"));
		long state = id(AppStatesBridge.getDefaultAppState___AppState());
		AppStateBridge.set___void_String_String(state, "level", "3");
		long backup = id(AppStateBridge.backup___BackupAppStateCommand(state));
		BackupAppStateCommandBridge.setCallback___BackupAppStateCommand_BackupAppStateCallback(backup, 3);
		int before = received.size();
		BackupAppStateCommandBridge.execute___Void(backup);
		await(before + 1);
		// Reads the server's stored backup for this installation's "default" keyspace, where
		// "level" should now appear.
		print("backend keeps " + server.appStates().getBackup(DeviceIdentifierBridge.getId___String(
				id(DeviceIdentifiersBridge.getInstallationId___DeviceIdentifier())), "default").getJSONObject("data"));
	}

	private static long id(String json) throws Exception {
		// Handle extraction for most bridge returns; throws JSONException if value0 or its id is
		// missing.
		return new JSONObject(json).getJSONObject("value0").getLong("id");
	}

	/** The game reports "freeCoins", which the envars tie to Tapjoy's offer wall: the global TakeoverCallbackProxy hears it. */
	private void takeover() throws Exception {
		CallbackManager.addUnityProxy(TakeoverCallbackProxy.class.getName(), new TakeoverCallbackProxy.UnityProxy() {
			public void onStartTakeoverRequest(int callbackType, int callbackId, String event) {
				receive("onStartTakeoverRequest(" + callbackType + ", " + callbackId + ", " + event + ")");
			}

			public void onLoadTakeover(int callbackType, int callbackId, String event, String response) {
				receive("onLoadTakeover(" + callbackType + ", " + callbackId + ", " + event + ", " + response + ")");
				try {
					// The response arrives as JSON, and its handle is passed on to show the
					// built-in view.
					TakeoverResponseBridge.showBuiltInView___void(id(response));
				} catch (Exception e) {
					// Callback methods may not throw checked exceptions, so JSON errors are
					// rethrown unchecked.
					throw new IllegalStateException(e);
				}
			}

			public void onDismissTakeover(int callbackType, int callbackId, String event) {
				receive("onDismissTakeover(" + callbackType + ", " + callbackId + ", " + event + ")");
			}

			public void onFailTakeover(int callbackType, int callbackId, String event, String exception) {
				receive("onFailTakeover(" + callbackType + ", " + callbackId + ", " + event + ", " + exception + ")");
			}

			public void onEndTakeoverRequest(int callbackType, int callbackId, String event) {
				receive("onEndTakeoverRequest(" + callbackType + ", " + callbackId + ", " + event + ")");
			}
		});
		CallbackManager.retainCallback(TakeoverCallbackProxy.class.getName());
		Tapjoy.setFill(true); // the offer wall has content
		int before = received.size();
		ReportAppEventCommandBridge.execute___Void(id(AppEventsBridge.report___ReportAppEventCommand_String("freeCoins")));
		// Waits for four takeover proxy calls from the single "freeCoins" report.
		await(before + 4);
		// Releasing and then removing the proxy keeps the later jobs' events from reaching it.
		CallbackManager.releaseCallback(TakeoverCallbackProxy.class.getName());
		CallbackManager.removeUnityProxy(TakeoverCallbackProxy.class.getName());
	}

	/** An adult player reports "mainMenu", tied to an Audience Network banner: the host shows its view at (0, 40). */
	private void bannerAd() throws Exception {
		// The age rating crosses the bridge as its enum ordinal.
		GalnofenClientBridge.setAgeRating___void_AgeRating(AgeRating.Adult.ordinal());
		CallbackManager.addUnityProxy(BannerAdCallbackProxy.class.getName(), new BannerAdCallbackProxy.UnityProxy() {
			public void onInitBannerAd(int callbackType, int callbackId, String event) {
				receive("onInitBannerAd(" + callbackType + ", " + callbackId + ", " + event + ")");
			}

			public void onLoadBannerAd(int callbackType, int callbackId, String event, String response) {
				try {
					// The response handle yields the banner view as a JSON handle of its own.
					String view = BannerAdResponseBridge.getBannerAdView(id(response));
					receive("onLoadBannerAd(" + callbackType + ", " + callbackId + ", " + event + ", " + response + ") view " + view);
					BannerAdViewBridge.setPosition(id(view), 0, 40);
					BannerAdViewBridge.show(id(view));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}

			public void onDismissBannerAd(int callbackType, int callbackId, String event) {
				receive("onDismissBannerAd(" + callbackType + ", " + callbackId + ", " + event + ")");
			}

			public void onFailBannerAd(int callbackType, int callbackId, String event, String exception) {
				receive("onFailBannerAd(" + callbackType + ", " + callbackId + ", " + event + ", " + exception + ")");
			}
		});
		CallbackManager.retainCallback(BannerAdCallbackProxy.class.getName());
		AdSettings.setFill(true);
		int before = received.size();
		ReportAppEventCommandBridge.execute___Void(id(AppEventsBridge.report___ReportAppEventCommand_String("mainMenu")));
		// Two proxy calls are expected here: the init and then the load.
		await(before + 2);
		CallbackManager.releaseCallback(BannerAdCallbackProxy.class.getName());
		CallbackManager.removeUnityProxy(BannerAdCallbackProxy.class.getName());
	}

	/** CustomApisBridge -> InvokeCustomApiCommandBridge -> InvokeCustomApiCallbackProxy.UnityProxy (inline, id 42). */
	private void customApi() throws Exception {
		CallbackManager.addUnityProxy(InvokeCustomApiCallbackProxy.class.getName(), new InvokeCustomApiCallbackProxy.UnityProxy() {
			public void onInvokeCustomApi(int callbackType, int callbackId, String apiMethod, String apiParams,
					String callbackContext, String galnofenException) {
				receive("onInvokeCustomApi(" + callbackType + ", " + callbackId + ", " + apiMethod + ", " + apiParams + ", "
						+ callbackContext + ", " + galnofenException + ")");
			}
		});
		String command = CustomApisBridge.invokeApi___InvokeCustomApiCommand_String_JSONObject("greet", "{\"name\":\"unity\"}");
		print("invokeApi -> " + command);
		// Same extraction as id(), done inline.
		long id = new JSONObject(command).getJSONObject("value0").getLong("id");
		// The context is a bare handle; it stores req=7 and goes to the command as {"id":handle},
		// and the proxy call carries it back as callbackContext.
		long context = CallbackContextBridge.CallbackContext___void();
		CallbackContextBridge.put___String_String_String(context, "req", "7");
		InvokeCustomApiCommandBridge.setCallbackContext___InvokeCustomApiCommand_CallbackContext(id, "{\"id\":" + context + "}");
		// 42 comes back to the proxy as callbackId.
		InvokeCustomApiCommandBridge.setCallback___InvokeCustomApiCommand_InvokeCustomApiCallback(id, 42);
		// The result is printed in quotes so its exact text shows.
		print("validate -> \"" + InvokeCustomApiCommandBridge.validate___void(id) + "\"");
		InvokeCustomApiCommandBridge.execute___Void(id);
		// An absolute count of 1, which holds only because this job runs first.
		await(1);
		for (int i = 0; i < 3; i++) {
			ObjectManager.releaseObject(id);
		}
		CallbackManager.removeUnityProxy(InvokeCustomApiCallbackProxy.class.getName());
	}

	private void receive(String call) {
		// await polls the size of this list.
		received.add(call);
		print("proxy received " + call);
	}

	private static void print(String line) {
		System.out.println("[unity host] " + line);
	}

	private void await(final int calls) throws Exception {
		Sdk.await(new Callable<Boolean>() {
			public Boolean call() {
				// Counts are absolute list sizes, which is why callers pass before + n.
				return received.size() >= calls;
			}
		});
	}
}

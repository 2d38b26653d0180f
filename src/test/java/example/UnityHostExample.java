package example;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import galnofen.android.Sdk;
import galnofen.android.impl.api.ApiManager;
import galnofen.bridge.CallbackContextBridge;
import galnofen.bridge.CustomApisBridge;
import galnofen.bridge.InvokeCustomApiCallbackProxy;
import galnofen.bridge.InvokeCustomApiCommandBridge;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.ObjectManager;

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
		server.addCustomApi("greet", params -> {
			try {
				return new JSONObject().put("greeting", "hello " + params.optString("name"));
			} catch (Exception e) {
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
	}

	/** Each job drives one bridge job end to end. */
	@Test
	public void run() throws Exception {
		customApi();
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
		long id = new JSONObject(command).getJSONObject("value0").getLong("id");
		long context = CallbackContextBridge.CallbackContext___void();
		CallbackContextBridge.put___String_String_String(context, "req", "7");
		InvokeCustomApiCommandBridge.setCallbackContext___InvokeCustomApiCommand_CallbackContext(id, "{\"id\":" + context + "}");
		InvokeCustomApiCommandBridge.setCallback___InvokeCustomApiCommand_InvokeCustomApiCallback(id, 42);
		print("validate -> \"" + InvokeCustomApiCommandBridge.validate___void(id) + "\"");
		InvokeCustomApiCommandBridge.execute___Void(id);
		await(1);
		for (int i = 0; i < 3; i++) {
			ObjectManager.releaseObject(id);
		}
		CallbackManager.removeUnityProxy(InvokeCustomApiCallbackProxy.class.getName());
	}

	private void receive(String call) {
		received.add(call);
		print("proxy received " + call);
	}

	private static void print(String line) {
		System.out.println("[unity host] " + line);
	}

	private void await(final int calls) throws Exception {
		Sdk.await(new Callable<Boolean>() {
			public Boolean call() {
				return received.size() >= calls;
			}
		});
	}
}

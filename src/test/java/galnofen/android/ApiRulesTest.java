package galnofen.android;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.method.MethodHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules issue 4's jobs rest on: server invocations, envars and geo-IP changes, access denial, custom API delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class ApiRulesTest {
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void invocationsOfAnyReplyReachTheirMethodHandlersInOrder() throws Exception {
		Sdk.start();
		final List<String> got = new CopyOnWriteArrayList<String>();
		GalnofenInternal.getInstance().getGalnofenServices().getMethodHandlerRegistry().registerMethodHandler(new MethodHandler() {
			public String getMethod() {
				return "rulesShow";
			}

			public void handleWebInvoke(JSONObject params, String moduleName) {
				got.add("web");
			}

			public void handlePushInvoke(JSONObject params) {
				got.add("push");
			}

			public void handleServerInvoke(JSONObject params) {
				got.add("server " + params);
			}

			public void handleEventInvoke(String event, JSONObject params) {
				got.add("event");
			}
		});
		String installId = DeviceIdentifiers.getInstallationId().getId();
		server.invoke(installId, "rulesShow", new JSONObject().put("n", 1));
		server.invoke(installId, "noSuchMethod", null); // no handler: skipped
		server.invoke(installId, "rulesShow", new JSONObject().put("n", 2));
		server.invoke("another-installation", "rulesShow", null);
		Recorder recorder = new Recorder();
		// a refused call's reply carries them too; each goes out once
		CustomApis.invokeApi("notOnTheServer", null).setCallback(recorder).execute();
		CustomApis.invokeApi("notOnTheServer", null).setCallback(recorder).execute();
		await(recorder.calls, 2);
		assertEquals("[server {\"n\":1}, server {\"n\":2}]", got.toString());
	}

	static void await(final List<?> list, final int size) throws Exception {
		Sdk.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.size() >= size;
			}
		});
	}
}

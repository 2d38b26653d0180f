package galnofen.android;

import com.velvovan.DCPortableGameClient.DCPortableGameClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;

/** Test support for the store's jobs: the backend stand-in bound as the README says, then the game. */
public class StoreHost {
	public final BackendServer server;
	public ActivityController<DCPortableGameClient> game;

	public StoreHost() throws Exception {
		server = BackendServer.start(0);
		Sdk.setMetadata("galnofen.ApiUrl", server.getUrl());
	}

	/** Starts the game (boots the SDK). */
	public void start() throws Exception {
		game = Sdk.start();
	}

	public String installId() {
		return DeviceIdentifiers.getInstallationId().getId();
	}

	public List<JSONObject> requests(String method) {
		return server.getRequests(method);
	}

	/** The object ids in a bridge answer ({"value0":{"class":..,"id":N}} or a list of them). */
	public static List<Long> ids(String json) {
		List<Long> ids = new ArrayList<Long>();
		Matcher m = Pattern.compile("\"id\":(-?\\d+)").matcher(json == null ? "" : json);
		while (m.find()) {
			ids.add(Long.parseLong(m.group(1)));
		}
		return ids;
	}

	public static long id(String json) {
		return ids(json).get(0);
	}
}

package galnofen.android;

import org.json.JSONObject;

/**
 * Told, as a global callback, of the link that opened the game:
 * {url, scheme, host, path, params: {query parameter: value}}.
 */
public interface ReceiveDeepLinkDataCallback extends Callback {
	void onDeepLinkDataReceive(JSONObject data);
}

package galnofen.android;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String key/values that a caller attaches to a command and gets back with its result. Map-like,
 * but deliberately not a java.util.Map: the bridge passes it by object id, not as a container.
 */
public class CallbackContext {

	/** Cargo key under which {@link #bindToCargo} stores a context for the server to echo. */
	public static final String CARGO_KEY = "galnofen:callbackContext";

	/**
	 * A HashMap, so toJson and the views list keys in hash order, not insertion order.
	 */
	private final HashMap<String, String> values = new HashMap<String, String>();

	public CallbackContext() {
	}

	/**
	 * Copies every entry of the object; non-string values are kept as their JSON text.
	 */
	public CallbackContext(JSONObject jsonObject) {
		if (jsonObject != null) {
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// For example, 3 is stored as "3" and {"a":1} as its JSON text "{\"a\":1}".
				values.put(key, jsonObject.optString(key));
			}
		}
	}

	/**
	 * Writes the context into a request cargo, from which the reply's cargo gives it back
	 * (see ApiParams.getCallbackContext). A null context leaves the cargo unchanged.
	 */
	public static void bindToCargo(JSONObject cargo, CallbackContext callbackContext) throws JSONException {
		if (cargo != null && callbackContext != null) {
			// Stored as a nested object under CARGO_KEY, replacing any value the cargo already had
			// there.
			cargo.put(CARGO_KEY, callbackContext.toJson());
		}
	}

	/**
	 * A live view of the backing map: removing through it, or calling setValue, changes this
	 * context.
	 */
	public Set<Map.Entry<String, String>> entrySet() {
		return values.entrySet();
	}

	public Collection<String> values() {
		return values.values();
	}

	public Set<String> keySet() {
		return values.keySet();
	}

	public void clear() {
		values.clear();
	}

	public String remove(String key) {
		return values.remove(key);
	}

	public String put(String key, String value) {
		return values.put(key, value);
	}

	public boolean containsValue(String value) {
		return values.containsValue(value);
	}

	public boolean containsKey(String key) {
		return values.containsKey(key);
	}

	public String get(String key) {
		return values.get(key);
	}

	public int size() {
		return values.size();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public JSONObject toJson() {
		// Entries are copied, so later puts do not change a JSONObject already returned.
		return new JSONObject(values);
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}

package galnofen.android.impl.callback.storage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key of a callback that the callback center keeps until the reply of a server call comes back.
 * It travels in the call's cargo, which the server echoes.
 */
public class Key {
	public static final String CARGO_KEY = "galnofen:callbackKey";

	private final String id;

	public Key(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void bindKeyToCargo(JSONObject cargo) throws JSONException {
		// Overwrites any key already bound into that cargo.
		cargo.put(CARGO_KEY, id);
	}

	/** The key bound into a (echoed) cargo, or null. */
	public static Key fromCargo(JSONObject cargo) {
		// The null default makes an absent key null rather than an empty id.
		String id = cargo == null ? null : cargo.optString(CARGO_KEY, null);
		return id == null ? null : new Key(id);
	}
}

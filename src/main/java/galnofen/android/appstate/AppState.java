package galnofen.android.appstate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.AppStateModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A keyspace of string values that the app keeps: save() keeps them on the device, backup() on the
 * backend, restore() brings the backend's copy back.
 */
public class AppState {
	private final String keyspace;
	private final AppStateModule module;
	/**
	 * Insertion order is kept, so toJson and getKeys list keys in the order they were first set.
	 * Setting a key again does not move it.
	 */
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public AppState(String keyspace, AppStateModule module, JSONObject saved) {
		this.keyspace = keyspace;
		this.module = module;
		load(saved);
	}

	public String getKeyspace() {
		return keyspace;
	}

	public synchronized String get(String key) {
		return values.get(key);
	}

	public synchronized void set(String key, String value) {
		values.put(key, value);
	}

	public synchronized void unset(String key) {
		values.remove(key);
	}

	public synchronized boolean containsKey(String key) {
		return values.containsKey(key);
	}

	public synchronized Iterator<String> getKeys() {
		// The keys are copied, so the iterator survives later set or unset calls. Removing through
		// it leaves the state as is.
		return new ArrayList<String>(values.keySet()).iterator();
	}

	/** Keeps the values on the device. */
	public void save() {
		// toJson runs under the lock, but the module call runs outside it.
		module.save(keyspace, toJson());
	}

	/**
	 * The command takes only the keyspace and reads nothing from this object.
	 */
	public BackupAppStateCommand backup() {
		return new BackupAppStateCommand(GalnofenInternal.getInstance(), keyspace);
	}

	public RestoreAppStateCommand restore() {
		return new RestoreAppStateCommand(GalnofenInternal.getInstance(), keyspace);
	}

	/** The values as a JSON object. */
	public synchronized JSONObject toJson() {
		try {
			JSONObject json = new JSONObject();
			for (Map.Entry<String, String> entry : values.entrySet()) {
				// A null value is written as JSONObject.NULL so the key survives, and load turns
				// it back into null.
				json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
			}
			return json;
		} catch (JSONException e) {
			// With string values, a JSONException here comes from a null key, which set() accepts.
			// It is turned into an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	/** Replaces the values by those of the JSON object (none when null). */
	public synchronized void load(JSONObject data) {
		// Clearing first means keys absent from data are dropped rather than kept.
		values.clear();
		if (data != null) {
			Iterator<String> keys = data.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Non-string JSON values come back in their string form. JSON null becomes a null
				// value, which containsKey still reports.
				values.put(key, data.isNull(key) ? null : data.optString(key));
			}
		}
	}
}

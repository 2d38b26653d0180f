package galnofen.android.impl.util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers over org.json.
 */
public class JsonHelper {

	/**
	 * The value at a path of keys, e.g. traverse(envars, "galnofen", "sendDeviceBuildData"). A
	 * missing node reads as the given default, else as null, false or 0.
	 */
	public static Node traverse(JSONObject json, String... path) {
		Object value = json;
		for (String key : path) {
			// Once a step lands on a non-object, every later key yields null.
			value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
		}
		// JSON null becomes Java null, so the as* readers fall back to their defaults.
		return new Node(value == JSONObject.NULL ? null : value);
	}

	/** A new object with the entries of a, then those of b (b wins); either may be null. */
	public static JSONObject mergeJSONObject(JSONObject a, JSONObject b) {
		JSONObject merged = new JSONObject();
		try {
			// a is copied before b, so b's entries overwrite keys of the same name.
			for (JSONObject source : new JSONObject[] { a, b }) {
				if (source != null) {
					Iterator<String> keys = source.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						merged.put(key, source.get(key));
					}
				}
			}
		} catch (JSONException e) {
			// keys come from the objects themselves, so put and get cannot fail
			throw new IllegalStateException(e);
		}
		return merged;
	}

	/** A node of a JSON tree, read as one type. */
	public static class Node {
		private final Object value;

		Node(Object value) {
			this.value = value;
		}

		public String asString() {
			return asString(null);
		}

		public String asString(String defaultValue) {
			// Any other non-null value, such as a number, is returned through toString.
			return value == null ? defaultValue : value.toString();
		}

		public boolean asBoolean() {
			return asBoolean(false);
		}

		public boolean asBoolean(boolean defaultValue) {
			if (value instanceof Boolean) {
				return (Boolean) value;
			}
			// A string other than "true" (in any case) reads as false, not as the default.
			return value instanceof String ? Boolean.parseBoolean((String) value) : defaultValue;
		}

		public int asInt() {
			return asInt(0);
		}

		public int asInt(int defaultValue) {
			if (value instanceof Number) {
				// Fractions are truncated toward zero: 2.9 reads as 2.
				return ((Number) value).intValue();
			}
			try {
				// A string that is not an integer falls back to the default.
				return value instanceof String ? Integer.parseInt((String) value) : defaultValue;
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}

		public JSONArray asJSONArray() {
			return asJSONArray(null);
		}

		public JSONArray asJSONArray(JSONArray defaultValue) {
			return value instanceof JSONArray ? (JSONArray) value : defaultValue;
		}

		public JSONObject asJSONObject() {
			return asJSONObject(null);
		}

		public JSONObject asJSONObject(JSONObject defaultValue) {
			return value instanceof JSONObject ? (JSONObject) value : defaultValue;
		}
	}
}

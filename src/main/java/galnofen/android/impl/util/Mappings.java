package galnofen.android.impl.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * A lookup table given as a JSON object (which may be null).
 */
public class Mappings<T> {
	private final JSONObject mappings;

	public Mappings(JSONObject mappings) {
		this.mappings = mappings;
	}

	/** The table under that key of a config object (which may be null). */
	public Mappings(JSONObject config, String key) {
		this(config == null ? null : config.optJSONObject(key));
	}

	/**
	 * Empty, not null, when no table was given.
	 */
	public Collection<String> getAllKeys() {
		ArrayList<String> keys = new ArrayList<String>();
		if (mappings != null) {
			for (Iterator<String> it = mappings.keys(); it.hasNext();) {
				keys.add(it.next());
			}
		}
		return keys;
	}

	/** The value mapped to that key, or null. */
	@SuppressWarnings("unchecked")
	public T map(String key) {
		// isNull is true for both a missing key and JSON null, so both read as null.
		if (mappings == null || key == null || mappings.isNull(key)) {
			return null;
		}
		// Unchecked: a value that is not a T fails with ClassCastException only where the caller
		// uses it as one.
		return (T) mappings.opt(key);
	}
}

package galnofen.android.impl.util;

import org.json.JSONObject;

/**
 * A lookup table given as a JSON object (which may be null).
 */
public class Mappings<T> {
	private final JSONObject mappings;

	public Mappings(JSONObject mappings) {
		this.mappings = mappings;
	}

	/** The value mapped to that key, or null. */
	@SuppressWarnings("unchecked")
	public T map(String key) {
		if (mappings == null || key == null || mappings.isNull(key)) {
			return null;
		}
		return (T) mappings.opt(key);
	}
}

package galnofen.android.impl.api;

import org.json.JSONObject;

/**
 * Adds entries to the "headers" object of every server call.
 */
public interface ExtraApiHeader {
	/**
	 * The returned object's entries are what get added to the headers.
	 */
	JSONObject getExtraApiHeader();
}

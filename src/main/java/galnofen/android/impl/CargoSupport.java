package galnofen.android.impl;

import org.json.JSONObject;

/**
 * A message that carries an app-defined cargo.
 */
public interface CargoSupport {
	/** The cargo, or null when none is set. */
	JSONObject getCargo();
}

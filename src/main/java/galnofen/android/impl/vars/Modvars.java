/*
 * Pairs a modvars name with its produced JSON values; ModvarsManager.get never passes null values
 * here.
 */
package galnofen.android.impl.vars;

import org.json.JSONObject;

/**
 * The values of one modvars group.
 */
public class Modvars {
	private final String name;
	private final JSONObject values;

	public Modvars(String name, JSONObject values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public JSONObject getValues() {
		return values;
	}
}

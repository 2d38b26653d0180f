package galnofen.android.impl.vars;

import java.util.concurrent.ConcurrentHashMap;

import galnofen.android.impl.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The registered modvars producers and aggregators, by name; a later registration of a name
 * replaces the earlier one.
 */
public class ModvarsManager {
	private static final Logger LOGGER = new Logger(ModvarsManager.class);

	/**
	 * Producers and aggregators share one map, so a name belongs to one or the other, never both.
	 */
	private final ConcurrentHashMap<String, Object> sources = new ConcurrentHashMap<String, Object>();

	public void register(ModvarsProducer producer) {
		sources.put(producer.getName(), producer);
	}

	public void register(ModvarsAggregator aggregator) {
		sources.put(aggregator.getName(), aggregator);
	}

	/** The modvars of that name, produced now; null for an unknown name, empty values on failure. */
	public Modvars get(String name) {
		Object source = sources.get(name);
		if (source == null) {
			return null;
		}
		JSONObject values;
		try {
			// Anything that is not a producer is an aggregator, since only the two register
			// methods add entries.
			values = source instanceof ModvarsProducer ? ((ModvarsProducer) source).produce()
					: ((ModvarsAggregator) source).aggregate(this);
		} catch (Exception e) {
			LOGGER.w("Failed to produce modvars " + name, e);
			values = null;
		}
		return new Modvars(name, values != null ? values : new JSONObject());
	}

	/** Every modvars group, by name. */
	public JSONObject getAll() throws JSONException {
		JSONObject all = new JSONObject();
		// Every group is produced anew. Aggregators call get for their parts, so those producers
		// run again.
		for (String name : sources.keySet()) {
			all.put(name, get(name).getValues());
		}
		return all;
	}
}

/*
 * Runs the chain of takeovers the envars tie to an app event, and counts how many of them plugins
 * could show now. boot hooks a system-channel app-event callback into onAppEvent, which reads the
 * event's entries and posts the first one to the main thread. start builds a TakeoverEvent and a
 * TakeoverRequest for one entry, picks the first candidate plugin that its defaults make
 * available, and calls loadTakeover. The request's onEnd posts the next entry, so entries run one
 * at a time, each after the previous request ended. A failure to find or load a plugin reaches the
 * app as onFailTakeover, which also ends that request and so moves the chain on.
 */
package galnofen.android.takeover.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Map;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.plugin.PluginManager;
import galnofen.android.impl.util.Logger;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.TakeoverCallback;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.TakeoverException;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Starts the takeovers that the envars tie to an app event. Envars section "takeovers":
 * {"<app event>": [{"plugin"?, "feature"?, "param"?, "cargo"?}, ...]} (one entry may stand
 * alone). Each entry is one takeover, shown after the previous one ended; it goes to the named
 * plugin, or to the first enabled takeover plugin that offers it (defaults filled, isAvailable).
 */
public class TakeoverModule extends BaseModule {
	private static final Logger LOGGER = new Logger(TakeoverModule.class);
	public static final String ENVARS_SECTION = "takeovers";

	/**
	 * Bound to the main looper, so every start runs on the UI thread, whatever thread reported the
	 * event.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void boot(GalnofenInternal galnofen) {
		super.boot(galnofen);
		services.getCallbackCenter().addCallbackToSystemChannel(new ReportAppEventCallback() {
			@Override
			public void onReportAppEvent(String name, Map<String, String> parameters, Activity activity,
					CallbackContext callbackContext) {
				// The event's parameters and callback context are not used; only the name and the
				// activity pick and place the takeovers.
				onAppEvent(name, activity);
			}
		});
	}

	/** Starts the event's takeovers, on the main thread; false when the envars tie none to it. */
	public boolean onAppEvent(final String event, final Activity activity) {
		// The entries are read once and captured, so the whole chain keeps this snapshot even if
		// the envars change while it runs.
		final JSONArray entries = entries(services.getEnvars().getJson(ENVARS_SECTION), event);
		if (entries.length() == 0) {
			return false;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				start(event, entries, 0, activity);
			}
		});
		return true;
	}

	private void start(final String event, final JSONArray entries, final int index, final Activity activity) {
		// An entry that is not an object ends the chain here: no callback runs and later entries
		// are not started.
		JSONObject entry = entries.optJSONObject(index);
		if (entry == null) {
			return;
		}
		TakeoverEvent takeoverEvent = new TakeoverEvent(event);
		takeoverEvent.setCargo(entry.optJSONObject("cargo"));
		// Example: with three entries, index 0 is first only, index 2 is last only and index 1 is
		// neither; a single entry is both.
		takeoverEvent.setFirst(index == 0);
		takeoverEvent.setLast(index == entries.length() - 1);
		// Falls back to the current activity when the event came without one; the event holds it
		// weakly.
		takeoverEvent.setActivity(activity != null ? activity
				: services.getActivityLifecycleHandler().getCurrentActivity());
		TakeoverCallback appCallback = services.getCallbackCenter().getCallback(TakeoverCallback.class);
		// onEnd exists only when another entry follows. It posts rather than calling start, so the
		// next takeover begins as a later main-thread task, not inside the plugin's callback.
		TakeoverRequest request = new TakeoverRequest(feature(entry), entry.optString("param", null), takeoverEvent,
				appCallback, index + 1 < entries.length() ? new Runnable() {
					@Override
					public void run() {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								start(event, entries, index + 1, activity);
							}
						});
					}
				} : null);
		// Reported before any plugin is asked, so the app sees the start even when no plugin is
		// found.
		request.getCallback().onStartTakeoverRequest(takeoverEvent);
		TakeoverPlugin plugin = null;
		for (TakeoverPlugin candidate : candidates(entry)) {
			try {
				// Resets the feature to the entry's value for each candidate, because an earlier
				// candidate's setDefaultValues may have filled in that plugin's default.
				request.setFeature(feature(entry));
				if (candidate.isAvailable(candidate.setDefaultValues(request))) {
					plugin = candidate;
					break;
				}
			} catch (RuntimeException e) {
				LOGGER.w("Takeover plugin " + candidate.getName() + " failed", e);
			}
		}
		try {
			if (plugin == null) {
				// Thrown into the catch below, so a missing plugin and a failing loadTakeover take
				// the same path to onFailTakeover.
				throw ExceptionManager.newException(TakeoverException.class, "No takeover available for " + event);
			}
			LOGGER.d("takeover of %s by %s (%s)", event, plugin.getName(), request.getFeature());
			plugin.loadTakeover(request);
		} catch (Exception e) {
			TakeoverException exception = ExceptionManager.wrapException(TakeoverException.class, e);
			takeoverEvent.addException(exception);
			request.getCallback().onFailTakeover(takeoverEvent, exception);
		}
	}

	/**
	 * Counts the event's takeovers that a plugin could show now (isAvailable and a positive
	 * availability); precise when every plugin asked answered precisely.
	 */
	public TakeoverAvailability checkAvailability(String event) {
		JSONArray entries = entries(services.getEnvars().getJson(ENVARS_SECTION), event);
		int count = 0;
		// Starts true and is ANDed with each plugin asked, including plugins that report zero or
		// are not available; plugins after a match are not asked.
		boolean precise = true;
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.optJSONObject(i);
			for (TakeoverPlugin candidate : candidates(entry)) {
				try {
					TakeoverRequest request = candidate.setDefaultValues(new TakeoverRequest(feature(entry),
							entry.optString("param", null), new TakeoverEvent(event), null, null));
					TakeoverAvailability availability = candidate.getAvailability(request);
					precise &= availability.isPrecise();
					// Both the count and isAvailable must agree, and each entry adds at most one,
					// whatever count the plugin reports. Example: two entries, the first served by
					// a plugin that reports 3, the second by none, give 1.
					if (availability.getAvailableCount() > 0 && candidate.isAvailable(request)) {
						count++;
						break;
					}
				} catch (RuntimeException e) {
					LOGGER.w("Takeover plugin " + candidate.getName() + " failed", e);
				}
			}
		}
		return new TakeoverAvailability(event, count, precise);
	}

	private static String feature(JSONObject entry) {
		return entry.optString("feature", null);
	}

	/** The entries tied to the event: a list, or one entry. */
	public static JSONArray entries(JSONObject section, String event) {
		// A null event gives no entries; a value that is neither an array nor an object also gives
		// an empty list.
		Object value = event == null ? null : section.opt(event);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		JSONArray entries = new JSONArray();
		if (value instanceof JSONObject) {
			entries.put(value);
		}
		return entries;
	}

	/** The enabled plugins of that interface the entry may use: the one it names, or all. */
	public static <T extends galnofen.android.impl.plugin.interfaces.Plugin> LinkedList<T> candidates(
			PluginManager pluginManager, Class<T> pluginInterface, JSONObject entry) {
		LinkedList<T> plugins = new LinkedList<T>();
		try {
			String name = entry == null ? null : entry.optString("plugin", null);
			// With no "plugin" key, every plugin of the interface that the manager returns is a
			// candidate, in its order.
			if (name == null) {
				plugins.addAll(pluginManager.<T> getPlugins(pluginInterface));
			} else {
				Object plugin = pluginManager.getPlugin(name);
				// A named plugin that is absent or of another interface gives an empty list, so
				// the entry finds no plugin instead of falling back to the others.
				if (pluginInterface.isInstance(plugin)) {
					plugins.add(pluginInterface.cast(plugin));
				}
			}
		} catch (Exception e) {
			LOGGER.d(e);
		}
		return plugins;
	}

	private LinkedList<TakeoverPlugin> candidates(JSONObject entry) {
		return candidates(services.getPluginManager(), TakeoverPlugin.class, entry);
	}
}

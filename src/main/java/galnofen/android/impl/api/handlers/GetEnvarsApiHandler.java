/*
 * Applies the reply of the envars call to two pieces of shared state, the Envars store and the
 * context's geo-IP location. For each, it fires a change callback only when a deep comparison of
 * the before and after values differs. The old value of each is read before it is overwritten,
 * which is what makes that comparison meaningful. The callbacks go through the callback center's
 * proxies, so they reach listeners on both the default and system channels.
 */
package galnofen.android.impl.api.handlers;

import java.util.Iterator;

import galnofen.android.DetectEnvarsCargoChangeCallback;
import galnofen.android.DetectGeoIpLocationChangeCallback;
import galnofen.android.GeoIpLocation;
import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.services.Envars;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The boot's call "getEnvars", answered {envars?: {...}, geoIp?: {country, city, region}}: the
 * envars replace the bundled ones (onEnvarsUpdate), and a changed cargo section is told to the
 * DetectEnvarsCargoChangeCallbacks; the geo-IP location becomes the context's, told to the
 * DetectGeoIpLocationChangeCallbacks when it changed. On failure the envars in use stay.
 */
public class GetEnvarsApiHandler extends BaseApiHandler {
	public static final String METHOD = "getEnvars";

	private final Envars envars;
	private final GalnofenContext galnofenContext;
	private final CallbackCenter callbackCenter;

	public GetEnvarsApiHandler(Envars envars, GalnofenContext galnofenContext, CallbackCenter callbackCenter) {
		this.envars = envars;
		this.galnofenContext = galnofenContext;
		this.callbackCenter = callbackCenter;
	}

	@Override
	public String getApiMethod() {
		return METHOD;
	}

	@Override
	public void handleResponse(Api api, ApiPayload payload) {
		ApiParams params = payload.getApiParams();
		JSONObject newEnvars = params.getParamAsJson("envars");
		if (newEnvars != null) {
			// Read before update so the comparison below sees the section as it was; read
			// afterwards, it would always equal the new one.
			JSONObject oldCargo = envars.getJson("cargo");
			envars.update(newEnvars);
			JSONObject cargo = envars.getJson("cargo");
			// The comparison is deep and ignores key order, so a reply that resends the same cargo
			// with its keys reordered fires no callback.
			if (!same(oldCargo, cargo)) {
				callbackCenter.getCallback(DetectEnvarsCargoChangeCallback.class).onDetectEnvarsCargoChange(cargo);
			}
		}
		JSONObject geoIp = params.getParamAsJson("geoIp");
		if (geoIp != null) {
			GeoIpLocation old = galnofenContext.getGeoIpLocation();
			// optString with a null fallback leaves missing fields null rather than empty text, so
			// an absent city on both sides counts as unchanged.
			GeoIpLocation location = new GeoIpLocation(geoIp.optString("country", null),
					geoIp.optString("city", null), geoIp.optString("region", null));
			galnofenContext.setGeoIpLocation(location);
			// Any one of the three fields differing fires the callback once with the whole new
			// location; the new location is stored above whether or not it changed.
			if (!same(old.getCountry(), location.getCountry()) || !same(old.getCity(), location.getCity())
					|| !same(old.getRegion(), location.getRegion())) {
				callbackCenter.getCallback(DetectGeoIpLocationChangeCallback.class).onDetectGeoIpLocationChange(location);
			}
		}
	}

	@Override
	public void handleFailure(Api api, ApiPayload payload) {
		// Only logs: neither the envars nor the geo-IP location is touched.
		logger.w("No envars from the server (%s.%s); the ones in use stay", payload.getApiError().getType(),
				payload.getApiError().getSubtype());
	}

	/** Equal JSON values, whatever the order of their keys. */
	private static boolean same(Object a, Object b) {
		// Example: {"a":1,"b":[2]} and {"b":[2],"a":1} are the same, since keys are matched by
		// name and values compared recursively.
		if (a instanceof JSONObject && b instanceof JSONObject) {
			JSONObject x = (JSONObject) a;
			JSONObject y = (JSONObject) b;
			// The loop below walks only x's keys, so this length check is what rejects a y with
			// extra keys.
			if (x.length() != y.length()) {
				return false;
			}
			for (Iterator<String> keys = x.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!y.has(key) || !same(x.opt(key), y.opt(key))) {
					return false;
				}
			}
			return true;
		}
		if (a instanceof JSONArray && b instanceof JSONArray) {
			JSONArray x = (JSONArray) a;
			JSONArray y = (JSONArray) b;
			if (x.length() != y.length()) {
				return false;
			}
			// Arrays compare position by position, so [1,2] and [2,1] differ.
			for (int i = 0; i < x.length(); i++) {
				if (!same(x.opt(i), y.opt(i))) {
					return false;
				}
			}
			return true;
		}
		// Scalars compare by their text, so 1 and "1" count as the same; null equals only null.
		return a == null ? b == null : b != null && String.valueOf(a).equals(String.valueOf(b));
	}
}

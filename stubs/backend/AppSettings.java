// Stand-in for the SDK's backend server: each app's envars and access, and the geo-IP location it reports (getEnvars).
package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** What a run sets about apps: their envars, which apps are denied access, the caller's geo-IP location. */
public class AppSettings {

    private final Map<String, JSONObject> envars = new HashMap<String, JSONObject>();
    private final Set<String> denied = new HashSet<String>();
    private JSONObject geoIp;

    /** The envars getEnvars answers to this app from now on (sections, e.g. "cargo"). */
    public synchronized void setEnvars(String appId, JSONObject appEnvars) {
        envars.put(appId, BackendServer.copy(appEnvars));
    }

    /** The geo-IP location getEnvars reports to every caller from now on. */
    public synchronized void setGeoIp(String country, String city, String region) throws JSONException {
        geoIp = new JSONObject().put("country", country).put("city", city).put("region", region);
    }

    /** Every call of this app is refused with ACCESS_ERROR.ACCESS_DENIED from now on. */
    public synchronized void deny(String appId) {
        denied.add(appId);
    }

    synchronized boolean isDenied(String appId) {
        return denied.contains(appId);
    }

    /** getEnvars: {envars, geoIp}, each only when the run set one. */
    synchronized JSONObject getEnvars(BackendServer.Call call) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject appEnvars = envars.get(call.getAppId());
        if (appEnvars != null) {
            result.put("envars", BackendServer.copy(appEnvars));
        }
        if (geoIp != null) {
            result.put("geoIp", BackendServer.copy(geoIp));
        }
        return result;
    }
}

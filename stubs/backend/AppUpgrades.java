// Stand-in for the SDK's backend server: the app versions that the run sets, and the upgrade notice it invokes on installations of an older one.
package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** The latest version of each app {versionCode, text, critical}. */
public class AppUpgrades {

    private final Map<String, JSONObject> latest = new HashMap<String, JSONObject>();
    private final Set<String> notified = new HashSet<String>();

    /** From now on installations of an older version of the app get the notice (text, critical) once. */
    public synchronized void setLatestVersion(String appId, int versionCode, String text, boolean critical)
            throws JSONException {
        latest.put(appId, new JSONObject().put("versionCode", versionCode).put("text", text).put("critical", critical));
    }

    /**
     * The notice {text, critical, versionCode} for the request's installation when the app version its modvars
     * carry ("app".versionCode) is older than the latest one set; once per installation and latest version.
     */
    synchronized JSONObject notice(JSONObject request) throws JSONException {
        JSONObject version = latest.get(request.optString("appId"));
        JSONObject modvars = request.optJSONObject("modvars");
        JSONObject app = modvars == null ? null : modvars.optJSONObject("app");
        if (version == null || app == null || !app.has("versionCode")
                || app.getInt("versionCode") >= version.getInt("versionCode")
                || !notified.add(request.optString("installId") + "/" + version.getInt("versionCode"))) {
            return null;
        }
        return BackendServer.copy(version);
    }
}

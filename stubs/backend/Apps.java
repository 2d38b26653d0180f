// Stand-in for the SDK's backend server: the app catalogue that the run puts in, found by id a page at a time (findApps).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** App records {appId, name, packageName, appUrl, imageUrl, appStoreId} by appId. */
public class Apps extends AppSettings {

    private final Map<String, JSONObject> apps = new LinkedHashMap<String, JSONObject>();
    private int pageSize = 20;

    /** Adds (or replaces) the record of app.appId. */
    public synchronized void addApp(JSONObject app) throws JSONException {
        apps.put(app.getString("appId"), BackendServer.copy(app));
    }

    /** A copy of the record of appId, or null. */
    synchronized JSONObject get(String appId) {
        JSONObject app = apps.get(appId);
        return app == null ? null : BackendServer.copy(app);
    }

    /** The most apps one findApps reply holds. */
    public synchronized void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * findApps {appIds[], offset?} → {apps[]: the known ones of those ids in the order asked, from offset, at most a
     * page; nextOffset when more follow}.
     */
    synchronized JSONObject find(BackendServer.Call call) throws JSONException {
        JSONArray appIds = call.getParams().optJSONArray("appIds");
        if (appIds == null || appIds.length() == 0) {
            throw new BackendError("APP_ERROR", "MISSING_OR_INVALID_PARAMS", "appIds is missing");
        }
        JSONArray known = new JSONArray();
        for (int i = 0; i < appIds.length(); i++) {
            JSONObject app = apps.get(appIds.optString(i));
            if (app != null) {
                known.put(app);
            }
        }
        int offset = Math.max(0, call.getParams().optInt("offset"));
        JSONArray page = BackendServer.page(known, offset, pageSize);
        JSONObject result = new JSONObject().put("apps", page);
        if (offset + page.length() < known.length()) {
            result.put("nextOffset", offset + page.length());
        }
        return result;
    }
}

// Stand-in for the SDK's backend server: featured content a run puts in (getFeatured) and app credits granted for rewarded ads and offer walls (genAppCredits).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Featured pages by param (null: the default page) and the credits granted to each installation. */
public class Ads {

    private final Map<String, String> featured = new HashMap<String, String>();
    private final Map<String, List<JSONObject>> credits = new HashMap<String, List<JSONObject>>();

    /** The HTML getFeatured answers for a param (null: for any param without its own page). */
    public synchronized void putFeatured(String param, String html) {
        featured.put(param, html);
    }

    /** The credits granted to an installation, oldest first: {plugin, feature, qty, meta?}. */
    public synchronized List<JSONObject> getCredits(String installId) {
        List<JSONObject> granted = new ArrayList<JSONObject>();
        for (JSONObject credit : credits.getOrDefault(installId, new ArrayList<JSONObject>())) {
            granted.add(BackendServer.copy(credit));
        }
        return granted;
    }

    /** getFeatured {feature?, param?} → {content}: the param's page, else the default one. */
    synchronized JSONObject getFeatured(BackendServer.Call call) throws JSONException {
        String param = call.getParams().optString("param", null);
        String html = featured.containsKey(param) ? featured.get(param) : featured.get(null);
        if (html == null) {
            throw new BackendError("FEATURED_ERROR", "NO_CONTENT", "No featured content");
        }
        return new JSONObject().put("content", html);
    }

    /** genAppCredits {plugin, feature, qty?, meta?} → {credit, total}: qty defaults to 1; total of the installation. */
    synchronized JSONObject genAppCredits(BackendServer.Call call) throws JSONException {
        JSONObject params = call.getParams();
        int qty = params.optInt("qty", 1);
        if (params.optString("plugin").isEmpty() || params.optString("feature").isEmpty() || qty <= 0) {
            throw new BackendError("APP_CREDITS_ERROR", "MISSING_OR_INVALID_PARAMS", "plugin, feature and a positive qty are needed");
        }
        JSONObject credit = new JSONObject().put("plugin", params.optString("plugin"))
                .put("feature", params.optString("feature")).put("qty", qty).putOpt("meta", params.optJSONObject("meta"));
        List<JSONObject> granted = credits.computeIfAbsent(call.getInstallId(), k -> new ArrayList<JSONObject>());
        granted.add(credit);
        int total = 0;
        for (JSONObject c : granted) {
            total += c.optInt("qty");
        }
        return new JSONObject().put("credit", BackendServer.copy(credit)).put("total", total);
    }
}

// Stand-in for the SDK's backend server: tiny ids it issues (tinyIdCreate) and finds (tinyIdFind).
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/** Short unique ids, each bound to the installation that created it. */
public class TinyIds {

    private static final String ALPHABET = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 6;

    private final Map<String, String> owners = new LinkedHashMap<String, String>();
    private final Random random = new SecureRandom();

    /** The tiny ids issued to an installation, oldest first. */
    public synchronized List<String> getTinyIds(String installId) {
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, String> entry : owners.entrySet()) {
            if (entry.getValue().equals(installId)) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /** tinyIdCreate → {tinyId}: a new id for the calling installation. */
    synchronized JSONObject create(BackendServer.Call call) throws JSONException {
        String tinyId;
        do {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < LENGTH; i++) {
                id.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
            }
            tinyId = id.toString();
        } while (owners.containsKey(tinyId));
        owners.put(tinyId, call.getInstallId());
        return new JSONObject().put("tinyId", tinyId);
    }

    /** tinyIdFind {tinyId} → {tinyId} when this server issued it. */
    synchronized JSONObject find(BackendServer.Call call) throws JSONException {
        Object tinyId = call.getParams().opt("tinyId");
        if (!(tinyId instanceof String) || ((String) tinyId).isEmpty()) {
            throw new BackendError("TINYID_ERROR", "UNKNOWN", "tinyId is missing");
        }
        if (!owners.containsKey(tinyId)) {
            throw new BackendError("TINYID_ERROR", "UNKNOWN_TINYID", "No tiny id " + tinyId);
        }
        return new JSONObject().put("tinyId", tinyId);
    }
}

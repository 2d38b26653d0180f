// Stand-in for the SDK's backend server: app state backups per member (or installation) and keyspace, restored and reconciled (appStateBackup, appStateRestore, appStateResolve).
package backend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The latest backup of each owner's keyspace: {data, deviceName, lastModified}. The owner is the member a call
 * carries as current (modvars currentMember.memberId), else its installation.
 */
public class AppStates {

    private final Map<String, JSONObject> backups = new HashMap<String, JSONObject>();

    private static String key(String owner, String keyspace) {
        return owner + "/" + keyspace;
    }

    private static String owner(BackendServer.Call call) {
        JSONObject modvars = call.getEnvelope().optJSONObject("modvars");
        JSONObject current = modvars == null ? null : modvars.optJSONObject("currentMember");
        String memberId = current == null ? "" : current.optString("memberId");
        return memberId.isEmpty() ? call.getInstallId() : memberId;
    }

    /** Stores a backup as the device of that name would (e.g. another device of the owner: member or installation id). */
    public synchronized JSONObject putBackup(String owner, String keyspace, String deviceName, JSONObject data)
            throws JSONException {
        JSONObject backup = new JSONObject().put("data", BackendServer.copy(data)).put("deviceName", deviceName)
                .put("lastModified", System.currentTimeMillis());
        backups.put(key(owner, keyspace), backup);
        return BackendServer.copy(backup);
    }

    /** The latest backup of the keyspace, or null. */
    public synchronized JSONObject getBackup(String owner, String keyspace) {
        JSONObject backup = backups.get(key(owner, keyspace));
        return backup == null ? null : BackendServer.copy(backup);
    }

    private static String keyspace(BackendServer.Call call) {
        String keyspace = call.getParams().optString("keyspace");
        if (keyspace.isEmpty()) {
            throw new BackendError("APPSTATE_ERROR", "MISSING_OR_INVALID_PARAMS", "keyspace is missing");
        }
        return keyspace;
    }

    private static JSONObject data(BackendServer.Call call) {
        JSONObject data = call.getParams().optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    /** appStateBackup {keyspace, data, deviceName} → {keyspace, deviceName, lastModified}: the new backup. */
    synchronized JSONObject backup(BackendServer.Call call) throws JSONException {
        String keyspace = keyspace(call);
        JSONObject backup = putBackup(owner(call), keyspace, call.getParams().optString("deviceName"), data(call));
        backup.remove("data");
        return backup.put("keyspace", keyspace);
    }

    /**
     * appStateRestore {keyspace, data} → {keyspace} when nothing is backed up; {keyspace, data, deviceName,
     * lastModified} (the backup) when the device sent no values or the backup's; else {keyspace, conflict: the
     * backup}.
     */
    synchronized JSONObject restore(BackendServer.Call call) throws JSONException {
        String keyspace = keyspace(call);
        JSONObject result = new JSONObject().put("keyspace", keyspace);
        JSONObject backup = getBackup(owner(call), keyspace);
        if (backup == null) {
            return result;
        }
        JSONObject device = data(call);
        if (device.length() == 0 || same(device, backup.getJSONObject("data"))) {
            return merge(result, backup);
        }
        return result.put("conflict", backup);
    }

    /**
     * appStateResolve {keyspace, strategy, data, deviceName} → {keyspace, strategy, data, deviceName, lastModified}:
     * UseLocal backs the device's values up over the backup, UseServer answers the backup as it is.
     */
    synchronized JSONObject resolve(BackendServer.Call call) throws JSONException {
        String keyspace = keyspace(call);
        String strategy = call.getParams().optString("strategy");
        JSONObject backup;
        if ("UseLocal".equals(strategy)) {
            backup = putBackup(owner(call), keyspace, call.getParams().optString("deviceName"), data(call));
        } else if ("UseServer".equals(strategy)) {
            backup = getBackup(owner(call), keyspace);
            if (backup == null) {
                throw new BackendError("APPSTATE_ERROR", "NOT_FOUND", "Nothing backed up in " + keyspace);
            }
        } else {
            throw new BackendError("APPSTATE_ERROR", "MISSING_OR_INVALID_PARAMS", "Unknown strategy " + strategy);
        }
        return merge(new JSONObject().put("keyspace", keyspace).put("strategy", strategy), backup);
    }

    private static JSONObject merge(JSONObject into, JSONObject from) throws JSONException {
        for (String name : new String[] { "data", "deviceName", "lastModified" }) {
            into.put(name, from.get(name));
        }
        return into;
    }

    /** Same keys with the same values. */
    private static boolean same(JSONObject a, JSONObject b) {
        if (a.length() != b.length()) {
            return false;
        }
        java.util.Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || !String.valueOf(a.opt(key)).equals(String.valueOf(b.opt(key)))) {
                return false;
            }
        }
        return true;
    }
}

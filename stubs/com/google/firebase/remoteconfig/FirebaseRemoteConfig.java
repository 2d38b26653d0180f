// Stand-in for Firebase Remote Config: keeps the defaults it was given and answers them; a fetch completes with no new values (no network).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /** The value given for key, or "". */
    public synchronized String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** No server here: the fetch completes successfully and brings no values. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        Task<Void> task = new Task<>();
        task.complete(true);
        return task;
    }

    /** Nothing was fetched, so nothing is activated. */
    public boolean activateFetched() {
        return false;
    }
}

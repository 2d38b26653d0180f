package com.velvovan.DCPortableGameClient.Firebase;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to communicate with the native Firebase SDK (Remote Config).
 *
 */
public class FirebaseManager {

  private static FirebaseManager _instance = null;
  private static WeakReference<Context> _contextRef = null;
  private static FirebaseRemoteConfig _mFirebaseRemoteConfig = null;
  /**
   * Cache lifetime in seconds (one hour) passed to fetch; values fetched more recently than this
   * are served from cache.
   */
  private final long kCacheExpiration = 3600;

  /**
   * Initialize the Firebase SDK.
   *
   * @param  context  the Context object is needed for getting application information
   */
  public static void init(Context context) {
    if (context == null) {
      _contextRef = null;
      return;
    }
    _contextRef = new WeakReference<>(context);

    // Obtain the FirebaseRemoteConfig instance.
    _mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
  }

  /**
   * Gets an instance of FirebaseManager
   *
   * @return a FirebaseManager object
   */
  public synchronized static FirebaseManager getInstance() {
    if(_instance == null){
      _instance = new FirebaseManager();
    }
    return _instance;
  }

  /**
   * Set Remote Config keys using parameter values.
   *
   * @param jsonStr  the JSON string format to implicitly convert to a Map that contains the default parameter.
   */
  public void setDefaults(String jsonStr) {
    Map<String, Object> defs = jsonStrToMap(jsonStr);
    if (_mFirebaseRemoteConfig != null && defs != null) {
      _mFirebaseRemoteConfig.setDefaults(defs);
    }
  }

  /**
   * Gets the value of the key
   *
   * @param key  the key defined either in the Firebase console or the default parameter using `setDefaults` API.
   * @return the value of the key
   */
  public String getConfigValue(String key) {
    // Returns an empty string until init has run.
    return _mFirebaseRemoteConfig != null ? _mFirebaseRemoteConfig.getString(key) : "";
  }

  /**
   * Fetch Remote Config values from the backend asynchronously and activate them on success
   *
   */
  public void fetch() {
    if (_mFirebaseRemoteConfig != null) {
      Activity activity = (Activity) _contextRef.get();
      _mFirebaseRemoteConfig.fetch(kCacheExpiration)
        .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
          @Override
          public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()) {
              // Fetched values only become visible to getConfigValue after activation.
              _mFirebaseRemoteConfig.activateFetched();
              nativeOnHandleFetchComplete();
            } else {
              nativeOnHandleFetchFailed();
            }
          }
        });
    }
  }

  /**
   * Every JSON value is stored as its string form; keys whose value can't be read as a string are
   * skipped. Unparsable input returns null, and setDefaults then does nothing.
   */
  private Map<String, Object> jsonStrToMap(String sJson) {
    try {
      JSONObject jsonObj = new JSONObject(sJson);
      Map<String, Object> map = new HashMap<>();
      Iterator<String> keyItr = jsonObj.keys();
      while (keyItr.hasNext()) {
        String key = keyItr.next();
        try {
          String value = jsonObj.getString(key);
          map.put(key, value);
        } catch (JSONException e) {
          Log.d("FirebaseManager", "value is not String, skipping key(" + key + ")");
        }
      }
      return map;
    } catch (JSONException e) {
      Log.d("FirebaseManager", "convert jsonStrToMap failed");
      e.printStackTrace();
    }
    return null;
  }

  private static native void nativeOnHandleFetchComplete();
  private static native void nativeOnHandleFetchFailed();
}

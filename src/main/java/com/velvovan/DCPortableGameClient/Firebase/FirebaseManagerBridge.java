package com.velvovan.DCPortableGameClient.Firebase;

/**
 * Static entry points that forward to the FirebaseManager instance.
 *
 */

public class FirebaseManagerBridge {

  /**
   * Set Remote Config keys using parameter values.
   *
   * @param jsonStr  the JSON string format to implicitly convert to a Map that contains the default parameter.
   */
  public static void setDefaults(String jsonStr) {
    FirebaseManager.getInstance().setDefaults(jsonStr);
  }

  /**
   * Gets the value of the key
   *
   * @param key  the key defined either in the Firebase console or the default parameter using `setDefaults` API.
   * @return the value of the key
   */
  public static String getConfigValue(String key) {
    return FirebaseManager.getInstance().getConfigValue(key);
  }

  /**
   * Fetch Remote Config values from the backend asynchronously and activate them on success
   *
   */
  public static void fetch() {
    FirebaseManager.getInstance().fetch();
  }
}

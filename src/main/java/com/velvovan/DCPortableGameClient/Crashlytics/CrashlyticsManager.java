package com.velvovan.DCPortableGameClient.Crashlytics;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;

/**
 * Used to communicate with the native Crashlytics SDK.
 *
 */
public class CrashlyticsManager {

  /**
   * Never assigned in this class.
   */
  private static WeakReference<Context> _contextRef = null;
  private static CrashlyticsManager _instance = null;

  /**
   * Initialize the Crashlytics SDK.
   *
   * @param  context  the Context object is needed for getting application information
   */
  public static void init(Context context) {
    Log.d("CrashlyticsManager", "Init: Start");

    if (context == null) {
      Log.d("CrashlyticsManager", "Init: Context is empty");
    } else {
      Log.d("CrashlyticsManager", "Init: Fabric.with()");
      Fabric.with(context, new Crashlytics(), new CrashlyticsNdk());
    }
  }

  /**
  * Gets an instance of CrashlyticsManager
  *
  * @return a CrashlyticsManager object
  */
  public synchronized static CrashlyticsManager getInstance() {
    if(_instance == null){
      _instance = new CrashlyticsManager();
    }
    return _instance;
  }
}

/*
 * Receives backup completion callbacks in Java and relays them across the bridge, converting the
 * context and exception to strings and tagging the call with the callback type ordinal and ID held
 * by CallbackProxy. The platform reported by Bridge decides whether a static native method or a
 * registered UnityProxy receives the call.
 */
package galnofen.bridge.appstate;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.appstate.BackupAppStateCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class BackupAppStateCallbackProxy extends CallbackProxy implements BackupAppStateCallback {
  /**
   * Implemented on the Unity side; its parameters mirror native_onBackupAppState, so both
   * receivers get the same five values in the same order.
   */
  public interface UnityProxy {
    public void onBackupAppState(final int callbackType, final int callbackID, final String keyspace, final String callbackContext, final String exception);
  }

  public BackupAppStateCallbackProxy(final int callbackID) {
    super(callbackID);
  }

  /**
   * Leaves the callback ID to CallbackProxy's no-argument constructor.
   */
  public BackupAppStateCallbackProxy() { }

  /**
    * Forwards the callback to the native (C++) or Unity side, depending on the bridge platform.
    */
  public void onBackupAppState(final String keyspace, final CallbackContext callbackContext, final GalnofenException exception)  {
    LogUtil.v("IBackupAppStateCallbackProxy::onBackupAppState");

    try {
      // Cannot do parameter reassignment here.
      String missingNamespace;
      missingNamespace = keyspace;
      String missingCallbackContext;
      missingCallbackContext = SerializationHelper.serialize(callbackContext, String.class);
      String missingException;
      missingException = SerializationHelper.serialize(exception, String.class);

      // A platform other than CPP or UNITY matches neither branch, so the callback is dropped
      // without a log entry.
      if (Bridge.getPlatform() == Bridge.Platform.CPP) {
        BackupAppStateCallbackProxy.native_onBackupAppState(callbackType().toOrdinal(), callbackId(), missingNamespace, missingCallbackContext, missingException);
      }
      else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(BackupAppStateCallbackProxy.class);
        unityProxy.onBackupAppState(callbackType().toOrdinal(), callbackId(), missingNamespace, missingCallbackContext, missingException);
      }
    }
    catch (Exception e)
    {
      // Serialization errors, a null UnityProxy and failures in the native call are all logged
      // here and not rethrown to the caller of onBackupAppState.
      LogUtil.e("Call to native proxy failed", e);
    }
  }

  private static native void native_onBackupAppState(final int callbackType, final int callbackId, final String keyspace, final String callbackContext, final String exception);
}

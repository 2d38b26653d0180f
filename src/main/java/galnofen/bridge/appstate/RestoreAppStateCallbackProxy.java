/*
 * Relays restore results from Java to native or Unity code: the conflict, context and exception
 * are turned into strings, and the keyspace is passed as is. Bridge's platform selects either the
 * static native method or the UnityProxy looked up under this class in CallbackManager. Both
 * receive the callback type ordinal and ID from CallbackProxy ahead of the data.
 */
package galnofen.bridge.appstate;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.appstate.RestoreAppStateCallback;
import galnofen.android.appstate.VersionConflict;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class RestoreAppStateCallbackProxy extends CallbackProxy implements RestoreAppStateCallback {
  /**
   * Parameters match native_onRestoreAppState in count and order, so either receiver gets the same
   * arguments.
   */
  public interface UnityProxy {
    public void onRestoreAppState(final int callbackType, final int callbackID, final String keyspace, final String conflict, final String callbackContext, final String exception);
  }

  public RestoreAppStateCallbackProxy(final int callbackID) {
    super(callbackID);
  }

  /**
   * The no-argument constructor leaves the ID to CallbackProxy.
   */
  public RestoreAppStateCallbackProxy() { }

  /**
    * Forwards the callback to the native (C++) or Unity side, depending on the bridge platform.
    */
  public void onRestoreAppState(final String keyspace, final VersionConflict conflict, final CallbackContext callbackContext, final GalnofenException exception)  {
    LogUtil.v("IRestoreAppStateCallbackProxy::onRestoreAppState");

    try {
      // Cannot do parameter reassignment here.
      String missingNamespace;
      missingNamespace = keyspace;
      String missingConflict;
      // The conflict is serialized the same way getConflict in the conflict command bridge returns
      // it, so both paths give the receiver one string form.
      missingConflict = SerializationHelper.serialize(conflict, String.class);
      String missingCallbackContext;
      missingCallbackContext = SerializationHelper.serialize(callbackContext, String.class);
      String missingException;
      missingException = SerializationHelper.serialize(exception, String.class);

      // Neither branch runs on other platforms, so the call is dropped without a log entry.
      if (Bridge.getPlatform() == Bridge.Platform.CPP) {
        RestoreAppStateCallbackProxy.native_onRestoreAppState(callbackType().toOrdinal(), callbackId(), missingNamespace, missingConflict, missingCallbackContext, missingException);
      }
      else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(RestoreAppStateCallbackProxy.class);
        unityProxy.onRestoreAppState(callbackType().toOrdinal(), callbackId(), missingNamespace, missingConflict, missingCallbackContext, missingException);
      }
    }
    catch (Exception e)
    {
      // A failed serialization or forwarding call is logged here and not passed back to the caller
      // of onRestoreAppState.
      LogUtil.e("Call to native proxy failed", e);
    }
  }

  private static native void native_onRestoreAppState(final int callbackType, final int callbackId, final String keyspace, final String conflict, final String callbackContext, final String exception);
}

/*
 * Relays version-conflict resolution results from Java to the native or Unity side. The keyspace
 * passes through unchanged, the ResolutionStrategy becomes an int, and the context and exception
 * become strings. Bridge's platform then picks either the static native method or the UnityProxy
 * registered under this class in CallbackManager, and the callback type ordinal and ID from
 * CallbackProxy are passed first.
 */
package galnofen.bridge.appstate;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.appstate.ResolveAppStateVersionConflictCallback;
import galnofen.android.appstate.VersionConflict;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ResolveAppStateVersionConflictCallbackProxy extends CallbackProxy implements ResolveAppStateVersionConflictCallback {
  /**
   * Unity-side receiver whose parameters match native_onResolveAppStateVersionConflict one for
   * one, with the strategy carried as an int.
   */
  public interface UnityProxy {
    public void onResolveAppStateVersionConflict(final int callbackType, final int callbackID, final String keyspace, final int resolutionStrategy, final String callbackContext, final String exception);
  }

  public ResolveAppStateVersionConflictCallbackProxy(final int callbackID) {
    super(callbackID);
  }

  /**
   * The no-argument form leaves the callback ID to CallbackProxy's own constructor.
   */
  public ResolveAppStateVersionConflictCallbackProxy() { }

  /**
    * Forwards the callback to the native (C++) or Unity side, depending on the bridge platform.
    */
  public void onResolveAppStateVersionConflict(final String keyspace, final VersionConflict.ResolutionStrategy resolutionStrategy, final CallbackContext callbackContext, final GalnofenException exception)  {
    LogUtil.v("IResolveAppStateVersionConflictCallbackProxy::onResolveAppStateVersionConflict");

    try {
      // Cannot do parameter reassignment here.
      String missingNamespace;
      missingNamespace = keyspace;
      int missingResolutionStrategy;
      // The enum crosses the bridge as the int produced by serialize(..., int.class). If that
      // conversion throws, neither receiver is called and the catch logs the error.
      missingResolutionStrategy = SerializationHelper.serialize(resolutionStrategy, int.class).intValue();
      String missingCallbackContext;
      missingCallbackContext = SerializationHelper.serialize(callbackContext, String.class);
      String missingException;
      missingException = SerializationHelper.serialize(exception, String.class);

      // Platforms other than CPP and UNITY fall through both branches, and the result is dropped
      // without a log entry.
      if (Bridge.getPlatform() == Bridge.Platform.CPP) {
        ResolveAppStateVersionConflictCallbackProxy.native_onResolveAppStateVersionConflict(callbackType().toOrdinal(), callbackId(), missingNamespace, missingResolutionStrategy, missingCallbackContext, missingException);
      }
      else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(ResolveAppStateVersionConflictCallbackProxy.class);
        unityProxy.onResolveAppStateVersionConflict(callbackType().toOrdinal(), callbackId(), missingNamespace, missingResolutionStrategy, missingCallbackContext, missingException);
      }
    }
    catch (Exception e)
    {
      // Exceptions from serialization, a null UnityProxy or the native call are logged here and
      // not rethrown to the Java caller.
      LogUtil.e("Call to native proxy failed", e);
    }
  }

  private static native void native_onResolveAppStateVersionConflict(final int callbackType, final int callbackId, final String keyspace, final int resolutionStrategy, final String callbackContext, final String exception);
}

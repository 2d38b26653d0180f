/*
 * Receives the outcome of an identity unlink and forwards it to whichever host platform Bridge
 * reports. The context and exception are serialized to strings, then passed with the proxy's
 * callback type ordinal and id either to a static native method for CPP or to a UnityProxy from
 * CallbackManager for UNITY. Any other platform gets nothing. Forwarding failures are logged,
 * never rethrown.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.UnlinkIdentityCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class UnlinkIdentityCallbackProxy extends CallbackProxy implements UnlinkIdentityCallback {
    public UnlinkIdentityCallbackProxy() {
        super();
    }

    /**
     * The id goes to CallbackProxy; callbackId() returns what onUnlinkIdentity later forwards.
     */
    public UnlinkIdentityCallbackProxy(int callbackId) {
        super(callbackId);
    }

    public void onUnlinkIdentity(CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IUnlinkIdentityCallbackProxy::onUnlinkIdentity");
        try {
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception, String.class);
            // Both arguments are serialized before this check. If serialization throws, nothing
            // reaches either platform.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onUnlinkIdentity(callbackType().toOrdinal(),
                                        callbackId(),
                                        _callbackContext,
                                        _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // The object CallbackManager returns for this class must implement UnityProxy. A
                // failed cast, or a null result, throws and is caught below.
                UnlinkIdentityCallbackProxy.UnityProxy unityProxy = (UnlinkIdentityCallbackProxy.UnityProxy)
                                                                    CallbackManager.getUnityProxy(UnlinkIdentityCallbackProxy.class);
                unityProxy.onUnlinkIdentity(callbackType().toOrdinal(),
                                        callbackId(),
                                        _callbackContext,
                                        _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private static native void native_onUnlinkIdentity(
            int callbackType, int callbackId,
            String callbackContextJson,
            String exceptionJson);

    public interface UnityProxy {
        public void onUnlinkIdentity(
            int callbackType, int callbackId,
            String callbackContextJson,
            String exceptionJson);
    }
}

/*
 * Forwards a leave-community result from Java to native code. onLeaveCommunity serializes the
 * callback context and exception to strings and sends them with the proxy's callback type and id.
 * On CPP they go to the static native method, and on UNITY they go to the UnityProxy held for this
 * class; any other platform receives nothing. Exceptions raised while forwarding are logged rather
 * than thrown back to whoever called onLeaveCommunity.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.LeaveCommunityCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * Bridge callback proxy for native LeaveCommunityCallback.
 */
public class LeaveCommunityCallbackProxy extends CallbackProxy implements LeaveCommunityCallback {
    public LeaveCommunityCallbackProxy() {}
    public LeaveCommunityCallbackProxy(int callbackId) {
        super(callbackId);
    }

    @Override
    public void onLeaveCommunity(CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("ILeaveCommunityCallbackProxy::onLeaveCommunity");
        try {
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            // The exception is passed to serialize whether or not it is null, so this slot is
            // filled on every call.
            String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onLeaveCommunity(callbackType().toOrdinal(), callbackId(),
                                       _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // If no usable UnityProxy is returned, the failed cast or call is caught below and
                // only logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(LeaveCommunityCallbackProxy.class);
                unityProxy.onLeaveCommunity(callbackType().toOrdinal(), callbackId(),
                                       _callbackContext, _exception);
            }
        } catch (Exception _ex) {
            LogUtil.e("Call to native proxy failed", _ex);
        }
    }
    private static native void native_onLeaveCommunity(int callbackType, int callbackId,
                                                                String callbackContext, String exception);

    /**
     * The object CallbackManager returns for this class is cast to this interface. Its method
     * takes the same arguments as native_onLeaveCommunity.
     */
    public interface UnityProxy {
        public void onLeaveCommunity(int callbackType, int callbackId,
                                                                String callbackContext, String exception);
    }
}

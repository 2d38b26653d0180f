/*
 * Receives the link-identity result in Java and forwards it across the bridge. Both arguments are
 * serialized to Strings and then sent to either a native function or a registered Unity receiver,
 * chosen by Bridge.getPlatform(). The callback type ordinal and the id from CallbackProxy travel
 * with every forwarded call.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.LinkIdentityCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class LinkIdentityCallbackProxy extends CallbackProxy implements LinkIdentityCallback {

    /**
     * Implemented on the Unity side and fetched from CallbackManager by this proxy's class. It
     * receives the same four values as the native function.
     */
    public interface UnityProxy {
        void onLinkIdentity(int callbackType, int callbackId, String callbackContext, String exception);
    }

    public LinkIdentityCallbackProxy() {
    }

    public LinkIdentityCallbackProxy(int callbackId) {
        super(callbackId);
    }

    /**
     * Platforms other than CPP and UNITY get nothing. Every exception, including one from a null
     * Unity receiver, is logged and swallowed, so it never reaches the code that invoked the
     * callback.
     */
    @Override
    public void onLinkIdentity(CallbackContext callbackContext, GalnofenException exception) {

        LogUtil.v("ILinkIdentityCallbackProxy::onLinkIdentity");
        try {

            final String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            final String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onLinkIdentity(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(LinkIdentityCallbackProxy.class);
                unityProxy.onLinkIdentity(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            }
        } catch (Exception e) {
            LogUtil.e("Call to native " + "proxy failed", e);
        }

    }



    /**
     * Declared native, so its body comes from a loaded native library through JNI.
     */
    private native static void native_onLinkIdentity(int callbackType, int callbackId, String callbackContext, String exception);

}

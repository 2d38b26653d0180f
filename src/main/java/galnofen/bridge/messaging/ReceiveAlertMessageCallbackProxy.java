/*
 * Relays each received AlertMessage to native code or to a Unity proxy, chosen by
 * Bridge.getPlatform at call time. The message is serialized to a String and passed along with the
 * callback type ordinal and this proxy's callback ID. Any Exception, including a failed cast of
 * the Unity proxy, is logged and swallowed.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.AlertMessage;
import galnofen.android.messaging.ReceiveAlertMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveAlertMessageCallbackProxy extends CallbackProxy implements ReceiveAlertMessageCallback
{
    //
    //  Interfaces
    //
    public interface UnityProxy
    {
        public void onReceiveAlertMessage(int callbackTypeId, int callbackId, String message);
    }

    //
    //  Constructors
    //
    public ReceiveAlertMessageCallbackProxy()
    {
    }

    public ReceiveAlertMessageCallbackProxy(int callbackId)
    {
        // CallbackProxy keeps this ID, and callbackId() returns it on every forwarded message.
        super(callbackId);
    }

    //
    //  Callback Methods
    //
    @Override
    public void onReceiveAlertMessage(AlertMessage message)
    {
        LogUtil.v("IReceiveAlertMessageCallbackProxy::onReceiveAlertMessage");
        
        try {
            String _message = SerializationHelper.serialize(message, String.class);
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onReceiveAlertMessage(callbackType().toOrdinal(), this.callbackId(), _message);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // The proxy is fetched from CallbackManager on every call. A null result makes the
                // next line throw a NullPointerException, which is caught and logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(ReceiveAlertMessageCallbackProxy.class);
                unityProxy.onReceiveAlertMessage(callbackType().toOrdinal(), this.callbackId(), _message);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    //
    //  Native Proxy Methods
    //
    private static native void native_onReceiveAlertMessage(int callbackType, int callbackId, String message);
}

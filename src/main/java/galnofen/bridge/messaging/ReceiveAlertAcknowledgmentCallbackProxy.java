/*
 * Receives alert acknowledgments as a ReceiveAlertAcknowledgmentCallback and relays each one to
 * native code or to a Unity proxy, depending on Bridge.getPlatform. The acknowledgment is
 * serialized to a String and sent with the callback type's ordinal and this proxy's callback ID,
 * so the receiver gets both identifiers along with the payload. Failures are logged and not
 * rethrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.AlertAcknowledgment;
import galnofen.android.messaging.ReceiveAlertAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveAlertAcknowledgmentCallbackProxy extends CallbackProxy implements ReceiveAlertAcknowledgmentCallback
{
    //
    //  Interfaces
    //
    public interface UnityProxy
    {
        /**
         * Implemented on the Unity side and fetched from CallbackManager by this class. Its
         * arguments match those of the native method.
         */
        public void onReceiveAlertAcknowledgment(int callbackTypeId, int callbackId, String acknowledgment);
    }

    //
    //  Constructors
    //
    public ReceiveAlertAcknowledgmentCallbackProxy()
    {
    }

    public ReceiveAlertAcknowledgmentCallbackProxy(int callbackId)
    {
        // The ID is stored by CallbackProxy and read back through callbackId() when the
        // acknowledgment is forwarded.
        super(callbackId);
    }

    //
    //  Callback Methods
    //
    @Override
    public void onReceiveAlertAcknowledgment(AlertAcknowledgment acknowledgment)
    {
        LogUtil.v("IReceiveAlertAcknowledgmentCallbackProxy::onReceiveAlertAcknowledgment");
        
        try {
            String _acknowledgment = SerializationHelper.serialize(acknowledgment, String.class);
            // Serialization runs before the platform check. On a platform that is neither CPP nor
            // UNITY, the acknowledgment is serialized and then dropped without any call.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onReceiveAlertAcknowledgment(callbackType().toOrdinal(), this.callbackId(), _acknowledgment);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(ReceiveAlertAcknowledgmentCallbackProxy.class);
                unityProxy.onReceiveAlertAcknowledgment(callbackType().toOrdinal(), this.callbackId(), _acknowledgment);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    //
    //  Native Proxy Methods
    //
    private static native void native_onReceiveAlertAcknowledgment(int callbackType, int callbackId, String acknowledgment);
}

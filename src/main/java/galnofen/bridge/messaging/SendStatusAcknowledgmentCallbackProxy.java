/*
 * Passes the outcome of sending a status acknowledgment from Java to native code or to Unity.
 * onSendStatusAcknowledgment serializes both acknowledgments, the callback context and the
 * exception to strings. It then chooses a receiver with Bridge.getPlatform(): the static native
 * method under CPP, or the UnityProxy that CallbackManager stores for this class under UNITY. No
 * receiver is called on any other platform.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.SendStatusAcknowledgmentCallback;
import galnofen.android.messaging.StatusAcknowledgment;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendStatusAcknowledgmentCallbackProxy
    extends CallbackProxy
    implements SendStatusAcknowledgmentCallback
{
    /**
     * Calls the CallbackProxy constructor with no arguments.
     */
    public SendStatusAcknowledgmentCallbackProxy()
    {
        super();
    }

    /**
     * Passes the given id to the CallbackProxy constructor.
     */
    public SendStatusAcknowledgmentCallbackProxy(int callbackId)
    {
        super(callbackId);
    }

    @Override
    public void onSendStatusAcknowledgment(
        StatusAcknowledgment acknowledgment,
        StatusAcknowledgment outboxAcknowledgment,
        CallbackContext callbackContext,
        GalnofenException exception)
    {
        LogUtil.v("ISendStatusAcknowledgmentCallbackProxy::onSendStatusAcknowledgment");

        // Serialization of all four values finishes before either receiver is called, so a failure
        // part way through sends nothing. Exceptions from serialization, from the Unity lookup or
        // cast, or from the receiver itself are logged and not rethrown.
        try {
            String _acknowledgment = SerializationHelper.serialize(acknowledgment, String.class);

            String _outboxAcknowledgment = SerializationHelper.serialize(outboxAcknowledgment, String.class);

            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);

            String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onSendStatusAcknowledgment(callbackType().toOrdinal(), callbackId(), _acknowledgment, _outboxAcknowledgment, _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                SendStatusAcknowledgmentCallbackProxy.UnityProxy unityProxy = (SendStatusAcknowledgmentCallbackProxy.UnityProxy) CallbackManager.getUnityProxy(SendStatusAcknowledgmentCallbackProxy.class);
                unityProxy.onSendStatusAcknowledgment(callbackType().toOrdinal(), callbackId(), _acknowledgment, _outboxAcknowledgment, _callbackContext, _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Implemented by the Unity side. It takes the callback type ordinal and the callback id,
     * followed by the four serialized strings in the same order as the native method.
     */
    public interface UnityProxy {
        void onSendStatusAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
    }

    /**
     * Implemented in native code. As a static method it has no proxy instance, so the callback
     * type ordinal and id are passed in explicitly.
     */
    private static native void native_onSendStatusAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);

}

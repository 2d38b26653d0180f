/*
 * Passes the outcome of sending a status message from Java to native code or to Unity.
 * onSendStatusMessage serializes both messages, the callback context and the exception to strings.
 * It then chooses the receiver from Bridge.getPlatform(): the static native method for CPP, or the
 * UnityProxy that CallbackManager returns for this class for UNITY. Any other platform receives
 * nothing.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.SendStatusMessageCallback;
import galnofen.android.messaging.StatusMessage;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendStatusMessageCallbackProxy
    extends CallbackProxy
    implements SendStatusMessageCallback
{
    /**
     * Delegates to the no-argument CallbackProxy constructor.
     */
    public SendStatusMessageCallbackProxy()
    {
        super();
    }

    /**
     * Hands the given id to the CallbackProxy constructor.
     */
    public SendStatusMessageCallbackProxy(int callbackId)
    {
        super(callbackId);
    }

    @Override
    public void onSendStatusMessage(
        StatusMessage message,
        StatusMessage outboxMessage,
        CallbackContext callbackContext,
        GalnofenException exception)
    {
        LogUtil.v("ISendStatusMessageCallbackProxy::onSendStatusMessage");

        // Serialization of all four values happens first, so an exception there reaches neither
        // receiver. A missing or wrongly typed Unity proxy also ends in the catch, where it is
        // only logged.
        try {
            String _message = SerializationHelper.serialize(message, String.class);

            String _outboxMessage = SerializationHelper.serialize(outboxMessage, String.class);

            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);

            String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onSendStatusMessage(callbackType().toOrdinal(), callbackId(), _message, _outboxMessage, _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                SendStatusMessageCallbackProxy.UnityProxy unityProxy = (SendStatusMessageCallbackProxy.UnityProxy) CallbackManager.getUnityProxy(SendStatusMessageCallbackProxy.class);
                unityProxy.onSendStatusMessage(callbackType().toOrdinal(), callbackId(), _message, _outboxMessage, _callbackContext, _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Implemented by the Unity side. It receives the callback type ordinal, the callback id and
     * the four serialized strings in native-call order.
     */
    public interface UnityProxy {
        void onSendStatusMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String exception);
    }

    /**
     * Implemented in native code. Because it is static, the callback type and id are passed as
     * explicit arguments.
     */
    private static native void native_onSendStatusMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String exception);

}

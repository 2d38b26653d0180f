/*
 * Passes the outcome of sending a friend request message from Java to native code or to Unity.
 * onSendFriendRequestMessage serializes both messages, the callback context and the exception to
 * strings. It then picks a receiver from Bridge.getPlatform(): the static native method for CPP,
 * or the UnityProxy that CallbackManager holds for this class for UNITY. Any other platform
 * receives nothing. Every call also carries the callback type ordinal and the callback id from
 * CallbackProxy.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.FriendRequestMessage;
import galnofen.android.messaging.SendFriendRequestMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendFriendRequestMessageCallbackProxy
    extends CallbackProxy
    implements SendFriendRequestMessageCallback
{
    /**
     * Creates the proxy without an id by calling the no-argument CallbackProxy constructor.
     */
    public SendFriendRequestMessageCallbackProxy()
    {
        super();
    }

    /**
     * Passes the given id to the CallbackProxy constructor.
     */
    public SendFriendRequestMessageCallbackProxy(int callbackId)
    {
        super(callbackId);
    }

    @Override
    public void onSendFriendRequestMessage(
        FriendRequestMessage message,
        FriendRequestMessage outboxMessage,
        CallbackContext callbackContext,
        GalnofenException exception)
    {
        LogUtil.v("ISendFriendRequestMessageCallbackProxy::onSendFriendRequestMessage");

        // All four values are serialized before dispatch, so a serialization failure means no
        // receiver is called. Any exception is only logged and the callback returns normally,
        // including a NullPointerException from a missing Unity proxy or a ClassCastException from
        // one of another type.
        try {
            String _message = SerializationHelper.serialize(message, String.class);

            String _outboxMessage = SerializationHelper.serialize(outboxMessage, String.class);

            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);

            String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onSendFriendRequestMessage(callbackType().toOrdinal(), callbackId(), _message, _outboxMessage, _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                SendFriendRequestMessageCallbackProxy.UnityProxy unityProxy = (SendFriendRequestMessageCallbackProxy.UnityProxy) CallbackManager.getUnityProxy(SendFriendRequestMessageCallbackProxy.class);
                unityProxy.onSendFriendRequestMessage(callbackType().toOrdinal(), callbackId(), _message, _outboxMessage, _callbackContext, _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Implemented on the Unity side. Its method has the same parameters as the native method: the
     * callback type ordinal, the callback id and the four serialized strings.
     */
    public interface UnityProxy {
        void onSendFriendRequestMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String exception);
    }

    /**
     * Implemented in native code. Because it is static it has no receiver object, so the callback
     * type and id are passed as explicit arguments.
     */
    private static native void native_onSendFriendRequestMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String exception);

}

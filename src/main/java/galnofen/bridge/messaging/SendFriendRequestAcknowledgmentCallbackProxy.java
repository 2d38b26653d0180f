package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.FriendRequestAcknowledgment;
import galnofen.android.messaging.SendFriendRequestAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/*
* Proxy class for:
*     SendFriendRequestAcknowledgmentCallback
*/

/**
 * A proxy instance of the SendFriendRequestAcknowledgmentCallback
 * type.  This class will make calls to the native layer (CPP or Unity) instance
 * that was passed into the bridge along with the callback type and
 * callback id.  The native layer will then make the actual method
 * calls.
 */
public class SendFriendRequestAcknowledgmentCallbackProxy extends CallbackProxy implements SendFriendRequestAcknowledgmentCallback
{
    public SendFriendRequestAcknowledgmentCallbackProxy()
    {
        super();
    }

    public SendFriendRequestAcknowledgmentCallbackProxy(int callbackId)
    {
        super(callbackId);
    }
    /**
     * Called when the SendFriendRequestAcknowledgmentCallback callback is invoked.
     * This method will call into the native layer with the parameters
     * serialized into json.
     */

    @Override
    public void onSendFriendRequestAcknowledgment(FriendRequestAcknowledgment acknowledgment, final FriendRequestAcknowledgment outboxAcknowledgment, final CallbackContext callbackContext, final GalnofenException exception)
    {
        // Logged at verbose level on every invocation, before serialization.
        LogUtil.v("ISendFriendRequestAcknowledgmentCallbackProxy::onSendFriendRequestAcknowledgment");

        try
        {
            // Any argument may be null, for example the exception on success; each one is
            // serialized as it is.
            String acknowledgmentJson = SerializationHelper.serialize(acknowledgment, String.class);

            String outboxAcknowledgmentJson = SerializationHelper.serialize(outboxAcknowledgment, String.class);

            String callbackContextJson = SerializationHelper.serialize(callbackContext, String.class);

            String exceptionJson = SerializationHelper.serialize(exception, String.class);

            // Only CPP and UNITY are dispatched; on other platforms the callback is dropped
            // silently.
            if(Bridge.getPlatform() == Bridge.Platform.CPP)
            {
                native_onSendFriendRequestAcknowledgment(callbackType().toOrdinal(), this.callbackId(), acknowledgmentJson, outboxAcknowledgmentJson, callbackContextJson, exceptionJson);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
            {
                // This needs Unity code to have bound a UnityProxy for this class beforehand;
                // otherwise the call fails and is only logged.
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(SendFriendRequestAcknowledgmentCallbackProxy.class);
                unityProxy.onSendFriendRequestAcknowledgment(callbackType().toOrdinal(), this.callbackId(), acknowledgmentJson, outboxAcknowledgmentJson, callbackContextJson, exceptionJson);
            }
        }
        catch(Exception ex)
        {
            // The error is swallowed so that failures in the native layer never reach the code
            // calling this callback.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Interface used by the native layer (CPP or Unity) to implement
     * a SendFriendRequestAcknowledgmentCallbackProxy so this can make
     * a call into the native layer.  If this is unity, the native code
     * will implement this interface and bind the implementation to the
     * CallbackManager for the SendFriendRequestAcknowledgmentCallbackProxy type.
     */
    public static interface UnityProxy
    {
        /**
         * The parameter order must match native_onSendFriendRequestAcknowledgment so the Unity and
         * CPP paths get the same arguments.
         */
        void onSendFriendRequestAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
    }

    // Java JNI native methods
    private static native void native_onSendFriendRequestAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);

}

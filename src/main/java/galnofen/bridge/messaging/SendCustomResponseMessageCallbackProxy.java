package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomResponseMessage;
import galnofen.android.messaging.SendCustomResponseMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/*
* Proxy class for:
*     SendCustomResponseMessageCallback
*/

/**
 * A proxy instance of the SendCustomResponseMessageCallback
 * type.  This class will make calls to the native layer (CPP or Unity) instance
 * that was passed into the bridge along with the callback type and
 * callback id.  The native layer will then make the actual method
 * calls.
 */
public class SendCustomResponseMessageCallbackProxy extends CallbackProxy implements SendCustomResponseMessageCallback
{
    public SendCustomResponseMessageCallbackProxy()
    {
        super();
    }

    public SendCustomResponseMessageCallbackProxy(int callbackId)
    {
        super(callbackId);
    }
    /**
     * Called when the SendCustomResponseMessageCallback callback is invoked.
     * This method will call into the native layer with the parameters
     * serialized into json.
     */

    @Override
    public void onSendCustomResponseMessage(CustomResponseMessage message, final CustomResponseMessage outboxMessage, final CallbackContext callbackContext, final GalnofenException exception)
    {
        LogUtil.v("ISendCustomResponseMessageCallbackProxy::onSendCustomResponseMessage");

        try
        {
            // Each argument is serialized separately; a failure in any one aborts the whole
            // dispatch and is logged.
            String messageJson = SerializationHelper.serialize(message, String.class);

            String outboxMessageJson = SerializationHelper.serialize(outboxMessage, String.class);

            String callbackContextJson = SerializationHelper.serialize(callbackContext, String.class);

            String exceptionJson = SerializationHelper.serialize(exception, String.class);

            // Platforms other than CPP and UNITY get no notification at all.
            if(Bridge.getPlatform() == Bridge.Platform.CPP)
            {
                native_onSendCustomResponseMessage(callbackType().toOrdinal(), this.callbackId(), messageJson, outboxMessageJson, callbackContextJson, exceptionJson);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
            {
                // This needs a UnityProxy already registered for this class; without one the call
                // fails and only a log entry is written.
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(SendCustomResponseMessageCallbackProxy.class);
                unityProxy.onSendCustomResponseMessage(callbackType().toOrdinal(), this.callbackId(), messageJson, outboxMessageJson, callbackContextJson, exceptionJson);
            }
        }
        catch(Exception ex)
        {
            // Errors are swallowed so that the SDK caller never sees a bridge failure.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Interface used by the native layer (CPP or Unity) to implement
     * a SendCustomResponseMessageCallbackProxy so this can make
     * a call into the native layer.  If this is unity, the native code
     * will implement this interface and bind the implementation to the
     * CallbackManager for the SendCustomResponseMessageCallbackProxy type.
     */
    public static interface UnityProxy
    {
        /**
         * The parameter order must match native_onSendCustomResponseMessage so both paths deliver
         * the same payload.
         */
        void onSendCustomResponseMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String exception);
    }

    // Java JNI native methods
    private static native void native_onSendCustomResponseMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String exception);

}

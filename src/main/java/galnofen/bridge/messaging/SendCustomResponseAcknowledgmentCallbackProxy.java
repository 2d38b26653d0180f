package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomResponseAcknowledgment;
import galnofen.android.messaging.SendCustomResponseAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/*
* Proxy class for:
*     SendCustomResponseAcknowledgmentCallback
*/

/**
 * A proxy instance of the SendCustomResponseAcknowledgmentCallback
 * type.  This class will make calls to the native layer (CPP or Unity) instance
 * that was passed into the bridge along with the callback type and
 * callback id.  The native layer will then make the actual method
 * calls.
 */
public class SendCustomResponseAcknowledgmentCallbackProxy extends CallbackProxy implements SendCustomResponseAcknowledgmentCallback
{
    public SendCustomResponseAcknowledgmentCallbackProxy()
    {
        super();
    }

    public SendCustomResponseAcknowledgmentCallbackProxy(int callbackId)
    {
        super(callbackId);
    }
    /**
     * Called when the SendCustomResponseAcknowledgmentCallback callback is invoked.
     * This method will call into the native layer with the parameters
     * serialized into json.
     */

    @Override
    public void onSendCustomResponseAcknowledgment(CustomResponseAcknowledgment acknowledgment, final CustomResponseAcknowledgment outboxAcknowledgment, final CallbackContext callbackContext, final GalnofenException exception)
    {
        // Every invocation is logged at verbose level before anything is serialized.
        LogUtil.v("ISendCustomResponseAcknowledgmentCallbackProxy::onSendCustomResponseAcknowledgment");

        try
        {
            // All four arguments are turned into JSON before dispatch; any of them may be null,
            // for example the exception on success.
            String acknowledgmentJson = SerializationHelper.serialize(acknowledgment, String.class);

            String outboxAcknowledgmentJson = SerializationHelper.serialize(outboxAcknowledgment, String.class);

            String callbackContextJson = SerializationHelper.serialize(callbackContext, String.class);

            String exceptionJson = SerializationHelper.serialize(exception, String.class);

            // Only CPP and UNITY are dispatched; on any other platform the callback is dropped
            // without a log.
            if(Bridge.getPlatform() == Bridge.Platform.CPP)
            {
                native_onSendCustomResponseAcknowledgment(callbackType().toOrdinal(), this.callbackId(), acknowledgmentJson, outboxAcknowledgmentJson, callbackContextJson, exceptionJson);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
            {
                // The Unity side must have bound a UnityProxy for this class in CallbackManager
                // beforehand; if it has not, the call below fails and is only logged.
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(SendCustomResponseAcknowledgmentCallbackProxy.class);
                unityProxy.onSendCustomResponseAcknowledgment(callbackType().toOrdinal(), this.callbackId(), acknowledgmentJson, outboxAcknowledgmentJson, callbackContextJson, exceptionJson);
            }
        }
        catch(Exception ex)
        {
            // Failures are logged and not rethrown, so the code calling this callback is never
            // interrupted by a bridge error.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Interface used by the native layer (CPP or Unity) to implement
     * a SendCustomResponseAcknowledgmentCallbackProxy so this can make
     * a call into the native layer.  If this is unity, the native code
     * will implement this interface and bind the implementation to the
     * CallbackManager for the SendCustomResponseAcknowledgmentCallbackProxy type.
     */
    public static interface UnityProxy
    {
        /**
         * Arguments arrive in the same order as the native method: callback type ordinal, callback
         * id, then the JSON strings.
         */
        void onSendCustomResponseAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
    }

    // Java JNI native methods
    private static native void native_onSendCustomResponseAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);

}

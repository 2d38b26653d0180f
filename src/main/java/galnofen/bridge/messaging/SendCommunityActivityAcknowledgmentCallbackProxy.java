/*
 * Stands in for a SendCommunityActivityAcknowledgmentCallback. It takes the acknowledgment, the
 * outbox acknowledgment, the callback context and any error, serializes each to a string, and
 * forwards them to the current host platform. C++ is reached through a static JNI native method
 * and Unity through the UnityProxy that CallbackManager returns for this class, both with the
 * callback type ordinal and ID supplied by CallbackProxy. Errors are logged inside
 * onSendCommunityActivityAcknowledgment and never reach its caller.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CommunityActivityAcknowledgment;
import galnofen.android.messaging.SendCommunityActivityAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * SendCommunityActivityAcknowledgmentCallback handler for Messaging
 */
public class SendCommunityActivityAcknowledgmentCallbackProxy extends CallbackProxy implements SendCommunityActivityAcknowledgmentCallback { 

    public SendCommunityActivityAcknowledgmentCallbackProxy() {
        super();
    }

        

    public SendCommunityActivityAcknowledgmentCallbackProxy(int callbackId) {
        super(callbackId);
    }

    
    @Override
    public void onSendCommunityActivityAcknowledgment(/*ref*/CommunityActivityAcknowledgment acknowledgment, 
        /*ref*/CommunityActivityAcknowledgment outboxAcknowledgment, 
        /*ref*/CallbackContext callbackContext, 
        /*ref*/GalnofenException error) {
        LogUtil.v("ISendCommunityActivityAcknowledgmentCallbackProxy::onSendCommunityActivityAcknowledgment");
        try {
    		// Each argument is serialized before the platform is known to be supported, so this
    		// cost is paid even when nothing is delivered.
    		String serializedAcknowledgment = SerializationHelper
				.serialize(acknowledgment, String.class);
    		String serializedOutboxAcknowledgment = SerializationHelper
				.serialize(outboxAcknowledgment, String.class);
    		String serializedCallbackContext = SerializationHelper
				.serialize(callbackContext, String.class);
    		String serializedError = SerializationHelper
				.serialize(error, String.class);
    		
    		
            // Any platform besides CPP and UNITY falls through both branches, and the result is
            // silently discarded apart from the verbose log line above.
            if (Bridge.Platform.CPP == Bridge.getPlatform()) {
                
    		native_onSendCommunityActivityAcknowledgment(callbackType().toOrdinal(), callbackId(), serializedAcknowledgment, serializedOutboxAcknowledgment, serializedCallbackContext, serializedError);
            
            }
            else if (Bridge.Platform.UNITY == Bridge.getPlatform()) {
                
                // The object stored for this class must implement UnityProxy; a failed cast, or a
                // null result that breaks on the next line, is caught below.
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendCommunityActivityAcknowledgmentCallbackProxy.class);
                unityProxy.onSendCommunityActivityAcknowledgment(callbackType().toOrdinal(), callbackId(), serializedAcknowledgment, serializedOutboxAcknowledgment, serializedCallbackContext, serializedError);
            }
        }
        catch (Exception e) {
            // Swallowing the exception keeps a delivery failure from propagating into the code
            // that invoked the callback.
            LogUtil.e("Call to native proxy failed",e);
        }
    }
        

    
        
  /**
   * The JNI function on the C++ side must match this method's name and the six-parameter list, or
   * invoking it throws at run time and is logged by the catch.
   */
  private static native void native_onSendCommunityActivityAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String error); 

    /**
     * Whatever CallbackManager returns for this proxy class must implement this interface; its
     * method takes the same six values as the native call.
     */
    public interface UnityProxy {
void onSendCommunityActivityAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String error); 

    }
}

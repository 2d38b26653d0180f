/*
 * Receives the result of sending a chat acknowledgment through the SendChatAcknowledgmentCallback
 * interface and relays it to the host the bridge runs on. The C++ platform gets it through a JNI
 * native method, and Unity gets it through a UnityProxy fetched from CallbackManager. Each of the
 * four arguments is turned into a string first, and the callback type ordinal and callback ID from
 * CallbackProxy travel with them. Any failure during serialization or delivery is logged and
 * dropped, so the code that fired the callback never sees it.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.ChatAcknowledgment;
import galnofen.android.messaging.SendChatAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * SendChatAcknowledgmentCallback handler for Messaging
 */
public class SendChatAcknowledgmentCallbackProxy extends CallbackProxy implements SendChatAcknowledgmentCallback { 

    public SendChatAcknowledgmentCallbackProxy() {
        super();
    }

        

    public SendChatAcknowledgmentCallbackProxy(int callbackId) {
        super(callbackId);
    }

    
    @Override
    public void onSendChatAcknowledgment(/*ref*/ChatAcknowledgment acknowledgment, 
        /*ref*/ChatAcknowledgment outboxAcknowledgment, 
        /*ref*/CallbackContext callbackContext, 
        /*ref*/GalnofenException error) {
        LogUtil.v("ISendChatAcknowledgmentCallbackProxy::onSendChatAcknowledgment");
        try {
    		// Serialization happens before the platform check, so it runs even when neither branch
    		// below delivers anything.
    		String serializedAcknowledgment = SerializationHelper
				.serialize(acknowledgment, String.class);
    		String serializedOutboxAcknowledgment = SerializationHelper
				.serialize(outboxAcknowledgment, String.class);
    		String serializedCallbackContext = SerializationHelper
				.serialize(callbackContext, String.class);
    		String serializedError = SerializationHelper
				.serialize(error, String.class);
    		
    		
            // Only CPP and UNITY are handled; under any other platform the result is dropped
            // without an error log.
            if (Bridge.Platform.CPP == Bridge.getPlatform()) {
                
    		native_onSendChatAcknowledgment(callbackType().toOrdinal(), callbackId(), serializedAcknowledgment, serializedOutboxAcknowledgment, serializedCallbackContext, serializedError);
            
            }
            else if (Bridge.Platform.UNITY == Bridge.getPlatform()) {
                
                // A null proxy, or one that does not implement UnityProxy, throws here or on the
                // next line and ends in the catch.
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendChatAcknowledgmentCallbackProxy.class);
                unityProxy.onSendChatAcknowledgment(callbackType().toOrdinal(), callbackId(), serializedAcknowledgment, serializedOutboxAcknowledgment, serializedCallbackContext, serializedError);
            }
        }
        catch (Exception e) {
            LogUtil.e("Call to native proxy failed",e);
        }
    }
        

    
        
  /**
   * The C++ side must provide a matching JNI function for this name and parameter list; changing
   * either breaks the link when the call is reached.
   */
  private static native void native_onSendChatAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String error); 

    public interface UnityProxy {
void onSendChatAcknowledgment(int callbackType, int callbackId, String acknowledgment, String outboxAcknowledgment, String callbackContext, String error); 

    }
}

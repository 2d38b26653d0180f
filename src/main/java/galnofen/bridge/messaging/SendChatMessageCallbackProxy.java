/*
 * Implements SendChatMessageCallback so that the outcome of sending a chat message can be passed
 * on to the host as strings: the message, the outbox message, the callback context and any error.
 * Depending on Bridge.getPlatform(), the strings go either to a JNI native method for C++ or to
 * the UnityProxy that CallbackManager holds for this class. Each delivery carries the callback
 * type ordinal and ID from CallbackProxy.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.ChatMessage;
import galnofen.android.messaging.SendChatMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * SendChatMessageCallback handler for Messaging
 */
public class SendChatMessageCallbackProxy extends CallbackProxy implements SendChatMessageCallback { 

    public SendChatMessageCallbackProxy() {
        super();
    }

        

    public SendChatMessageCallbackProxy(int callbackId) {
        super(callbackId);
    }

    
    @Override
    public void onSendChatMessage(/*ref*/ChatMessage message, 
        /*ref*/ChatMessage outboxMessage, 
        /*ref*/CallbackContext callbackContext, 
        /*ref*/GalnofenException error) {
        LogUtil.v("ISendChatMessageCallbackProxy::onSendChatMessage");
        try {
    		// All four values are serialized up front, even if no platform branch below ends up
    		// using them.
    		String serializedMessage = SerializationHelper
				.serialize(message, String.class);
    		String serializedOutboxMessage = SerializationHelper
				.serialize(outboxMessage, String.class);
    		String serializedCallbackContext = SerializationHelper
				.serialize(callbackContext, String.class);
    		String serializedError = SerializationHelper
				.serialize(error, String.class);
    		
    		
            // Platforms other than CPP and UNITY receive nothing, and nothing is logged at error
            // level.
            if (Bridge.Platform.CPP == Bridge.getPlatform()) {
                
    		native_onSendChatMessage(callbackType().toOrdinal(), callbackId(), serializedMessage, serializedOutboxMessage, serializedCallbackContext, serializedError);
            
            }
            else if (Bridge.Platform.UNITY == Bridge.getPlatform()) {
                
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendChatMessageCallbackProxy.class);
                unityProxy.onSendChatMessage(callbackType().toOrdinal(), callbackId(), serializedMessage, serializedOutboxMessage, serializedCallbackContext, serializedError);
            }
        }
        catch (Exception e) {
            // Failures are logged here and not rethrown, so the code invoking onSendChatMessage
            // carries on unaware.
            LogUtil.e("Call to native proxy failed",e);
        }
    }
        

    
        
  /**
   * Its name and parameters must match the JNI function on the C++ side, or the call fails when
   * reached.
   */
  private static native void native_onSendChatMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String error); 

    public interface UnityProxy {
void onSendChatMessage(int callbackType, int callbackId, String message, String outboxMessage, String callbackContext, String error); 

    }
}

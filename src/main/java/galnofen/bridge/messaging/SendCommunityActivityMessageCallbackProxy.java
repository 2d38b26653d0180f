/*
 * Forwards the outcome of sending a community activity message from Java to a native or Unity
 * listener. The callback method serializes all four arguments to strings, then picks a target from
 * Bridge.getPlatform(): a static native method for CPP, or the UnityProxy registered with
 * CallbackManager for this class. Both targets receive the callback type ordinal and callback ID
 * inherited from CallbackProxy, so the far side can match the call to its pending request.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CommunityActivityMessage;
import galnofen.android.messaging.SendCommunityActivityMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendCommunityActivityMessageCallbackProxy extends CallbackProxy implements SendCommunityActivityMessageCallback
{


  /**
   * Arguments are serialized before the platform check, so a serialization failure skips delivery
   * entirely; on any platform other than CPP or UNITY nothing is delivered.
   */
  public void onSendCommunityActivityMessage(CommunityActivityMessage message, CommunityActivityMessage outboxMessage, CallbackContext callbackContext, GalnofenException exception)
  {
    LogUtil.v("ISendCommunityActivityMessageCallbackProxy::onSendCommunityActivityMessage");

    try
    {
      String serializedMessage = SerializationHelper.serialize(message, String.class);

      String serializedOutboxMessage = SerializationHelper.serialize(outboxMessage, String.class);

      String serializedCallbackContext = SerializationHelper.serialize(callbackContext, String.class);

      String serializedException = SerializationHelper.serialize(exception, String.class);

      if(Bridge.getPlatform() == Bridge.Platform.CPP)
      {
        native_onSendCommunityActivityMessage(callbackType().toOrdinal(), callbackId(), serializedMessage, serializedOutboxMessage, serializedCallbackContext, serializedException);
      }
      else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
      {
        // The Unity handler is looked up by this proxy's class and cast, so whatever was
        // registered for that class must implement the nested UnityProxy interface.
        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendCommunityActivityMessageCallbackProxy.class);

        unityProxy.onSendCommunityActivityMessage(callbackType().toOrdinal(), callbackId(), serializedMessage, serializedOutboxMessage, serializedCallbackContext, serializedException);
      }
    }
    catch (Exception ex)
    {
      // Errors are logged and swallowed, so the sending code that calls this callback never sees a
      // delivery failure.
      LogUtil.e("Call to native proxy failed", ex);
    }

  }


  public SendCommunityActivityMessageCallbackProxy()
  {
    super();
    
    
  }

  /**
   * The given ID is passed to CallbackProxy and later sent back to the listener through
   * callbackId().
   */
  public SendCommunityActivityMessageCallbackProxy(int callbackId)
  {
    super(callbackId);
  }

  private static native void native_onSendCommunityActivityMessage(int callbackTypeOrdinal, int callbackId, String serializedMessage, String serializedOutboxMessage, String serializedCallbackContext, String serializedException);
  /**
   * Implemented on the Unity side; its parameters mirror the native method, all payloads as
   * strings.
   */
  public interface UnityProxy
  {
    public void onSendCommunityActivityMessage(int callbackTypeOrdinal, int callbackId, String serializedMessage, String serializedOutboxMessage, String serializedCallbackContext, String serializedException);
  
  }
}

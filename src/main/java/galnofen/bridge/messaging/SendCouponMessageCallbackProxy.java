/*
 * Delivers the result of sending a coupon message to the native or Unity side. The callback
 * serializes the message, its outbox copy, the callback context and the exception to strings, then
 * chooses a target from Bridge.getPlatform(): the static native method for CPP, or the UnityProxy
 * that CallbackManager holds for this class under UNITY. Each delivery carries the callback type
 * ordinal and callback ID from CallbackProxy.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CouponMessage;
import galnofen.android.messaging.SendCouponMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendCouponMessageCallbackProxy extends CallbackProxy implements SendCouponMessageCallback
{


  /**
   * Serialization of all arguments happens before dispatch, so one failing value blocks delivery
   * entirely; platforms other than the two checked are ignored.
   */
  public void onSendCouponMessage(CouponMessage message, CouponMessage outboxMessage, CallbackContext callbackContext, GalnofenException exception)
  {
    LogUtil.v("ISendCouponMessageCallbackProxy::onSendCouponMessage");

    try
    {
      String serializedMessage = SerializationHelper.serialize(message, String.class);

      String serializedOutboxMessage = SerializationHelper.serialize(outboxMessage, String.class);

      String serializedCallbackContext = SerializationHelper.serialize(callbackContext, String.class);

      String serializedException = SerializationHelper.serialize(exception, String.class);

      if(Bridge.getPlatform() == Bridge.Platform.CPP)
      {
        native_onSendCouponMessage(callbackType().toOrdinal(), callbackId(), serializedMessage, serializedOutboxMessage, serializedCallbackContext, serializedException);
      }
      else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
      {
        // A handler registered for this class that does not implement UnityProxy fails this cast
        // and ends in the catch.
        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendCouponMessageCallbackProxy.class);

        unityProxy.onSendCouponMessage(callbackType().toOrdinal(), callbackId(), serializedMessage, serializedOutboxMessage, serializedCallbackContext, serializedException);
      }
    }
    catch (Exception ex)
    {
      // The failure is only logged, so the code invoking onSendCouponMessage continues as if
      // delivery succeeded.
      LogUtil.e("Call to native proxy failed", ex);
    }

  }


  public SendCouponMessageCallbackProxy()
  {
    super();
    
    
  }

  /**
   * Stores the ID through CallbackProxy so that callbackId() can return it in each forwarded call.
   */
  public SendCouponMessageCallbackProxy(int callbackId)
  {
    super(callbackId);
  }

  private static native void native_onSendCouponMessage(int callbackTypeOrdinal, int callbackId, String serializedMessage, String serializedOutboxMessage, String serializedCallbackContext, String serializedException);
  /**
   * Unity-side receiver with the same argument order as the native method.
   */
  public interface UnityProxy
  {
    public void onSendCouponMessage(int callbackTypeOrdinal, int callbackId, String serializedMessage, String serializedOutboxMessage, String serializedCallbackContext, String serializedException);
  
  }
}

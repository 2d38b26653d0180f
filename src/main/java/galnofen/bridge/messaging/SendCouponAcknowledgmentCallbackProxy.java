/*
 * Relays the result of sending a coupon acknowledgment to a native or Unity listener. The callback
 * serializes the acknowledgment, its outbox copy, the callback context and the exception to
 * strings, then routes them by Bridge.getPlatform(): the static native method for CPP, or the
 * UnityProxy that CallbackManager holds for this class under UNITY. The callback type ordinal and
 * ID from CallbackProxy travel with every call so the receiver can pair it with its request.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CouponAcknowledgment;
import galnofen.android.messaging.SendCouponAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendCouponAcknowledgmentCallbackProxy extends CallbackProxy implements SendCouponAcknowledgmentCallback
{


  /**
   * All four values are serialized before any dispatch, so if one fails nothing is delivered;
   * platforms other than CPP and UNITY get no call.
   */
  public void onSendCouponAcknowledgment(CouponAcknowledgment acknowledgment, CouponAcknowledgment outboxAcknowledgment, CallbackContext callbackContext, GalnofenException exception)
  {
    LogUtil.v("ISendCouponAcknowledgmentCallbackProxy::onSendCouponAcknowledgment");

    try
    {
      String serializedAcknowledgment = SerializationHelper.serialize(acknowledgment, String.class);

      String serializedOutboxAcknowledgment = SerializationHelper.serialize(outboxAcknowledgment, String.class);

      String serializedCallbackContext = SerializationHelper.serialize(callbackContext, String.class);

      String serializedException = SerializationHelper.serialize(exception, String.class);

      if(Bridge.getPlatform() == Bridge.Platform.CPP)
      {
        native_onSendCouponAcknowledgment(callbackType().toOrdinal(), callbackId(), serializedAcknowledgment, serializedOutboxAcknowledgment, serializedCallbackContext, serializedException);
      }
      else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
      {
        // The object registered for this class is cast to the nested interface, so a registration
        // of any other type throws here and ends in the catch.
        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendCouponAcknowledgmentCallbackProxy.class);

        unityProxy.onSendCouponAcknowledgment(callbackType().toOrdinal(), callbackId(), serializedAcknowledgment, serializedOutboxAcknowledgment, serializedCallbackContext, serializedException);
      }
    }
    catch (Exception ex)
    {
      // The exception is logged and not rethrown, so callers of onSendCouponAcknowledgment cannot
      // detect a failed hand-off.
      LogUtil.e("Call to native proxy failed", ex);
    }

  }


  public SendCouponAcknowledgmentCallbackProxy()
  {
    super();
    
    
  }

  /**
   * The ID reaches CallbackProxy and comes back through callbackId() in each dispatched call.
   */
  public SendCouponAcknowledgmentCallbackProxy(int callbackId)
  {
    super(callbackId);
  }

  private static native void native_onSendCouponAcknowledgment(int callbackTypeOrdinal, int callbackId, String serializedAcknowledgment, String serializedOutboxAcknowledgment, String serializedCallbackContext, String serializedException);
  /**
   * The Unity receiver contract: same argument order as the native method.
   */
  public interface UnityProxy
  {
    public void onSendCouponAcknowledgment(int callbackTypeOrdinal, int callbackId, String serializedAcknowledgment, String serializedOutboxAcknowledgment, String serializedCallbackContext, String serializedException);
  
  }
}

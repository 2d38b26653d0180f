/*
 * Receives found alert messages as a FindAlertMessagesCallback and forwards them across the
 * bridge. onFindAlertMessages serializes the messages, context and exception to strings, then
 * picks a target from Bridge.getPlatform(). For CPP it calls the native method; for UNITY it calls
 * the UnityProxy registered in CallbackManager; on any other platform nothing is sent. The
 * callback type ordinal and the callbackId inherited from CallbackProxy are passed with each call.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.AlertMessage;
import galnofen.android.messaging.FindAlertMessagesCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindAlertMessagesCallbackProxy extends CallbackProxy implements FindAlertMessagesCallback {

  public FindAlertMessagesCallbackProxy()
  {
  }
  public FindAlertMessagesCallbackProxy(int callbackId)
  {
    super(callbackId);
  }
  
  public void onFindAlertMessages(ArrayList<AlertMessage> messages, CallbackContext callbackContext, GalnofenException exception)
  {
    LogUtil.v("IFindAlertMessagesCallbackProxy::onFindAlertMessages");
    try
    {
      // All three values are serialized before the platform check. A serialization failure
      // therefore skips both targets and is only logged.
      String _messages = SerializationHelper.serialize(messages, String.class);
      String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
      String _exception = SerializationHelper.serialize(exception, String.class);
      if (Bridge.getPlatform() == Bridge.Platform.CPP)
      {
        native_onFindAlertMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
      }
      else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
      {
        // The registered object is cast to UnityProxy. If the lookup yields null or an object of
        // another type, the resulting exception is caught and logged, and the callback is dropped.
        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindAlertMessagesCallbackProxy.class);
        unityProxy.onFindAlertMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
      }
    }
    catch (Exception ex)
    {
      LogUtil.e("Call to native proxy failed", ex);
    }
  }
  private static native void native_onFindAlertMessages(int callbackTypeOrdinal, int callbackId, String messages,String callbackContext,String exception);

  public static interface UnityProxy {
    public void onFindAlertMessages(int callbackTypeOrdinal, int callbackId, String messages,String callbackContext,String exception);
  }
}

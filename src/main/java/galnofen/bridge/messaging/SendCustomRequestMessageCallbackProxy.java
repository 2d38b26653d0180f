/*
 * Relays the outcome of sending a custom request message out of Java. The sent message, the outbox
 * copy, the callback context and the exception are serialized to strings. These are delivered with
 * the callback type ordinal and id to native code or to a Unity receiver, as Bridge.getPlatform()
 * decides. Errors are caught and logged.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomRequestMessage;
import galnofen.android.messaging.SendCustomRequestMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendCustomRequestMessageCallbackProxy extends CallbackProxy implements SendCustomRequestMessageCallback
{
	public SendCustomRequestMessageCallbackProxy()
	{
		super();
	}
	public SendCustomRequestMessageCallbackProxy(int callbackId)
	{
		super(callbackId);
	}
	@Override
	public void onSendCustomRequestMessage(CustomRequestMessage message, CustomRequestMessage outboxMessage, CallbackContext callbackContext, GalnofenException exception)
	{
		LogUtil.v("ISendCustomRequestMessageCallbackProxy::onSendCustomRequestMessage");
		try
		{
			// All four serializations happen before either delivery path, so one failure blocks
			// both.
			String message2 = SerializationHelper.serialize(message, String.class);
			String outboxMessage2 = SerializationHelper.serialize(outboxMessage, String.class);
			String callbackContext2 = SerializationHelper.serialize(callbackContext, String.class);
			String exception2 = SerializationHelper.serialize(exception, String.class);
			
			// No branch handles platforms other than CPP and UNITY, so for them the callback has
			// no effect beyond the verbose log.
			if(Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				native_onSendCustomRequestMessage(callbackType().toOrdinal(), callbackId(), message2, outboxMessage2, callbackContext2, exception2);
			}
			else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(SendCustomRequestMessageCallbackProxy.class);
				unityProxy.onSendCustomRequestMessage(callbackType().toOrdinal(), callbackId(), message2, outboxMessage2, callbackContext2, exception2);
			}
		}
		catch(Exception e)
		{
			// Exceptions from serialization, the Unity lookup or the call itself end here and are
			// not rethrown to the code that invoked the callback.
			LogUtil.e("Call to native proxy failed", e);
		}
	}
	private static native void native_onSendCustomRequestMessage(int cbt, int cid, String message, String outboxMessage, String callbackContext, String exception);
	
	public interface UnityProxy
	{
		void onSendCustomRequestMessage(int cbt, int cid, String message, String outboxMessage, String callbackContext, String exception);
	}
}

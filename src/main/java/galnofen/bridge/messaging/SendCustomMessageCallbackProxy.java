/*
 * Relays the outcome of sending a custom message out of Java. The sent message, the outbox
 * message, the callback context and the exception are serialized to strings. They are then pushed,
 * with the callback type ordinal and id, either to native code or to a Unity receiver, as selected
 * by Bridge.getPlatform(). Exceptions anywhere in this path are logged and swallowed.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomMessage;
import galnofen.android.messaging.SendCustomMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendCustomMessageCallbackProxy extends CallbackProxy implements SendCustomMessageCallback
{
	public SendCustomMessageCallbackProxy()
	{
		super();
	}
	public SendCustomMessageCallbackProxy(int callbackId)
	{
		super(callbackId);
	}
	@Override
	public void onSendCustomMessage(CustomMessage message, CustomMessage outboxMessage, CallbackContext callbackContext, GalnofenException exception)
	{
		LogUtil.v("ISendCustomMessageCallbackProxy::onSendCustomMessage");
		try
		{
			// Serialization of all four values comes before the platform choice. If any of them
			// throws, nothing is forwarded on either path.
			String message2 = SerializationHelper.serialize(message, String.class);
			String outboxMessage2 = SerializationHelper.serialize(outboxMessage, String.class);
			String callbackContext2 = SerializationHelper.serialize(callbackContext, String.class);
			String exception2 = SerializationHelper.serialize(exception, String.class);
			
			// Platforms other than CPP and UNITY match neither branch, so the callback result is
			// silently discarded.
			if(Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				native_onSendCustomMessage(callbackType().toOrdinal(), callbackId(), message2, outboxMessage2, callbackContext2, exception2);
			}
			else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				// The receiver is found by this class's Class object. A missing or wrongly typed
				// registration raises an exception that only gets logged.
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(SendCustomMessageCallbackProxy.class);
				unityProxy.onSendCustomMessage(callbackType().toOrdinal(), callbackId(), message2, outboxMessage2, callbackContext2, exception2);
			}
		}
		catch(Exception e)
		{
			LogUtil.e("Call to native proxy failed", e);
		}
	}
	private static native void native_onSendCustomMessage(int cbt, int cid, String message, String outboxMessage, String callbackContext, String exception);
	
	public interface UnityProxy
	{
		void onSendCustomMessage(int cbt, int cid, String message, String outboxMessage, String callbackContext, String exception);
	}
}

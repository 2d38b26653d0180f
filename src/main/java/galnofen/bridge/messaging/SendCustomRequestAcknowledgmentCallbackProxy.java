/*
 * Relays the outcome of sending a custom request acknowledgment out of Java. Both acknowledgments,
 * the callback context and the exception are serialized to strings. They are forwarded with the
 * callback type ordinal and id to the native function or a registered UnityProxy, according to
 * Bridge.getPlatform(). Any exception raised while serializing, looking up the Unity receiver or
 * delivering is logged and goes no further.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomRequestAcknowledgment;
import galnofen.android.messaging.SendCustomRequestAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendCustomRequestAcknowledgmentCallbackProxy extends CallbackProxy implements SendCustomRequestAcknowledgmentCallback
{
	public SendCustomRequestAcknowledgmentCallbackProxy()
	{
		super();
	}
	public SendCustomRequestAcknowledgmentCallbackProxy(int callbackId)
	{
		super(callbackId);
	}
	@Override
	public void onSendCustomRequestAcknowledgment(CustomRequestAcknowledgment acknowledgment, CustomRequestAcknowledgment outboxAcknowledgment, CallbackContext callbackContext, GalnofenException exception)
	{
		LogUtil.v("ISendCustomRequestAcknowledgmentCallbackProxy::onSendCustomRequestAcknowledgment");
		try
		{
			// Every value is serialized before the platform is checked, so a failure here means
			// neither receiver is called.
			String acknowledgment2 = SerializationHelper.serialize(acknowledgment, String.class);
			String outboxAcknowledgment2 = SerializationHelper.serialize(outboxAcknowledgment, String.class);
			String callbackContext2 = SerializationHelper.serialize(callbackContext, String.class);
			String exception2 = SerializationHelper.serialize(exception, String.class);
			
			// Only CPP and UNITY are served. For any other platform the serialized data is dropped
			// without an error log.
			if(Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				native_onSendCustomRequestAcknowledgment(callbackType().toOrdinal(), callbackId(), acknowledgment2, outboxAcknowledgment2, callbackContext2, exception2);
			}
			else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(SendCustomRequestAcknowledgmentCallbackProxy.class);
				unityProxy.onSendCustomRequestAcknowledgment(callbackType().toOrdinal(), callbackId(), acknowledgment2, outboxAcknowledgment2, callbackContext2, exception2);
			}
		}
		catch(Exception e)
		{
			LogUtil.e("Call to native proxy failed", e);
		}
	}
	/**
	 * Implemented outside Java. The native side receives the arguments in this order: type
	 * ordinal, id, then the four strings.
	 */
	private static native void native_onSendCustomRequestAcknowledgment(int cbt, int cid, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
	
	/**
	 * This is the contract a Unity-side receiver registered with CallbackManager must implement.
	 * It gets the same six arguments as the native function.
	 */
	public interface UnityProxy
	{
		void onSendCustomRequestAcknowledgment(int cbt, int cid, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
	}
}

/*
 * Relays the outcome of sending a custom acknowledgment out of Java. The two acknowledgments, the
 * callback context and the exception are each serialized to a String. They are passed, together
 * with the callback type ordinal and callback id, to either the native function or a registered
 * UnityProxy, depending on Bridge.getPlatform(). Any exception along the way is logged and not
 * rethrown, so whoever invoked the callback never learns that delivery failed.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomAcknowledgment;
import galnofen.android.messaging.SendCustomAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendCustomAcknowledgmentCallbackProxy extends CallbackProxy implements SendCustomAcknowledgmentCallback
{
	public SendCustomAcknowledgmentCallbackProxy()
	{
		super();
	}
	public SendCustomAcknowledgmentCallbackProxy(int callbackId)
	{
		super(callbackId);
	}
	@Override
	public void onSendCustomAcknowledgment(CustomAcknowledgment acknowledgment, CustomAcknowledgment outboxAcknowledgment, CallbackContext callbackContext, GalnofenException exception)
	{
		LogUtil.v("ISendCustomAcknowledgmentCallbackProxy::onSendCustomAcknowledgment");
		try
		{
			// All four values are serialized before the platform is checked, so if any of them
			// fails to serialize, neither the native side nor Unity is called.
			String acknowledgment2 = SerializationHelper.serialize(acknowledgment, String.class);
			String outboxAcknowledgment2 = SerializationHelper.serialize(outboxAcknowledgment, String.class);
			String callbackContext2 = SerializationHelper.serialize(callbackContext, String.class);
			String exception2 = SerializationHelper.serialize(exception, String.class);
			
			// Only CPP and UNITY are handled. On any other platform the serialized strings are
			// dropped, and only the verbose line above is logged.
			if(Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				native_onSendCustomAcknowledgment(callbackType().toOrdinal(), callbackId(), acknowledgment2, outboxAcknowledgment2, callbackContext2, exception2);
			}
			else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				// The Unity receiver is looked up by this class's Class object. A receiver that
				// does not implement UnityProxy fails the cast, and that failure is caught and
				// logged below.
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(SendCustomAcknowledgmentCallbackProxy.class);
				unityProxy.onSendCustomAcknowledgment(callbackType().toOrdinal(), callbackId(), acknowledgment2, outboxAcknowledgment2, callbackContext2, exception2);
			}
		}
		catch(Exception e)
		{
			LogUtil.e("Call to native proxy failed", e);
		}
	}
	private static native void native_onSendCustomAcknowledgment(int cbt, int cid, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
	
	public interface UnityProxy
	{
		void onSendCustomAcknowledgment(int cbt, int cid, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
	}
}

/*
 * Receives a list of FriendRequestMessage objects, a CallbackContext and an exception, and
 * serializes each to a String. It forwards them, with this proxy's callback type ordinal and
 * callback id, to a native function when the bridge platform is CPP, or to the UnityProxy that
 * CallbackManager returns for this class when it is UNITY.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.FindFriendRequestMessagesCallback;
import galnofen.android.messaging.FriendRequestMessage;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindFriendRequestMessagesCallbackProxy extends CallbackProxy implements FindFriendRequestMessagesCallback 
{
	public FindFriendRequestMessagesCallbackProxy()
	{
		super();
	}
	
	public FindFriendRequestMessagesCallbackProxy(int callbackId)
	{
		super(callbackId);
	}
	
	@Override
	public void onFindFriendRequestMessage(ArrayList<FriendRequestMessage> messages, CallbackContext callbackContext, GalnofenException exception)
	{
		LogUtil.v("IFindFriendRequestMessagesCallbackProxy::onFindFriendRequestMessage");
		
		try {
			final String _messages = SerializationHelper.serialize(messages, String.class);
			final String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			final String _exception = SerializationHelper.serialize(exception, String.class);
			// On any platform other than CPP or UNITY, the serialized values are dropped and
			// nothing is forwarded.
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onFindFriendRequestMessage(this.callbackType().toOrdinal(), this.callbackId(), _messages, _callbackContext, _exception);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				final UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindFriendRequestMessagesCallbackProxy.class);
				unityProxy.onFindFriendRequestMessage(this.callbackType().toOrdinal(), this.callbackId(), _messages, _callbackContext, _exception);
			}
		} catch (Exception ex) {
			// A failure in serialization, in the cast or in the forwarded call is logged and not
			// rethrown, so the Java caller of the callback continues normally.
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
		
	private static native void native_onFindFriendRequestMessage(int callbackType, int callbackId, String messages, String callbackContext, String exception);
	
	/**
	 * The object that CallbackManager returns for this class is cast to this interface and
	 * receives the same five values as the native function.
	 */
	public interface UnityProxy
	{
		void onFindFriendRequestMessage(int callbackType, int callbackId, String messages, String callbackContext, String exception);	
	}
}

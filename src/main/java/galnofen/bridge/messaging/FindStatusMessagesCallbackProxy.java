/*
 * Relays a find-status-messages result out of Java. onFindStatusMessages encodes the messages, the
 * context and the exception as Strings. It then passes them, with this proxy's callback type
 * ordinal and id, to a native function or a Unity receiver, chosen by Bridge.getPlatform().
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.FindStatusMessagesCallback;
import galnofen.android.messaging.StatusMessage;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindStatusMessagesCallbackProxy extends CallbackProxy implements FindStatusMessagesCallback
{
	public FindStatusMessagesCallbackProxy()
    {
		super();
	}

	public FindStatusMessagesCallbackProxy( int callbackId )
	{
		super( callbackId );
	}
	
	@Override
	public void onFindStatusMessages( ArrayList<StatusMessage> messages, CallbackContext callbackContext, GalnofenException exception )
	{
		LogUtil.v( "IFindStatusMessagesCallbackProxy::onFindStatusMessages" );
		try
		{
			String _messages = SerializationHelper.serialize( messages, String.class );
			String _callbackContext = SerializationHelper.serialize( callbackContext, String.class );
			String _exception = SerializationHelper.serialize( exception, String.class );
		
			// With a platform other than CPP or UNITY, nothing is delivered.
			if( Bridge.getPlatform() == Bridge.Platform.CPP )
			{
				native_onFindStatusMessages( callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception ); 				
			}
			else if( Bridge.getPlatform() == Bridge.Platform.UNITY )
			{
				// The Unity receiver is looked up by proxy class; a missing or mismatched
				// registration throws, and the catch logs it.
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy( FindStatusMessagesCallbackProxy.class );
				unityProxy.onFindStatusMessages( callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception );
			}
		}
		catch ( Exception e )
		{
			LogUtil.e( "Call to native proxy failed", e );
		}
	}

	/**
	 * Takes the same argument order as UnityProxy.onFindStatusMessages.
	 */
	private static native void native_onFindStatusMessages( int callbackType, int callbackId, String _messages, String _callbackContext, String _exception );

	public static interface UnityProxy
	{
		void onFindStatusMessages( int callbackType, int callbackId, String _messages, String _callbackContext, String _exception );
	}
}

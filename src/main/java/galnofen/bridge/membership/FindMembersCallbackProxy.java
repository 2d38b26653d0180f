/*
 * Forwards FindMembersCallback results from Java to the host runtime. onFindMembers serializes the
 * member list, the follow-up command, the context and the exception to strings. It then passes
 * them, together with the callback type ordinal and the ID held by CallbackProxy, to a native
 * method under the CPP platform, or to the registered UnityProxy under UNITY.
 */
package galnofen.bridge.membership;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.FindMembersCallback;
import galnofen.android.membership.FindMembersCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindMembersCallbackProxy extends CallbackProxy implements FindMembersCallback
{
	/**
	 * Declares the method that the Unity-side receiver for this class must provide; it takes the
	 * same six values as the native method.
	 */
	public interface UnityProxy
	{
		void onFindMembers(int callbackType, int callbackId, java.lang.String members, java.lang.String more, java.lang.String callbackContext, java.lang.String exception);
	}
	
	public FindMembersCallbackProxy()
	{
		super();
	}
	
	/**
	 * The ID is stored by CallbackProxy and returned by callbackId() whenever onFindMembers
	 * forwards a result.
	 */
	public FindMembersCallbackProxy(int callbackId)
	{
		super(callbackId);
	}


	@Override
	public void onFindMembers(final ArrayList<Member> members, final FindMembersCommand more, final CallbackContext callbackContext, final GalnofenException exception)
	{
		LogUtil.v("IFindMembersCallbackProxy::onFindMembers");
		
		try
		{
			String _members = SerializationHelper.serialize(members, String.class);
			String _more = SerializationHelper.serialize(more, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);

			// Bridge.getPlatform() is read once per branch. If it is neither CPP nor UNITY,
			// nothing is forwarded.
			if (Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				// Execute
				native_onFindMembers(callbackType().toOrdinal(), callbackId(), _members, _more, _callbackContext, _exception);
			}
			
			else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindMembersCallbackProxy.class);
				unityProxy.onFindMembers(callbackType().toOrdinal(), callbackId(), _members, _more, _callbackContext, _exception);
			}
		}
		catch (Exception ex)
		{
			// Errors from serialization, the native call or a null Unity proxy are only logged, so
			// the Java caller of onFindMembers never sees them.
			LogUtil.e("Call to native proxy failed", ex);
		}

	}
	
	private static native void native_onFindMembers(int callbackType, int callbackId, java.lang.String members, java.lang.String more, java.lang.String callbackContext, java.lang.String exception);
}

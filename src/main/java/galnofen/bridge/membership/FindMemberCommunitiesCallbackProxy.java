/*
 * Forwards FindMemberCommunitiesCallback results from Java to the host runtime.
 * onFindMemberCommunities converts the community list, the follow-up command, the context and the
 * exception to strings. It then sends them, with the callback type ordinal and the ID kept by
 * CallbackProxy, to native_onFindMemberCommunities when Bridge reports CPP, or to the UnityProxy
 * that CallbackManager holds for this class when it reports UNITY. The two paths receive the same
 * arguments, in the same order.
 */
package galnofen.bridge.membership;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.Community;
import galnofen.android.membership.FindMemberCommunitiesCallback;
import galnofen.android.membership.FindMemberCommunitiesCommand;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindMemberCommunitiesCallbackProxy extends CallbackProxy implements FindMemberCommunitiesCallback
{
	/**
	 * The Unity-side receiver that CallbackManager supplies for this class must implement this
	 * method, which takes all values as strings.
	 */
	public interface UnityProxy
	{
		void onFindMemberCommunities(int callbackType, int callbackId, java.lang.String communities, java.lang.String more, java.lang.String callbackContext, java.lang.String exception);
	}
	
	public FindMemberCommunitiesCallbackProxy()
	{
		super();
	}
	
	/**
	 * Passes callbackId to CallbackProxy; callbackId() later returns it when a result is
	 * forwarded.
	 */
	public FindMemberCommunitiesCallbackProxy(int callbackId)
	{
		super(callbackId);
	}


	@Override
	public void onFindMemberCommunities(final ArrayList<Community> communities, final FindMemberCommunitiesCommand more, final CallbackContext callbackContext, final GalnofenException exception)
	{
		LogUtil.v("IFindMemberCommunitiesCallbackProxy::onFindMemberCommunities");
		
		try
		{
			// All four values are serialized before the platform check, so a serialization failure
			// stops the dispatch on either path.
			String _communities = SerializationHelper.serialize(communities, String.class);
			String _more = SerializationHelper.serialize(more, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);

			// Platforms other than CPP and UNITY fall through both branches, and the result is
			// dropped.
			if (Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				// Execute
				native_onFindMemberCommunities(callbackType().toOrdinal(), callbackId(), _communities, _more, _callbackContext, _exception);
			}
			
			else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindMemberCommunitiesCallbackProxy.class);
				unityProxy.onFindMemberCommunities(callbackType().toOrdinal(), callbackId(), _communities, _more, _callbackContext, _exception);
			}
		}
		catch (Exception ex)
		{
			// Any exception here, such as one from the native call or from a null proxy, is logged
			// and not rethrown.
			LogUtil.e("Call to native proxy failed", ex);
		}

	}
	
	private static native void native_onFindMemberCommunities(int callbackType, int callbackId, java.lang.String communities, java.lang.String more, java.lang.String callbackContext, java.lang.String exception);
}

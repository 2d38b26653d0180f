/*
 * Takes FindInstalledAppsCallback results on the Java side and forwards them to the host runtime
 * as strings. onFindInstalledApps serializes the app list, the follow-up command, the context and
 * the exception. It then passes them, together with the callback type ordinal and the ID held by
 * CallbackProxy, to a native method when the platform is CPP, or to the UnityProxy registered for
 * this class when the platform is UNITY.
 */
package galnofen.bridge.membership;

import java.util.ArrayList;

import galnofen.android.App;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.FindInstalledAppsCallback;
import galnofen.android.membership.FindInstalledAppsCommand;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindInstalledAppsCallbackProxy extends CallbackProxy implements FindInstalledAppsCallback
{
	/**
	 * Lists what a Unity-side receiver must implement; its parameters match the native method's,
	 * so both paths get the same six values.
	 */
	public interface UnityProxy
	{
		void onFindInstalledApps(int callbackType, int callbackId, java.lang.String apps, java.lang.String more, java.lang.String callbackContext, java.lang.String exception);
	}
	
	public FindInstalledAppsCallbackProxy()
	{
		super();
	}
	
	/**
	 * The ID is handed to CallbackProxy and read back through callbackId() when results are
	 * forwarded.
	 */
	public FindInstalledAppsCallbackProxy(int callbackId)
	{
		super(callbackId);
	}


	@Override
	public void onFindInstalledApps(final ArrayList<App> apps, final FindInstalledAppsCommand more, final CallbackContext callbackContext, final GalnofenException exception)
	{
		LogUtil.v("IFindInstalledAppsCallbackProxy::onFindInstalledApps");
		
		try
		{
			String _apps = SerializationHelper.serialize(apps, String.class);
			String _more = SerializationHelper.serialize(more, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);

			// On any platform other than CPP or UNITY, the serialized values are built but never
			// sent.
			if (Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				// Execute
				native_onFindInstalledApps(callbackType().toOrdinal(), callbackId(), _apps, _more, _callbackContext, _exception);
			}
			
			else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindInstalledAppsCallbackProxy.class);
				unityProxy.onFindInstalledApps(callbackType().toOrdinal(), callbackId(), _apps, _more, _callbackContext, _exception);
			}
		}
		catch (Exception ex)
		{
			// Failures in serialization or dispatch, including a NullPointerException from a null
			// Unity proxy, are logged and go no further.
			LogUtil.e("Call to native proxy failed", ex);
		}

	}
	
	private static native void native_onFindInstalledApps(int callbackType, int callbackId, java.lang.String apps, java.lang.String more, java.lang.String callbackContext, java.lang.String exception);
}

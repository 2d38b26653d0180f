/*
 * Receives the result of a find-virtual-items request in Java and passes it on to the caller's
 * runtime. The item list, callback context and exception are each serialized to a string. The
 * strings then go either to a native method or to a UnityProxy registered with CallbackManager,
 * chosen by Bridge's platform. The callback type ordinal and id, inherited from CallbackProxy,
 * travel with the data so the receiving side can match the result to its pending callback.
 */
package galnofen.bridge.virtualitem;

import java.util.List;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.virtualitem.FindVirtualItemsCallback;
import galnofen.android.virtualitem.VirtualItem;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindVirtualItemsCallbackProxy extends CallbackProxy implements FindVirtualItemsCallback {
	public FindVirtualItemsCallbackProxy() {
		super();
	}

	/**
	 * The id passed to CallbackProxy is the value sent back with every result; the no-argument
	 * constructor leaves it to the base class.
	 */
	public FindVirtualItemsCallbackProxy(int callbackId) {
		super(callbackId);
	}
	
    @Override
    public void onFindVirtualItems(List<VirtualItem> virtualItems, CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IFindVirtualItemsCallbackProxy::onFindVirtualItems");

        try {
            String _virtualItems = SerializationHelper.serialize(virtualItems, String.class);
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            // The exception is serialized even when the search succeeded, so the receiver always
            // gets three string arguments and must check the third for an error.
            String _exception = SerializationHelper.serialize(exception, String.class);
							// Only CPP and UNITY are handled; on any other platform the serialized
							// result is built and then dropped without being delivered.
							if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onFindVirtualItems(callbackType().toOrdinal(), callbackId(), _virtualItems, _callbackContext, _exception);
			}
			else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// The Unity receiver is looked up by this proxy class and cast to the nested
				// UnityProxy interface. A receiver of another type throws here and is logged by
				// the catch.
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindVirtualItemsCallbackProxy.class);
				unityProxy.onFindVirtualItems(callbackType().toOrdinal(), callbackId(), _virtualItems, _callbackContext, _exception);
			} 
                    	} catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }
    
    /**
     * The body of this method lives in native code and is bound by JNI name. Renaming it or
     * changing its parameters breaks that binding.
     */
    private static native void native_onFindVirtualItems(int callbackType, int callbackId, String virtualItems, String callbackContext, String exception);
    
	public static interface UnityProxy {
		void onFindVirtualItems(int callbackType, int callbackId, String virtualItems, String callbackContext, String exception);
	}
}

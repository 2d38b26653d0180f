package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.RemoveCommunityCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * @remark For internal use only
 *         <p/>
 *         The Bridge class provides the bridge between native code and managed
 *         code
 */
public class RemoveCommunityCallbackProxy extends CallbackProxy implements RemoveCommunityCallback
{
    /**
     * For internal use only. Constructor should not be used.
     */
    public RemoveCommunityCallbackProxy()
    {
    }
    /**
     * For internal use only. Constructor should not be used.
     */
    public RemoveCommunityCallbackProxy(int callbackId)
    {
        // Stores the id that the native or Unity side uses to match this proxy to its pending
        // callback.
        super(callbackId);
    }

    /**
     * Callback method for RemoveCommunity.
     * @param context Callback context from the corresponding command object.
     * @param error Throwable encountered during execution.
     */
    @Override
    public void onRemoveCommunity(CallbackContext context, GalnofenException error)
    {
        // This is logged before serialization, so it appears even when forwarding later fails.
        LogUtil.v("IRemoveCommunityCallbackProxy::onRemoveCommunity");
        try
        {
            // Context and error are serialized before the platform check, so a serialization
            // failure stops the callback on every platform.
            String serialized_context_ = SerializationHelper.serialize(context, String.class);
            String serialized_error_ = SerializationHelper.serialize(error, String.class);
            // Only CPP and UNITY are handled; on any other platform the callback is dropped
            // silently.
            if (Bridge.getPlatform() == Bridge.Platform.CPP)
            {
                native_onRemoveCommunity(callbackType().toOrdinal(), callbackId(), serialized_context_, serialized_error_);
            }
            else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
            {
                // The registered Unity proxy is looked up by this class. If none is registered,
                // the call throws and the failure is only logged.
                UnityProxy proxy_ = (UnityProxy)CallbackManager.getUnityProxy(RemoveCommunityCallbackProxy.class);
                proxy_.onRemoveCommunity(callbackType().toOrdinal(), callbackId(), serialized_context_, serialized_error_);
            }
        }
        catch (Exception ex)
        {
            // Exceptions are not rethrown, so a failed forward never reaches the code that invoked
            // the callback.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private native static void native_onRemoveCommunity(int callbackType, int callbackId, String context, String error);

    /**
     * For Unity only. Used in place of native function calls.
     */
    public interface UnityProxy
    {
        public abstract void onRemoveCommunity(int callbackType, int callbackId, String context, String error);
    }
}

/*
 * Forwards the result of a custom-response-message search across the bridge. When
 * onFindCustomResponseMessages is called, the messages, callback context and exception are each
 * serialized to strings. They are then sent to a native method or to the UnityProxy registered
 * with CallbackManager, chosen by Bridge.getPlatform(), together with the callback type ordinal
 * and callbackId.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomResponseMessage;
import galnofen.android.messaging.FindCustomResponseMessagesCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindCustomResponseMessagesCallbackProxy extends CallbackProxy
        implements FindCustomResponseMessagesCallback {
    public FindCustomResponseMessagesCallbackProxy() {
        super();
    }

    public FindCustomResponseMessagesCallbackProxy(int callbackId) {
        super(callbackId);
    }

    /**
     * invoked with the results of a FindCustomResponseMessages search and
     * forwards them to the native or Unity side
     * 
     *@param messages
     * collection of response messages that match the search parameters.
     */

    @Override
    public void onFindCustomResponseMessages(
            ArrayList<CustomResponseMessage> messages,
            CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IFindCustomResponseMessagesCallbackProxy::onFindCustomResponseMessages");
        try {
            // All three values are serialized before the platform check, so serialization errors
            // are caught like failures in the calls below.
            String _messages = SerializationHelper.serialize(messages, String.class);
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception, String.class);

            // Only CPP and UNITY are handled. On any other platform nothing is forwarded.
            if (Bridge.Platform.CPP == Bridge.getPlatform()) {
                native_onFindCustomResponseMessages(callbackType().toOrdinal(),
                    callbackId(), _messages, _callbackContext, _exception);
            } else if (Bridge.Platform.UNITY == Bridge.getPlatform()) {
                // If CallbackManager returns something that is not a UnityProxy, or returns null,
                // the resulting exception is caught and logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager
                        .getUnityProxy(FindCustomResponseMessagesCallbackProxy.class);
                unityProxy.onFindCustomResponseMessages(callbackType().toOrdinal(),
                    callbackId(), _messages, _callbackContext, _exception);
            }
        } catch (Exception ex) {
            // Errors are logged, not rethrown, so whoever invoked the callback does not see them.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private static native void native_onFindCustomResponseMessages(
            int callbackType, int callbackId, String messages, String callbackContext, String exception);

    public interface UnityProxy {
        void onFindCustomResponseMessages(int callbackType, int callbackId,
                String messages, String callbackContext, String exception);
    }
}

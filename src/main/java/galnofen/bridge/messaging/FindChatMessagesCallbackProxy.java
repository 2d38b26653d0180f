/*
 * Receives the outcome of a chat message search and hands it across the language boundary. The
 * messages, context and exception are each serialized to strings, then routed by
 * Bridge.getPlatform() either to a native method or to the UnityProxy that CallbackManager holds
 * for this class. Any other platform receives nothing. Each dispatch carries the callback type
 * ordinal and callback id from CallbackProxy, so the receiving side can match the result to its
 * request.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.ChatMessage;
import galnofen.android.messaging.FindChatMessagesCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindChatMessagesCallbackProxy extends CallbackProxy implements FindChatMessagesCallback {

    /**
     * Implemented on the Unity side. Its arguments mirror the native method: type ordinal,
     * callback id, then the serialized messages, context and exception.
     */
    public interface UnityProxy {
        void onFindChatMessages(int callbackType, int callbackId, String messages, String callbackContext, String exception);
    }

    public FindChatMessagesCallbackProxy() {
        super();
    }
	
    /**
     * Binds this proxy to a callback id that is passed back with each result.
     */
    public FindChatMessagesCallbackProxy(int callbackId) {
        super(callbackId);
    }

    // Forwards the result to the native or Unity side, depending on the bridge platform.
    @Override
    public void onFindChatMessages(final ArrayList<ChatMessage> messages, final CallbackContext callbackContext, final GalnofenException exception) {
        LogUtil.v("IFindChatMessagesCallbackProxy::onFindChatMessages");
        try {
            String u_messages = SerializationHelper.serialize(messages, String.class);
            String u_callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            // All three values are serialized before dispatch, so a serialization failure skips
            // both targets.
            String u_exception = SerializationHelper.serialize(exception, String.class);
    		
            if(Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onFindChatMessages(callbackType().toOrdinal(), callbackId(), u_messages, u_callbackContext, u_exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindChatMessagesCallbackProxy.class);
                unityProxy.onFindChatMessages(callbackType().toOrdinal(), callbackId(), u_messages, u_callbackContext, u_exception);
            }
        } catch (final Exception ex) {
            // Failures are logged and swallowed so they do not propagate into whatever invoked
            // onFindChatMessages.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Its body comes from native code, and it is called only when the platform is CPP.
     */
    private static native void native_onFindChatMessages(int callbackType, int callbackId, String messages, String callbackContext, String exception);
}

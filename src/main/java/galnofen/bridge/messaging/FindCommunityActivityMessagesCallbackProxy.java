/*
 * Receives the outcome of a community activity message search and passes it on to the runtime the
 * bridge is serving. The messages, the context and the exception are each serialized to a String.
 * They are then sent, with this proxy's callback type ordinal and ID, either to a static native
 * method when the platform is CPP or to the UnityProxy that CallbackManager holds for this class
 * when it is UNITY. On any other platform nothing is sent.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CommunityActivityMessage;
import galnofen.android.messaging.FindCommunityActivityMessagesCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindCommunityActivityMessagesCallbackProxy extends CallbackProxy implements FindCommunityActivityMessagesCallback {

    public FindCommunityActivityMessagesCallbackProxy() {
        super();
    }

    public FindCommunityActivityMessagesCallbackProxy(int callbackId) {
        super(callbackId);
    }

    @Override
    public void onFindCommunityActivityMessages(ArrayList<CommunityActivityMessage> messages, CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IFindCommunityActivityMessagesCallbackProxy::onFindCommunityActivityMessages");
        try {
            String _messages = SerializationHelper.serialize(messages, String.class);
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception, String.class);
            // The platform is read on every call. Any exception from serialization or forwarding,
            // including a null or wrongly typed Unity proxy, is caught and logged so it never
            // reaches the code that invoked the callback.
            if(Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onFindCommunityActivityMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
            } else if(Bridge.getPlatform() == Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindCommunityActivityMessagesCallbackProxy.class);
                unityProxy.onFindCommunityActivityMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    // native method definitions
    private static native void native_onFindCommunityActivityMessages(int type, int id, String messages, String callbackContext, String exception);

    /**
     * Looked up through CallbackManager by this proxy's class; receives the same five values as
     * the native method.
     */
    public interface UnityProxy {
        public void onFindCommunityActivityMessages(int type, int id, String messages, String callbackContext, String exception);
    }
}

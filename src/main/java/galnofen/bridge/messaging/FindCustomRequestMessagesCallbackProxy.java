/*
 * Receives the result of a find-custom-request-messages operation in Java and forwards it to a
 * native or Unity receiver. The message list, callback context and exception are each encoded to a
 * string. They are then sent together with the callback type ordinal and the id inherited from
 * CallbackProxy. Bridge.getPlatform selects the receiver, and for any other platform nothing is
 * forwarded.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomRequestMessage;
import galnofen.android.messaging.FindCustomRequestMessagesCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindCustomRequestMessagesCallbackProxy extends CallbackProxy implements FindCustomRequestMessagesCallback {
    
    public FindCustomRequestMessagesCallbackProxy() {
        super();
    }
    
    /**
     * Stores the given id in CallbackProxy, which later returns it from callbackId() for every
     * forwarded call.
     */
    public FindCustomRequestMessagesCallbackProxy(int callbackId) {
        super(callbackId);
    }
    
    
    @Override
    public void onFindCustomRequestMessages(ArrayList<CustomRequestMessage> messages, CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IFindCustomRequestMessagesCallbackProxy::onFindCustomRequestMessages");
        try {
            // serialize arguments to blobs
            String _messages;
            // All three arguments are encoded before any receiver is chosen, so an encoding
            // failure means nothing is forwarded.
            _messages = SerializationHelper.serialize(messages, String.class);
            
            String _callbackContext;
            _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            
            String _exception;
            _exception = SerializationHelper.serialize(exception, String.class);
            
            // forward the blobs to the platform-specific receiver
            if( Bridge.getPlatform() == Bridge.Platform.CPP)
            {
                native_onFindCustomRequestMessages(callbackType().toOrdinal(), 
                                        callbackId(), 
                                        _messages,
                                        _callbackContext,
                                        _exception);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
            {
                // The Unity receiver is looked up by this proxy's class on every call. If the
                // object found does not implement the nested UnityProxy interface, the
                // ClassCastException ends in the catch block.
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindCustomRequestMessagesCallbackProxy.class);
                unityProxy.onFindCustomRequestMessages(callbackType().toOrdinal(), 
                                 callbackId(), 
                                 _messages,
                                 _callbackContext,
                                 _exception);
            }
        }
        catch (Exception _ex) {
            // exception occurred while calling the native proxy
            LogUtil.e("Call to native proxy failed", _ex);
        }
    }
    
    /**
     * Native code must provide this method. If it is not bound, the CPP branch throws
     * UnsatisfiedLinkError, which is an Error and not an Exception, so the catch block above does
     * not handle it.
     */
    private static native void native_onFindCustomRequestMessages(int callbackType, int callbackId, String messages, String callbackContext, String exception);
    /**
     * The contract a Unity-side receiver implements. Its parameters match the native method one
     * for one.
     */
    public static interface UnityProxy
    {
        void onFindCustomRequestMessages(int callbackType, int callbackId, String messages, String callbackContext, String exception);
    }
}

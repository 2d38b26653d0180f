/*
 * Receives the results of a virtual item bundle message search and forwards them to a C++ or Unity
 * listener. The callback serializes its three arguments to strings, chooses a target from
 * Bridge.getPlatform(), and passes this proxy's callback type ordinal and id along with the
 * strings.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.FindVirtualItemBundleMessagesCallback;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * FindVirtualItemBundleMessagesCallbackProxy, part of the messaging package.
 */

public class FindVirtualItemBundleMessagesCallbackProxy extends CallbackProxy implements FindVirtualItemBundleMessagesCallback{

    /**
     * Leaves the callback id to the default constructor of CallbackProxy.
     */
    public FindVirtualItemBundleMessagesCallbackProxy(){}

    public FindVirtualItemBundleMessagesCallbackProxy(final int callbackId)
    {
         // The id goes to CallbackProxy, and callbackId() supplies it again when results are
         // forwarded.
         super(callbackId);
    }


   /**
    * native proxy for 'findVirtualItemBundleMessages'.
    *
    * @param messages
    * @param callbackContext
    * @param exception
    */
    @Override
    public void onFindVirtualItemBundleMessages(final ArrayList<VirtualItemBundleMessage> messages,final CallbackContext callbackContext,final GalnofenException exception){
        LogUtil.v("IFindVirtualItemBundleMessagesCallbackProxy::onFindVirtualItemBundleMessages");
        
        try{

            // All three values are serialized before the platform check, so a serialization error
            // reaches neither target and is only logged.
            final String _messages = SerializationHelper.serialize(messages, String.class);
            final String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            final String _exception = SerializationHelper.serialize(exception, String.class);
            
            final Bridge.Platform pf = Bridge.getPlatform();
            // Only CPP and UNITY are handled; on any other platform the serialized results are
            // dropped and nothing is logged.
            if (pf == Bridge.Platform.CPP) {
                native_onFindVirtualItemBundleMessages(this.callbackType().toOrdinal(), this.callbackId(),_messages,_callbackContext,_exception);
            } else if (pf == Bridge.Platform.UNITY){
               // The Unity receiver is looked up in CallbackManager by this proxy's class; a null
               // from getUnityProxy would fail on the next line and be logged by the catch.
               UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindVirtualItemBundleMessagesCallbackProxy.class);
               unityProxy.onFindVirtualItemBundleMessages(this.callbackType().toOrdinal(), this.callbackId(),_messages,_callbackContext,_exception);
            }
        } catch(final Exception ex){
         LogUtil.e("Call to native proxy failed", ex);
        }
    }
    
    /**
    * Static native jni call for onFindVirtualItemBundleMessages.
    * @param type
    * @param id
    * @param messages
    * @param callbackContext
    * @param exception
    */
    private static native void native_onFindVirtualItemBundleMessages(int type, int id, String messages, String callbackContext, String exception);

    
    /**
     * Fetched from CallbackManager by proxy class, this interface takes the same five values as
     * the native method, so both platforms receive identical data.
     */
    public interface UnityProxy{
        void onFindVirtualItemBundleMessages(int type, int id, String messages, String callbackContext, String exception);
    }
	
}

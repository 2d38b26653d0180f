/*
 * Forwards FindMessagesCallback results from Java to a native or Unity receiver. onFindMessages
 * serializes the message list, callback context and error to Strings, then picks a target with
 * Bridge.getPlatform(): the native static method for CPP, or the UnityProxy that CallbackManager
 * holds for this class for UNITY. Each forward also carries the callback type ordinal and the
 * callbackId() from CallbackProxy. On any other platform nothing is sent, and failures are only
 * logged.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.FindMessagesCallback;
import galnofen.android.messaging.Message;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindMessagesCallbackProxy extends CallbackProxy implements FindMessagesCallback {

    public FindMessagesCallbackProxy() {
        super();
    }

    /**
     * Passes the given id on to CallbackProxy; the no-argument constructor leaves the id to
     * CallbackProxy.
     */
    public FindMessagesCallbackProxy(int callbackProxyId) {
    	super(callbackProxyId);
    }    
    
    @Override
    public void onFindMessages(ArrayList<Message> messagesList, CallbackContext callbackContext, GalnofenException error){
        LogUtil.v("IFindMessagesCallbackProxy::onFindMessages");
        try {
        	// All three values are serialized before the platform check, so both branches receive
        	// the same strings.
        	String _messagesList = SerializationHelper.serialize(messagesList , String.class);
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _error = SerializationHelper.serialize(error, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP){
            	native_onFindMessages(callbackType().toOrdinal(), callbackId(), _messagesList, _callbackContext, _error);
	    	}else if (Bridge.getPlatform() == Bridge.Platform.UNITY){
	    		// The object CallbackManager holds for this class is cast to UnityProxy; if it is
	    		// some other type, the cast throws and the catch logs it.
	    		UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindMessagesCallbackProxy.class);
	    		unityProxy.onFindMessages(callbackType().toOrdinal(), callbackId(), _messagesList, _callbackContext, _error);
	    	}
	    } catch (Exception e) {
	        LogUtil.e("Call to native proxy failed",e);
	    }
    }
        
    private native static void native_onFindMessages(int callbackType, int proxyId, String messagesList, String callbackContext, String error);
        
    /**
     * The Unity side implements this interface, and its arguments are in the same order as
     * native_onFindMessages.
     */
    public interface UnityProxy{
        public void onFindMessages(int callbackType, int proxyId, String messagesList, String callbackContext, String error);
    }
    
}

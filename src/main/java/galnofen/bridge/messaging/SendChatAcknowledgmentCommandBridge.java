/*
 * Lets a host that holds only a numeric ID work a SendChatAcknowledgmentCommand. Each static
 * method looks the command up in ObjectManager, casts it, calls one method on it and returns the
 * outcome as a string. Cargo and callback context arrive as serialized strings and are decoded by
 * SerializationHelper first, while commands, cargo, context and the executed ChatAcknowledgment
 * are serialized on the way back. Exceptions never escape: validate reports them as a serialized
 * string, and every other method logs them and returns null. No state lives in the bridge, so
 * settings persist only on the command held under the ID.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.ChatAcknowledgment;
import galnofen.android.messaging.SendChatAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * SendChatAcknowledgmentCommand C++ bridge
 */
public class SendChatAcknowledgmentCommandBridge {
    /**
     *                 Sets the custom data to be associated with this request.
     *                 
     * @param objectID ID of the object instance.
     * @param cargo Serialized custom data.
     * @return This command.
     *                 
     */
    public static String setCargo___SendChatAcknowledgmentCommand_JSONObject( 
        
        long /*UInt32*/ objectID,
                    /*in*/String cargo) {
        // Decoding comes first, so bad cargo fails before the command is looked up or changed.
        try {
                        JSONObject 	    
                            deserializedCargo= SerializationHelper.deserialize(cargo,
                                        new TypeToken<JSONObject>(){});
            // The cast throws ClassCastException when the ID names an object of another type, and
            // the catch turns that into null.
            SendChatAcknowledgmentCommand calleeObj = (SendChatAcknowledgmentCommand) ObjectManager
                .getObject(objectID);
            // This check runs only with Java assertions enabled; otherwise a missing object fails
            // as a NullPointerException at the setCargo call.
            assert (calleeObj != null);
            
            
            SendChatAcknowledgmentCommand 
                
                result = calleeObj.setCargo(deserializedCargo);
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        // Null covers decoding, lookup and setter failures alike; only the log holds the cause.
        return null;
    }
                
                        
    
    /**
     *                 Retrieves the custom cargo.
     *                 
     * @param objectID ID of the object instance.
     * @return The custom cargo.
     *                 
     */
    public static String getCargo___JSONObject( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatAcknowledgmentCommand calleeObj = (SendChatAcknowledgmentCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            JSONObject 
                
                result = calleeObj.getCargo();
            // The cargo is serialized rather than returned as an object because the host receives
            // only strings from this class.
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                        
    
    /**
     *                 Sanity checks the command for execution.
     *                 
     * @param objectID ID of the object instance.
     *                 
     */
    public static String /*void*/ validate___void( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatAcknowledgmentCommand calleeObj = (SendChatAcknowledgmentCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            calleeObj.validate();
                        
            // An empty string signals that validate threw nothing.
            return "";
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
            // The serialized exception lets the caller read why it failed; lookup and cast errors
            // also take this path.
            return SerializationHelper.serializeThrownException(e);
        }
    }
                
                        
    
    /**
     *                 Executes the command.
     *                 
     * @param objectID ID of the object instance.
     * @return The created chat acknowledgment.
     *                 
     */
    public static String /*ChatAcknowledgment*/ execute___ChatAcknowledgment( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatAcknowledgmentCommand calleeObj = (SendChatAcknowledgmentCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            ChatAcknowledgment 
                
                result = calleeObj.execute();
            // The new ChatAcknowledgment is serialized for the host; any exception during the call
            // yields null, with the cause only in the log.
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                        
                        
    /**
     * Follows the same decode, look up, set and serialize order as setCargo, with a
     * CallbackContext type token in place of JSONObject.
     */
    public static String setCallbackContext___SendChatAcknowledgmentCommand_CallbackContext(
        
        long /*UInt32*/ objectID,
                        String callbackContext) {
        try {
                            CallbackContext 	    
                                deserializedCallbackContext= SerializationHelper.deserialize(callbackContext,
                                            new TypeToken<CallbackContext>(){});
            SendChatAcknowledgmentCommand calleeObj = (SendChatAcknowledgmentCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            SendChatAcknowledgmentCommand 
                
                result = calleeObj.setCallbackContext(deserializedCallbackContext);
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                    
                
    
    /**
     *                 Optional callback context data.
     *                 
     * @param objectID ID of the object instance.
     * @return The optional callback context object.
     *                 
     */
    public static String getCallbackContext___CallbackContext( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatAcknowledgmentCommand calleeObj = (SendChatAcknowledgmentCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            CallbackContext 
                
                result = calleeObj.getCallbackContext();
            // Serialized like the cargo; null means the lookup, the call or serialization threw.
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                }

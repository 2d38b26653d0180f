/*
 * Gives a host that knows a SendChatMessageCommand only by its ObjectManager ID static entry
 * points to read and set the command's text, cargo, expiry and callback context, validate it and
 * execute it. Every entry point repeats one pattern: decode any serialized argument, fetch and
 * cast the command, make one call, then return the result either directly or serialized into a
 * string. Failures never propagate. Getters, setters and execute log and return null (getExpiry
 * returns 0), while validate returns the serialized exception, so callers must treat those values
 * as errors. Changes made through the setters live on the command object, not in this class.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.ChatMessage;
import galnofen.android.messaging.SendChatMessageCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * SendChatMessageCommand C++ bridge
 */
public class SendChatMessageCommandBridge {
    /**
     *                 Retrieves the message text.
     *                 
     * @param objectID ID of the object instance.
     *                 
     */
    public static String getText___String( 
        
        long /*UInt32*/ objectID) {
        // Casting throws ClassCastException if the ID belongs to another kind of object; the catch
        // below logs it and the method returns null.
        try {
            SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                .getObject(objectID);
            // Effective only when the VM runs with assertions on; otherwise a null lookup result
            // fails as a NullPointerException on getText and is caught below.
            assert (calleeObj != null);
            
            
            String
                result = calleeObj.getText();
            // The text is a plain String and needs no serialization.
            return result;
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        // A failure and a command whose getText returned null both reach the caller as null.
        return null;
    }
                
                        
    
                        
                        
                        /**
                         * Decodes the cargo before fetching the command, so a cargo string that
                         * fails to decode leaves the command untouched. The command returned by
                         * setCargo is serialized, and null signals any failure.
                         */
                        public static String setCargo___SendChatMessageCommand_JSONObject(long objectID,
                    /*in*/String cargo) {
            try {
                            JSONObject 	    
                                deserializedCargo= SerializationHelper.deserialize(cargo,
                                            new TypeToken<JSONObject>(){});
                SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendChatMessageCommand
                    result = calleeObj.setCargo(deserializedCargo);
                return SerializationHelper.serialize(result, String.class);
            }
            catch (Exception e) {
                LogUtil.e("Exception:", e);
            }
            return null;
        }
            
    
    /**
     *                 Retrieves the custom cargo.
     *                 
     * @param objectID ID of the object instance.
     *                 
     */
    public static String getCargo___JSONObject( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            // Turned into a string by SerializationHelper because the host side receives strings,
            // not JSONObject instances.
            JSONObject
                result = calleeObj.getCargo();
            return SerializationHelper.serialize(result, String.class); 
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                        
                        
                        /**
                         * The expiry arrives as a long but is converted to a Date with a Date type
                         * token, so this overload calls the Date form of setExpiry, while the
                         * overload below passes the long through unchanged.
                         */
                        public static String setExpiry___SendChatMessageCommand_Date(long objectID,
                    long expiry) {
            try {
                                // A failed conversion skips the lookup entirely, keeping the
                                // command's previous expiry.
                                Date
                                 expiryDate = SerializationHelper.deserialize(expiry,
                                            new TypeToken<Date>(){});
                SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendChatMessageCommand
                    result = calleeObj.setExpiry(expiryDate);
                return SerializationHelper.serialize(result, String.class);
            }
            catch (Exception e) {
                LogUtil.e("Exception:", e);
            }
            return null;
        }
            
    
                        
                        /**
                         * No decoding: the long goes directly to the long form of setExpiry.
                         */
                        public static String setExpiry___SendChatMessageCommand_long(long objectID,
                    long expiry) {
            try {
            SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendChatMessageCommand
                    result = calleeObj.setExpiry(expiry);
                return SerializationHelper.serialize(result, String.class);
            }
            catch (Exception e) {
                LogUtil.e("Exception:", e);
            }
            return null;
        }
            
    
    /**
     *                 Retrieves the expiration epoch.
     *                 
     * @param objectID ID of the object instance.
     *                 
     */
    public static long /*BigInt*/ getExpiry___long( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            long
                result = calleeObj.getExpiry();
            return result;
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        // 0 is returned on failure, so a caller cannot tell it from an expiry whose value is 0.
        return 0;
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
            SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            // Any exception from validate is caught below and returned rather than swallowed.
            calleeObj.validate();
                        
            // The empty string is the success value; the caller tests for emptiness, not null.
            return "";
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
            // Lookup and cast failures produce a serialized exception here as well, not only
            // failed validation.
            return SerializationHelper.serializeThrownException(e);
        }
    }
                
                        
    
    /**
     *                 Executes the command.
     *                 
     * @param objectID ID of the object instance.
     *                 
     */
    public static String /*ChatMessage*/ execute___ChatMessage( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            ChatMessage
                
                result = calleeObj.execute();
            // The ChatMessage from execute is serialized for the host; on failure the cause is
            // only logged and null is returned.
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                        
                        
                        /**
                         * Same order as setCargo: decode the context with a CallbackContext type
                         * token, fetch the command, set it, and serialize the command that
                         * setCallbackContext returns.
                         */
                        public static String setCallbackContext___SendChatMessageCommand_CallbackContext(long objectID,
                    String callbackContext) {
            try {
                            CallbackContext 	    
                                deserializedCallbackContext= SerializationHelper.deserialize(callbackContext,
                                            new TypeToken<CallbackContext>(){});
                SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendChatMessageCommand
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
     *                 
     */
    public static String getCallbackContext___CallbackContext( 
        
        long /*UInt32*/ objectID) {
        try {
            SendChatMessageCommand calleeObj = (SendChatMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            CallbackContext
                result = calleeObj.getCallbackContext();
            // Null comes back if the lookup, the getter or serialization throws.
            return SerializationHelper.serialize(result, String.class); 
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                }

/*
 * Lets a host that holds only a numeric ID drive a SendAlertMessageCommand. Every method fetches
 * the live command from ObjectManager, casts it, makes one call on it and hands back a plain
 * string or long. Object inputs such as cargo, callback context and the Date expiry arrive encoded
 * and are decoded by SerializationHelper before the call, and object results are serialized on the
 * way out. No method lets an exception escape: failures are logged and answered with null, 0 or,
 * for validate only, a serialized exception. The bridge keeps no state and enforces no call order,
 * so whatever the setters change lives on the command under that ID.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AlertMessage;
import galnofen.android.messaging.SendAlertMessageCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * SendAlertMessageCommand C++ bridge
 */
public class SendAlertMessageCommandBridge {
    /**
     *                 Retrieves the message text.
     *                 
     * @param objectID ID of the object instance.
     * @return The text of the message.
     *                 
     */
    public static String /*string*/ getText___String( 
        
        long /*UInt32*/ objectID) {
        // An ID that maps to an object of another type throws ClassCastException on this cast,
        // which the catch below turns into a logged null.
        try {
            SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                .getObject(objectID);
            // Java assertions run only when enabled in the VM; without them a missing object shows
            // up as a NullPointerException on the next call and is handled by the same catch.
            assert (calleeObj != null);
            
            
            // The text goes back unserialized, unlike the object-valued results elsewhere in this
            // class.
            String result = calleeObj.getText();
            return result;
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        // Null stands for any failure, and a getText that itself returned null would look the same
        // to the caller.
        return null;
    }
                
                        
                        /**
                         * The cargo is decoded before the command is looked up, so malformed cargo
                         * fails without touching the command. On success the command that setCargo
                         * returns is serialized back, and null covers decoding, lookup and setter
                         * failures alike.
                         */
                        public static String setCargo___SendAlertMessageCommand_JSONObject(long objectID,
                    String cargo) {
            try {
                            JSONObject
                                 deserializedCargo = SerializationHelper.deserialize(cargo,
                    new TypeToken<JSONObject>() {});
                            
                SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendAlertMessageCommand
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
     * @return The custom data.
     *                 
     */
    public static String /*string*/ getCargo___JSONObject( 
        
        long /*UInt32*/ objectID) {
        try {
            SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            // The JSONObject is serialized because the host receives object results from this
            // class only as strings.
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
                         * Takes the same long as the long overload but turns it into a Date
                         * through SerializationHelper and a Date type token, so it reaches the
                         * Date form of setExpiry; the two overloads feed one number to two
                         * different setters.
                         */
                        public static String setExpiry___SendAlertMessageCommand_Date(long objectID,
                    long expiry) {
            try {
                            // If this conversion throws, the lookup never happens and the
                            // command's expiry stays as it was.
                            Date expiryDate = SerializationHelper.deserialize(expiry,
                    new TypeToken<Date>() {});
                            
                SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendAlertMessageCommand
                    result = calleeObj.setExpiry(expiryDate);
                return SerializationHelper.serialize(result, String.class);
            }
            catch (Exception e) {
                LogUtil.e("Exception:", e);
            }
            return null;
        }
            
    
                        
                        /**
                         * Hands the raw long straight to setExpiry with no decoding step, so the
                         * number must already be in the form that setter expects.
                         */
                        public static String setExpiry___SendAlertMessageCommand_long(long objectID,
                    long expiry) {
            try {
            SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendAlertMessageCommand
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
     * @return The expiry epoch in milliseconds.
     *                 
     */
    public static long /*BigInt*/ getExpiry___long( 
        
        long /*UInt32*/ objectID) {
        try {
            SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            // The primitive long returns as is; only the failure path below needs a sentinel.
            long
                result = calleeObj.getExpiry();
            return result;
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        // Zero is the failure value, so a failed lookup cannot be told apart from an expiry that
        // really reads 0.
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
        // Validation errors come back in the return value here instead of being swallowed as the
        // getters and setters do.
        try {
            SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            calleeObj.validate();
                        
            // An empty string means validate finished without throwing.
            return "";
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
            // The exception is serialized for the caller as well as logged. Lookup and cast
            // failures also land here, so a non-empty result does not always mean the command
            // itself is invalid.
            return SerializationHelper.serializeThrownException(e);
        }
    }
                
                        
    
    /**
     *                 Executes the command.
     *                 
     * @param objectID ID of the object instance.
     * @return The created alert message.
     *                 
     */
    public static String /*AlertMessage*/ execute___AlertMessage( 
        
        long /*UInt32*/ objectID) {
        try {
            SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            AlertMessage
                
                result = calleeObj.execute();
            // The returned AlertMessage is serialized for the host; if execute, the lookup or
            // serialization throws, the cause is only logged and null follows.
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                        
                        
    /**
     * Mirrors setCargo: the context string is decoded into a CallbackContext first, then stored
     * through setCallbackContext, and the serialized command or null comes back.
     */
    public static String setCallbackContext___SendAlertMessageCommand_CallbackContext(long objectID,
                    String callbackContext) {
            try {
                            CallbackContext deserializedCallbackContext = SerializationHelper.deserialize(callbackContext,
                        new TypeToken<CallbackContext>() {});
                            
                SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                    .getObject(objectID);
                assert (calleeObj != null);

                SendAlertMessageCommand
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
            SendAlertMessageCommand calleeObj = (SendAlertMessageCommand) ObjectManager
                .getObject(objectID);
            assert (calleeObj != null);
            
            
            CallbackContext
                
                result = calleeObj.getCallbackContext();
            // Serialized with the same helper as the cargo; null is returned on any exception.
            return SerializationHelper.serialize(result, String.class);
                        
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
                
                }

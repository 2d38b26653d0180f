/*
 * Exposes a FindMembersCommand, stored in ObjectManager under a long handle, to native callers
 * through static methods that each take that handle first. Every method looks the command up,
 * casts it, calls one of its members, and converts the result to a String, int or boolean. Member
 * ids, identities and the callback context arrive as serialized strings, and the callback arrives
 * as an int. Setter bridges pass the setter's return value back through
 * SerializationHelper.serialize. Exceptions raised inside are logged and replaced by a fallback
 * value, except in validate, which returns the exception as a string.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.FindMembersCallback;
import galnofen.android.membership.FindMembersCommand;
import galnofen.android.membership.Identity;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Bridge to FindMembersCommand native class.
 */
public class  FindMembersCommandBridge {

    /**
    * Bridge implementation to FindMembersCommand#setMemberIds(String[] memberIds).
    * 
    */
    public static String setMemberIds___FindMembersCommand_String(long objectID, String memberIds) {
        // Arguments are deserialized before the command is fetched. If the string does not
        // deserialize, the exception lands in the catch, setMemberIds is never called, and the
        // caller gets null.
        try {
            //Deserialize all arguments
            String[] _memberIds = SerializationHelper.deserialize(memberIds, new TypeToken<String[]>() { } );

            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            // This check only runs when assertions are enabled. If they are off, an unknown handle
            // leaves calleeObj null, the call below throws NullPointerException, and the catch
            // returns null. If they are on, the AssertionError is an Error rather than an
            // Exception, so it escapes the catch.
            assert calleeObj != null;

            // The value serialized back is whatever setMemberIds returns, not calleeObj itself.
            FindMembersCommand result = calleeObj.setMemberIds(_memberIds);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            // For the String bridges, null is the only failure signal. Which step failed is
            // recorded only in the log.
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#addMemberIds(String[] memberIds).
    * 
    */
    public static String addMemberIds___FindMembersCommand_String(long objectID, String memberIds) {
        // This differs from setMemberIds only in the command method it calls. Any difference
        // between adding and setting is decided inside FindMembersCommand.
        try {
            //Deserialize all arguments
            String[] _memberIds = SerializationHelper.deserialize(memberIds, new TypeToken<String[]>() { } );

            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindMembersCommand result = calleeObj.addMemberIds(_memberIds);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#setIdentities(Identity[] identities).
    * 
    */
    public static String setIdentities___FindMembersCommand_Identity(long objectID, String identities) {
        // The identities come in as one serialized string and are rebuilt as an Identity[] before
        // the command sees them. If that string fails to deserialize, the method ends in the catch
        // and returns null.
        try {
            //Deserialize all arguments
            Identity[] _identities = SerializationHelper.deserialize(identities, new TypeToken<Identity[]>() { } );

            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindMembersCommand result = calleeObj.setIdentities(_identities);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#addIdentities(Identity[] identities).
    * 
    */
    public static String addIdentities___FindMembersCommand_Identity(long objectID, String identities) {
        try {
            //Deserialize all arguments
            Identity[] _identities = SerializationHelper.deserialize(identities, new TypeToken<Identity[]>() { } );

            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindMembersCommand result = calleeObj.addIdentities(_identities);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#getMemberIds().
    * 
    */
    public static String getMemberIds___String(long objectID) {
        // Getter bridges take only the handle. Whatever array the command returns, including null,
        // is handed to serialize as it is.
        try {
            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            String[] result = calleeObj.getMemberIds();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#getIdentities().
    * 
    */
    public static String getIdentities___Identity(long objectID) {
        try {
            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            Identity[] result = calleeObj.getIdentities();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#validate().
    * 
    */
    public static String validate___void(long objectID) {
        // Unlike the setters, validate reports failure in its return value. An empty string means
        // validate returned normally; otherwise serializeThrownException turns the caught
        // exception into the returned text.
        try {
            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            calleeObj.validate();
            return "";

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return SerializationHelper.serializeThrownException(_e_);
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#execute().
    * 
    */
    public static void execute___Void(long objectID) {
        // There is no result to pass back, so an exception from execute is only logged, and
        // nothing reaches the native caller.
        try {
            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            calleeObj.execute();

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#setCallback(FindMembersCallback callback).
    * 
    */
    public static String setCallback___FindMembersCommand_FindMembersCallback(long objectID, int callback) {
        // The callback crosses the bridge as an int. SerializationHelper turns it into a
        // FindMembersCallbackProxy, and that proxy is what gets registered on the command.
        try {
            //Deserialize all arguments
            FindMembersCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindMembersCallbackProxy>() { } );

            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindMembersCommand result = calleeObj.setCallback(_callback);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#getCallback().
    * 
    */
    public static int getCallback___FindMembersCallback(long objectID) {
        // This is the reverse of setCallback: the stored callback is serialized to an int. The
        // catch also returns 0, so a 0 result cannot be told apart from a failure by its value.
        try {
            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindMembersCallback result = calleeObj.getCallback();
            return SerializationHelper.serialize(result, int.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return 0;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#setInvokeAllCallbacks(boolean invokeAllCallbacks).
    * 
    */
    public static String setInvokeAllCallbacks___FindMembersCommand_boolean(long objectID, boolean invokeAllCallbacks) {
        try {
            //Deserialize all arguments
            boolean _invokeAllCallbacks = invokeAllCallbacks;

            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindMembersCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#isInvokeAllCallbacks().
    * 
    */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        try {
            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // The flag is returned directly, with no serialization. The catch also returns false,
            // so a false result does not prove the flag is off.
            boolean result = calleeObj.isInvokeAllCallbacks();
            return result;

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return false;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#setCallbackContext(CallbackContext callbackContext).
    * 
    */
    public static String setCallbackContext___FindMembersCommand_CallbackContext(long objectID, String callbackContext) {
        try {
            //Deserialize all arguments
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>() { } );

            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindMembersCommand result = calleeObj.setCallbackContext(_callbackContext);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindMembersCommand#getCallbackContext().
    * 
    */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            //Deserialize source object
            FindMembersCommand calleeObj = (FindMembersCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            CallbackContext result = calleeObj.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
}

/*
 * Exposes a FindOrCreateMemberCommand, stored in ObjectManager under a long handle, to native
 * callers. Each static method takes the handle, casts the stored object, calls one member, and
 * returns a String, int or boolean. Age and the invoke-all flag pass through unchanged, the gender
 * enum and the callback arrive as ints, and the context arrives as a serialized string. Identity
 * and profile can only be read back here. Exceptions are logged and turned into a fallback value,
 * except in validate, which returns the exception as a string.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.FindOrCreateMemberCallback;
import galnofen.android.membership.FindOrCreateMemberCommand;
import galnofen.android.membership.Identity;
import galnofen.android.membership.MemberProfile;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Bridge to FindOrCreateMemberCommand native class.
 */
public class  FindOrCreateMemberCommandBridge {

    /**
    * Bridge implementation to FindOrCreateMemberCommand#setAge(final int age).
    * 
    */
    public static String setAge___FindOrCreateMemberCommand_int(long objectID, int age) {
        // The bridge applies no range check, so any int, negative or zero included, reaches setAge
        // unchanged.
        try {
            //Deserialize all arguments
            final int _age = age;

            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            // With assertions off, an unknown handle surfaces as a NullPointerException on the
            // next call, and the catch returns null. With assertions on, the AssertionError
            // escapes the catch, because it is not an Exception.
            assert calleeObj != null;

            FindOrCreateMemberCommand result = calleeObj.setAge(_age);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#setGender(Gender gender).
    * 
    */
    public static String setGender___FindOrCreateMemberCommand_MemberProfile_Gender(long objectID, int gender) {
        // Gender crosses the bridge as an int, and SerializationHelper maps it to
        // MemberProfile.Gender. If that mapping throws, the setter is skipped and null is
        // returned.
        try {
            //Deserialize all arguments
            MemberProfile.Gender _gender = SerializationHelper.deserialize(gender, new TypeToken<MemberProfile.Gender>() { } );

            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindOrCreateMemberCommand result = calleeObj.setGender(_gender);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#getIdentity().
    * 
    */
    public static String getIdentity___Identity(long objectID) {
        // This file offers no setter for identity or profile; it only reads them from the command
        // and serializes them.
        try {
            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            Identity result = calleeObj.getIdentity();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#getProfile().
    * 
    */
    public static String getProfile___MemberProfile(long objectID) {
        try {
            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            MemberProfile result = calleeObj.getProfile();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#validate().
    * 
    */
    public static String validate___void(long objectID) {
        // An empty string means validate returned normally. Any other text is the exception as
        // serialized by serializeThrownException.
        try {
            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            calleeObj.validate();
            return "";

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return SerializationHelper.serializeThrownException(_e_);
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#execute().
    * 
    */
    public static void execute___Void(long objectID) {
        // execute returns void, so a thrown exception is only logged and never reaches the native
        // caller.
        try {
            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            calleeObj.execute();

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#setCallback(FindOrCreateMemberCallback callback).
    * 
    */
    public static String setCallback___FindOrCreateMemberCommand_FindOrCreateMemberCallback(long objectID, int callback) {
        // The int callback is turned into a FindOrCreateMemberCallbackProxy. That proxy's
        // onFindOrCreateMember is what forwards the command's result back across the bridge.
        try {
            //Deserialize all arguments
            FindOrCreateMemberCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindOrCreateMemberCallbackProxy>() { } );

            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindOrCreateMemberCommand result = calleeObj.setCallback(_callback);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#getCallback().
    * 
    */
    public static int getCallback___FindOrCreateMemberCallback(long objectID) {
        // The catch returns 0, so a 0 result may mean either a failure or a callback that
        // serialized to 0.
        try {
            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindOrCreateMemberCallback result = calleeObj.getCallback();
            return SerializationHelper.serialize(result, int.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return 0;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#setInvokeAllCallbacks(boolean invokeAllCallbacks).
    * 
    */
    public static String setInvokeAllCallbacks___FindOrCreateMemberCommand_boolean(long objectID, boolean invokeAllCallbacks) {
        try {
            //Deserialize all arguments
            boolean _invokeAllCallbacks = invokeAllCallbacks;

            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindOrCreateMemberCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#isInvokeAllCallbacks().
    * 
    */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        try {
            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // The catch also returns false, so a false result does not prove the flag is off.
            boolean result = calleeObj.isInvokeAllCallbacks();
            return result;

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return false;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#setCallbackContext(CallbackContext callbackContext).
    * 
    */
    public static String setCallbackContext___FindOrCreateMemberCommand_CallbackContext(long objectID, String callbackContext) {
        try {
            //Deserialize all arguments
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>() { } );

            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindOrCreateMemberCommand result = calleeObj.setCallbackContext(_callbackContext);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
            
    /**
    * Bridge implementation to FindOrCreateMemberCommand#getCallbackContext().
    * 
    */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            //Deserialize source object
            FindOrCreateMemberCommand calleeObj = (FindOrCreateMemberCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            CallbackContext result = calleeObj.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception _e_) {
            LogUtil.e("Exception:", _e_);
            return null;
        }
    }
}

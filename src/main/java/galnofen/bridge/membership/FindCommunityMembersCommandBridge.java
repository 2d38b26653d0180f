/*
 * Bridges a FindCommunityMembersCommand stored in ObjectManager to a foreign caller, one static
 * method per command member, each addressed by a long object ID. Every method looks up the
 * command, casts it, invokes the member and converts the outcome with SerializationHelper. The
 * community, the context and setter results become Strings, the callback becomes an int handle,
 * and the flag stays a boolean. Arguments arriving in bridge form are first rebuilt as
 * FindCommunityMembersCallbackProxy or CallbackContext. Exceptions are swallowed after logging, so
 * errors appear only as null, 0, false or a non-empty validate string.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.Community;
import galnofen.android.membership.FindCommunityMembersCallback;
import galnofen.android.membership.FindCommunityMembersCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindCommunityMembersCommandBridge {
    /**
     * The Community is serialized into a single String. The method returns null after a logged
     * exception from the lookup, the cast, the getter or the serializer.
     */
    public static String getCommunity___Community(long objectID) {
        try {
            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            // The assert is active only with assertions enabled. When it is off, a missing object
            // fails at the getter as a NullPointerException and is caught below.
            assert calleeObj != null;

            Community result = calleeObj
                    .getCommunity();

            String _result_ = SerializationHelper
                    .serialize(result, String.class);

            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * @return either an empty string or the serialized thrown exception,
     *         to indicate void success or an exception.
     **/
    public static String validate___void(long objectID) {
        // Failures from the lookup and the cast are reported exactly like a failed validate()
        // call, because all of them are caught, logged and returned serialized.
        try {
            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            calleeObj.validate();

            return "";
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }

    /**
     * An exception thrown synchronously here is logged and then dropped. Nothing tells the caller
     * that the command did not run.
     */
    public static void execute___Void(long objectID) {
        try {
            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            calleeObj.execute();

            return;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
    }

    /**
     * The callback arrives as an int handle, and the setter's return value leaves as a String. Any
     * failure in the rebuild, lookup, setter or serialization yields null.
     */
    public static String setCallback___FindCommunityMembersCommand_FindCommunityMembersCallback(
            long objectID, int callback) {
        FindCommunityMembersCallback _callback;
        try {
            // The handle is rebuilt as FindCommunityMembersCallbackProxy, the type that forwards
            // onFindCommunityMembers to native code or Unity. This happens before the command is
            // looked up.
            _callback = SerializationHelper.deserialize(callback,
                    new TypeToken<FindCommunityMembersCallbackProxy>() {
                    });

            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunityMembersCommand result = calleeObj.setCallback(_callback);

            String _result_ = SerializationHelper
                    .serialize(result, String.class);
            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    public static int getCallback___FindCommunityMembersCallback(long objectID) {
        try {
            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunityMembersCallback result = calleeObj.getCallback();

            // The callback goes back out as an int. If the serializer produces a null Integer,
            // intValue() throws, and the method returns 0 like any other failure.
            return SerializationHelper.serialize(result, int.class)
                    .intValue();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }

    public static String setInvokeAllCallbacks___FindCommunityMembersCommand_boolean(
            long objectID,
            boolean invokeAllCallbacks) {
        // The boolean is used as received, with no deserialization, unlike the callback and
        // context setters.
        boolean _invokeAllCallbacks = invokeAllCallbacks;
        try {
            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunityMembersCommand result = calleeObj
                    .setInvokeAllCallbacks(_invokeAllCallbacks);

            String _result_ = SerializationHelper
                    .serialize(result, String.class);

            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * false is both a possible flag value and the fallback after a logged exception.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        try {
            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            boolean result = calleeObj.isInvokeAllCallbacks();

            return result;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return false;
    }

    public static String setCallbackContext___FindCommunityMembersCommand_CallbackContext(
            long objectID, java.lang.String callbackContext) {
        CallbackContext _callbackContext;
        try {
            // The TypeToken's anonymous subclass carries CallbackContext as the target type to the
            // deserializer. The String is decoded before the command is fetched.
            _callbackContext = SerializationHelper.deserialize(callbackContext,
                    new TypeToken<CallbackContext>() {
                    });

            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunityMembersCommand result = calleeObj
                    .setCallbackContext(_callbackContext);

            String _result_ = SerializationHelper
                    .serialize(result, String.class);
            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * The context is returned as a String, or as null once an exception has been logged.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            FindCommunityMembersCommand calleeObj = (FindCommunityMembersCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            CallbackContext result = calleeObj
                    .getCallbackContext();

            String _result_ = SerializationHelper
                    .serialize(result, String.class);

            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

}

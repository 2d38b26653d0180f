/*
 * Lets a foreign caller drive a FindCommunitiesCommand held in ObjectManager, addressed by a long
 * object ID. Every method follows the same path: look up and cast the command, call one member,
 * then serialize the result. Community IDs, contexts and setter results go out as Strings, the
 * callback goes out as an int, and the flag goes out as a raw boolean. setCallback and
 * setCallbackContext first rebuild their argument from bridge form, as a
 * FindCommunitiesCallbackProxy and a CallbackContext respectively. Exceptions never propagate:
 * each is logged, and the caller gets null, 0, false, or a non-empty validate result.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.FindCommunitiesCallback;
import galnofen.android.membership.FindCommunitiesCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindCommunitiesCommandBridge {
    /**
     * The String array of IDs is serialized as a whole into one String, not element by element.
     * The method returns null after a logged failure.
     */
    public static String getCommunityIds___String(long objectID) {
        try {
            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
                    .getObject(objectID);
            // This check applies only when assertions are enabled. Otherwise a null from getObject
            // surfaces as a NullPointerException at the next call and is caught like any other
            // error.
            assert calleeObj != null;

            java.lang.String[] result = calleeObj.getCommunityIds();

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
        // A missing object, a wrong type and a failed validation all end in the same catch. All
        // three are therefore reported through the returned string.
        try {
            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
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
     * There is no return channel, so any exception from the lookup or from execute() is visible
     * only in the log.
     */
    public static void execute___Void(long objectID) {
        try {
            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            calleeObj.execute();

            return;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
    }

    /**
     * The int handle names a foreign-side callback. The returned String is the serialized result
     * of setCallback, or null if the handle could not be rebuilt or the lookup failed.
     */
    public static String setCallback___FindCommunitiesCommand_FindCommunitiesCallback(
            long objectID, int callback) {
        FindCommunitiesCallback _callback;
        try {
            // The TypeToken asks for FindCommunitiesCallbackProxy, the class in this package that
            // relays onFindCommunities across the bridge.
            _callback = SerializationHelper.deserialize(callback,
                    new TypeToken<FindCommunitiesCallbackProxy>() {
                    });

            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunitiesCommand result = calleeObj.setCallback(_callback);

            String _result_ = SerializationHelper
                    .serialize(result, String.class);
            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    public static int getCallback___FindCommunitiesCallback(long objectID) {
        try {
            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunitiesCallback result = calleeObj.getCallback();

            // The callback is serialized to an Integer and unboxed with intValue(). A null Integer
            // would throw at the unboxing and lead to the 0 fallback below.
            return SerializationHelper.serialize(result, int.class)
                    .intValue();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }

    public static String setInvokeAllCallbacks___FindCommunitiesCommand_boolean(
            long objectID,
            boolean invokeAllCallbacks) {
        // The flag needs no conversion, because a boolean is passed identically on both sides of
        // the bridge.
        boolean _invokeAllCallbacks = invokeAllCallbacks;
        try {
            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunitiesCommand result = calleeObj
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
     * A result of false is ambiguous: it can mean the flag is off or that the lookup failed and
     * was logged.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        try {
            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            boolean result = calleeObj.isInvokeAllCallbacks();

            return result;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return false;
    }

    public static String setCallbackContext___FindCommunitiesCommand_CallbackContext(
            long objectID, java.lang.String callbackContext) {
        CallbackContext _callbackContext;
        try {
            // The context String is rebuilt as a CallbackContext before the command is looked up.
            // A malformed context therefore fails without touching the command.
            _callbackContext = SerializationHelper.deserialize(callbackContext,
                    new TypeToken<CallbackContext>() {
                    });

            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            FindCommunitiesCommand result = calleeObj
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
     * The context is serialized with String as the target, or null is returned after a logged
     * exception.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            FindCommunitiesCommand calleeObj = (FindCommunitiesCommand) ObjectManager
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

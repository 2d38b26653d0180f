/*
 * Lets a host that knows an AddCommunityMembersCommand only by a long id work with it. Each static
 * method looks the command up through ObjectManager, decodes its string arguments with
 * SerializationHelper, calls the matching command method and returns the answer serialized. Every
 * exception is caught and logged. Apart from validate, a failure therefore shows only as the
 * default return: null, 0 or false. The callback travels as an int and is rebuilt as an
 * AddCommunityMembersCallbackProxy, which carries the command's events back to the host.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.AddCommunityMembersCallback;
import galnofen.android.membership.AddCommunityMembersCommand;
import galnofen.android.membership.Community;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class AddCommunityMembersCommandBridge {

    /**
     * Decodes the members string into a Member array and passes it to setMembers. The command that
     * setMembers returns is sent back serialized. A bad string, an unknown id or a setter that
     * throws all end in the catch and give null.
     */
    public static String setMembers___AddCommunityMembersCommand_Member(long objectID, String members) {

        // Parameters
        Member[] _members = null;
        try {

            // The anonymous TypeToken subclass keeps the full Member[] type at runtime, so the
            // deserializer knows the element type.
            TypeToken<Member[]> Member_array = new TypeToken<Member[]>() {
            };
            _members = SerializationHelper.deserialize(members, Member_array);

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            // Java assertions are off unless enabled, so this check usually does nothing. If the
            // lookup yields null, the next call throws NullPointerException, which the catch turns
            // into a null return.
            assert calleeObj != null;
            AddCommunityMembersCommand result = calleeObj.setMembers(_members);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Same flow as setMembers___, but the decoded array goes to the command's addMembers instead
     * of setMembers.
     */
    public static String addMembers___AddCommunityMembersCommand_Member(long objectID, String members) {

        // Parameters
        Member[] _members = null;
        try {

            TypeToken<Member[]> Member_array = new TypeToken<Member[]>() {
            };
            _members = SerializationHelper.deserialize(members, Member_array);

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddCommunityMembersCommand result = calleeObj.addMembers(_members);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Returns the command's Community serialized to a string, or null if the lookup or the
     * serialization throws.
     */
    public static String getCommunity___Community(long objectID) {

        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Community result = calleeObj.getCommunity();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Serializes the command's current Member array with SerializationHelper, the same helper the
     * two member setters use to decode.
     */
    public static String getMembers___Member(long objectID) {

        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Member[] result = calleeObj.getMembers();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * The only method in this class that reports why it failed. An empty string means validate
     * returned normally. Otherwise the exception is logged and returned in the form
     * serializeThrownException gives it, so a host can read the reason before calling execute.
     */
    public static String validate___void(long objectID) {

        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            return "";

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }

    /**
     * Nothing comes back from this call, and any exception is logged and swallowed. The host
     * learns nothing of the outcome from the call itself.
     */
    public static void execute___Void(long objectID) {

        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
    }

    /**
     * The callback arrives as an int, not a string. SerializationHelper rebuilds it as an
     * AddCommunityMembersCallbackProxy, and that proxy is what the command stores, so the
     * command's callbacks go through its onAddCommunityMembers.
     */
    public static String setCallback___AddCommunityMembersCommand_AddCommunityMembersCallback(long objectID, int callback) {

        // Parameters
        AddCommunityMembersCallbackProxy _callback = null;
        try {

            TypeToken<AddCommunityMembersCallbackProxy> AddCommunityMembersCallbackProxy_type = new TypeToken<AddCommunityMembersCallbackProxy>() {
            };
            _callback = SerializationHelper.deserialize(callback, AddCommunityMembersCallbackProxy_type);

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddCommunityMembersCommand result = calleeObj.setCallback(_callback);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Returns the current callback in int form, mirroring the int parameter of setCallback. On any
     * failure it returns 0.
     */
    public static int getCallback___AddCommunityMembersCallback(long objectID) {

        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddCommunityMembersCallback result = calleeObj.getCallback();
            return SerializationHelper.serialize(result, int.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return 0;
    }

    /**
     * The copy to _invokeAllCallbacks sits outside the try because a boolean needs no decoding.
     */
    public static String setInvokeAllCallbacks___AddCommunityMembersCommand_boolean(long objectID, boolean invokeAllCallbacks) {

        // Parameters
        boolean _invokeAllCallbacks = false;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddCommunityMembersCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * The flag comes back as is. A failed lookup also returns false, so that case looks the same
     * as a command whose flag is off.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {

        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            boolean result = calleeObj.isInvokeAllCallbacks();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return false;
    }

    /**
     * The context string is decoded before the command is looked up, so a malformed string returns
     * null without touching the command.
     */
    public static String setCallbackContext___AddCommunityMembersCommand_CallbackContext(long objectID, String callbackContext) {

        // Parameters
        CallbackContext _callbackContext = null;
        try {

            TypeToken<CallbackContext> CallbackContext_type = new TypeToken<CallbackContext>() {
            };
            _callbackContext = SerializationHelper.deserialize(callbackContext, CallbackContext_type);

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddCommunityMembersCommand result = calleeObj.setCallbackContext(_callbackContext);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Serializes whatever CallbackContext the command holds, or returns null if anything throws.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {

        try {

            AddCommunityMembersCommand calleeObj = (AddCommunityMembersCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext result = calleeObj.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

}

/*
 * Lets a caller outside Java work with an existing RemoveCommunityMembersCommand that
 * ObjectManager stores under a long id. Each static method resolves objectId_, casts the result,
 * runs one command method, and returns the outcome in a form the caller can take. Objects become
 * Strings through SerializationHelper, booleans are returned as they are, and the callback is
 * carried as an int. Setters return the serialized command so calls can be chained. Any Exception
 * is logged, and the method then returns its fallback value, which is null, 0 or false, a
 * serialized exception for validate, or nothing for execute.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.Community;
import galnofen.android.membership.Member;
import galnofen.android.membership.RemoveCommunityMembersCallback;
import galnofen.android.membership.RemoveCommunityMembersCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * @remark For internal use only
 *         <p/>
 *         The Bridge class provides the bridge between native code and managed
 *         code
 */
public class RemoveCommunityMembersCommandBridge
{
    /**
     * Returns the target Community serialized to a String, or null if the lookup, cast or encoding
     * throws.
     */
    public static String getCommunity___Community(long objectId_)
    {
        try
        {
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            // With JVM assertions disabled this check does nothing, and a null object throws
            // NullPointerException at the next line, where it is caught and logged.
            assert (obj != null);

            Community retval_ = obj.getCommunity();
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * The whole Member array is serialized into a single String rather than one String per member.
     * Any failure returns null.
     */
    public static String getMembers___Member(long objectId_)
    {
        try
        {
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            Member[] retval_ = obj.getMembers();
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * An empty String means validate returned normally. If validate throws, the exception is
     * logged and returned in the form produced by serializeThrownException.
     */
    public static String validate___void(long objectId_)
    {
        try
        {
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);
            obj.validate();
            return "";
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }

    /**
     * Exceptions from lookup or execute are swallowed after logging, so this call never reports
     * failure to its caller.
     */
    public static void execute___Void(long objectId_)
    {
        try
        {
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            obj.execute();
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
        }
    }

    /**
     * The callback arrives as an int. SerializationHelper turns that int into a
     * RemoveCommunityMembersCallbackProxy.
     */
    public static String setCallback___RemoveCommunityMembersCommand_RemoveCommunityMembersCallback(long objectId_, int callbackId_)
    {
        try
        {
            // The int callback id is turned into a proxy before the command is resolved, so a
            // failed conversion leaves the command unchanged.
            RemoveCommunityMembersCallbackProxy callback_ = SerializationHelper.deserialize(callbackId_, new TypeToken<RemoveCommunityMembersCallbackProxy>() {});
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            // The command returned by setCallback is serialized so the caller can go on calling
            // setters on it.
            RemoveCommunityMembersCommand retval_ = obj.setCallback(callback_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Serializing with int.class converts the stored callback back into the int form that
     * setCallback accepts. If lookup or encoding throws, the method returns 0.
     */
    public static int getCallback___RemoveCommunityMembersCallback(long objectId_)
    {
        try
        {
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            RemoveCommunityMembersCallback retval_ = obj.getCallback();
            int retval_json_ = SerializationHelper.serialize(retval_, int.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }

    public static String setInvokeAllCallbacks___RemoveCommunityMembersCommand_boolean(long objectId_, boolean invoke_json_)
    {
        try
        {
            // The boolean arrives as a primitive and is used directly, without decoding.
            boolean invoke_ = invoke_json_;
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            RemoveCommunityMembersCommand retval_ = obj.setInvokeAllCallbacks(invoke_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * The flag is returned directly, and any failure also yields false, so a false result does not
     * prove the flag was read.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectId_)
    {
        try
        {
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            boolean retval_ = obj.isInvokeAllCallbacks();

            return retval_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return false;
        }
    }

    public static String setCallbackContext___RemoveCommunityMembersCommand_CallbackContext(long objectId_, String context_json_)
    {
        try
        {
            // The CallbackContext is decoded from its String before the command lookup, so a
            // malformed context fails the call before the command is touched.
            CallbackContext context_ = SerializationHelper.deserialize(context_json_, new TypeToken<CallbackContext>() {});
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            RemoveCommunityMembersCommand retval_ = obj.setCallbackContext(context_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Returns the command's CallbackContext serialized to a String, or null when any step throws.
     */
    public static String getCallbackContext___CallbackContext(long objectId_)
    {
        try
        {
            RemoveCommunityMembersCommand obj = (RemoveCommunityMembersCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            CallbackContext retval_ = obj.getCallbackContext();
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
}

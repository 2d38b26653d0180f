/*
 * Gives a caller outside Java access to an existing RemoveCommunityCommand that ObjectManager
 * holds under a long id. Every method looks the object up by objectId_, casts it, calls one
 * command method, and converts the result for the caller. Objects go out as Strings from
 * SerializationHelper, while booleans pass through as they are and the callback crosses as an int.
 * The command must already be registered under objectId_. Failures are logged, and then each
 * method returns its fallback: null, 0, false, a serialized exception from validate, or nothing
 * from execute.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.Community;
import galnofen.android.membership.RemoveCommunityCallback;
import galnofen.android.membership.RemoveCommunityCommand;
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
public class RemoveCommunityCommandBridge
{
    /**
     * Reports the outcome as a String. It is empty when validate returns normally, and otherwise
     * holds what serializeThrownException makes of the exception, so the caller can tell success
     * from failure without a second call.
     */
    public static String validate___void(long objectId_)
    {
        try
        {
            // An id mapped to another type throws ClassCastException, which the catch below
            // handles. The assert only runs when JVM assertions are enabled; without them, a null
            // object fails at the next call with a NullPointerException, which is caught the same
            // way.
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);
            obj.validate();
            return "";
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            // Unlike the other String methods, this one returns the serialized exception instead
            // of null.
            return SerializationHelper.serializeThrownException(e);
        }
    }

    /**
     * Returns the command's Community serialized to a String, or null on failure.
     */
    public static String getCommunity___Community(long objectId_)
    {
        try
        {
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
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
     * Returns nothing, so an exception thrown by execute is only logged and the caller gets no
     * failure signal from this call.
     */
    public static void execute___Void(long objectId_)
    {
        try
        {
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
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
     * RemoveCommunityCallbackProxy.
     */
    public static String setCallback___RemoveCommunityCommand_RemoveCommunityCallback(long objectId_, int callbackId_)
    {
        try
        {
            // The callback is decoded before the command is looked up, so a bad callback id fails
            // the call without touching the command.
            RemoveCommunityCallbackProxy callback_ = SerializationHelper.deserialize(callbackId_, new TypeToken<RemoveCommunityCallbackProxy>() {});
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            // The setter returns the command itself, and that return value is serialized so the
            // caller can keep chaining calls on it.
            RemoveCommunityCommand retval_ = obj.setCallback(callback_);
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
     * Returns the current callback in int form, with 0 when lookup or encoding throws.
     */
    public static int getCallback___RemoveCommunityCallback(long objectId_)
    {
        try
        {
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            RemoveCommunityCallback retval_ = obj.getCallback();
            // Serializing with int.class turns the callback back into the int form in which
            // setCallback received it.
            int retval_json_ = SerializationHelper.serialize(retval_, int.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }

    public static String setInvokeAllCallbacks___RemoveCommunityCommand_boolean(long objectId_, boolean invoke_json_)
    {
        try
        {
            // A primitive boolean crosses the boundary as it is, so no SerializationHelper step is
            // needed.
            boolean invoke_ = invoke_json_;
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            RemoveCommunityCommand retval_ = obj.setInvokeAllCallbacks(invoke_);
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
     * Failure also returns false, so a false result does not show whether the flag was read.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectId_)
    {
        try
        {
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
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

    /**
     * The context is decoded from its String before the command is looked up, and the command
     * returned by setCallbackContext is serialized for chaining.
     */
    public static String setCallbackContext___RemoveCommunityCommand_CallbackContext(long objectId_, String context_json_)
    {
        try
        {
            CallbackContext context_ = SerializationHelper.deserialize(context_json_, new TypeToken<CallbackContext>() {});
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
            assert (obj != null);

            RemoveCommunityCommand retval_ = obj.setCallbackContext(context_);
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
     * Returns the stored CallbackContext serialized to a String, or null on failure.
     */
    public static String getCallbackContext___CallbackContext(long objectId_)
    {
        try
        {
            RemoveCommunityCommand obj = (RemoveCommunityCommand)ObjectManager.getObject(objectId_);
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

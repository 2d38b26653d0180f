/*
 * Exposes a CreateMemberCommand stored in ObjectManager to a foreign caller through static methods
 * keyed by a long object ID. Each method looks up the command, casts it, calls one member on it
 * and converts the answer with SerializationHelper. Objects become Strings, the callback becomes
 * an int handle, and booleans pass through unchanged. Incoming callbacks arrive as int handles and
 * are rebuilt as CreateMemberCallbackProxy, and incoming contexts arrive as Strings. Every
 * exception is caught and logged, so the caller sees failure only through fallback values: null,
 * 0, false, or a non-empty validate result.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.CreateMemberCallback;
import galnofen.android.membership.CreateMemberCommand;
import galnofen.android.membership.Identity;
import galnofen.android.membership.MemberProfile;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Each method name joins the wrapped member and its Java return type with three underscores.
 * Setter names also list the command type and the parameter type, so two setters for the same
 * member on different commands get distinct names.
 */
public class CreateMemberCommandBridge {
    public static String getIdentity___Identity(long objectID) {
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            // The assert runs only when assertions are enabled. Without them, a null lookup fails
            // at the getter call as a NullPointerException. A wrong object type fails at the cast
            // as a ClassCastException. The catch below logs either one.
            assert calleeObj != null;

            Identity result = calleeObj.getIdentity();

            // The Identity is handed to the serializer with String as the target type. That String
            // is the only form in which it leaves this method.
            String _result_ = SerializationHelper
                    .serialize(result, String.class);

            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        // This line is reached only after an exception from the lookup, the cast, the getter or
        // the serialization has been logged.
        return null;
    }

    public static String getProfile___MemberProfile(long objectID) {
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            MemberProfile result = calleeObj
                    .getProfile();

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
        // Lookup and cast failures are reported the same way as exceptions from validate() itself.
        // All three land in the catch, which both logs the exception and returns it serialized.
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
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
     * Nothing is returned, so an exception thrown synchronously by the lookup or by execute()
     * shows up only in the log. The caller receives no signal either way.
     */
    public static void execute___Void(long objectID) {
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            calleeObj.execute();

            return;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
    }

    /**
     * The callback crosses the bridge as an int handle. The setter's own return value is sent back
     * serialized as a String, or null after a logged failure.
     */
    public static String setCallback___CreateMemberCommand_CreateMemberCallback(
            long objectID, int callback) {
        CreateMemberCallback _callback;
        try {
            // The handle is deserialized before the command is looked up. A handle that cannot be
            // rebuilt as CreateMemberCallbackProxy therefore fails before the command is touched.
            _callback = SerializationHelper.deserialize(callback,
                    new TypeToken<CreateMemberCallbackProxy>() {
                    });

            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            CreateMemberCommand result = calleeObj.setCallback(_callback);

            String _result_ = SerializationHelper
                    .serialize(result, String.class);
            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    public static int getCallback___CreateMemberCallback(long objectID) {
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            CreateMemberCallback result = calleeObj.getCallback();

            // This is the reverse of setCallback: the stored callback is serialized with int as
            // the target and unboxed with intValue(). If the serializer yields a null Integer, the
            // unboxing throws and the method falls through to 0.
            return SerializationHelper.serialize(result, int.class)
                    .intValue();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        // 0 is the fallback after any logged exception.
        return 0;
    }

    public static String setInvokeAllCallbacks___CreateMemberCommand_boolean(
            long objectID,
            boolean invokeAllCallbacks) {
        // A boolean crosses the bridge unchanged, so unlike the callback and context setters there
        // is no deserialization step before the lookup.
        boolean _invokeAllCallbacks = invokeAllCallbacks;
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            CreateMemberCommand result = calleeObj
                    .setInvokeAllCallbacks(_invokeAllCallbacks);

            String _result_ = SerializationHelper
                    .serialize(result, String.class);

            return _result_;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            boolean result = calleeObj.isInvokeAllCallbacks();

            return result;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        // Because false is also the error value, a failed lookup reads the same as a command whose
        // flag is off.
        return false;
    }

    public static String setCallbackContext___CreateMemberCommand_CallbackContext(
            long objectID, java.lang.String callbackContext) {
        CallbackContext _callbackContext;
        try {
            // Gson's TypeToken is created as an anonymous subclass so that the full target type,
            // CallbackContext, reaches the deserializer along with the incoming String.
            _callbackContext = SerializationHelper.deserialize(callbackContext,
                    new TypeToken<CallbackContext>() {
                    });

            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
                    .getObject(objectID);
            assert calleeObj != null;

            CreateMemberCommand result = calleeObj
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
     * The context goes out as a String, matching the String parameter that setCallbackContext
     * accepts. The method returns null after any logged failure.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            CreateMemberCommand calleeObj = (CreateMemberCommand) ObjectManager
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

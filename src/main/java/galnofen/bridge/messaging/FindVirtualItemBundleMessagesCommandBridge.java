/*
 * Exposes a FindVirtualItemBundleMessagesCommand held by ObjectManager through static methods that
 * take its object id plus plain String, int or long arguments. Each method first turns its
 * arguments into typed values with SerializationHelper. It then looks the command up by id, casts
 * it, calls the same-named command method and serializes any return value back into a flat type.
 * Every method works on the one command instance stored under the id, so the setters, getters,
 * execute and validate all share that object's state. Exceptions are caught and logged; most
 * methods then return null, 0 or nothing, while validate alone returns a serialized form of the
 * exception.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindVirtualItemBundleMessagesCallback;
import galnofen.android.messaging.FindVirtualItemBundleMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no fields, so every call depends only on its arguments and on the command that
 * ObjectManager holds under the given id.
 */
public class FindVirtualItemBundleMessagesCommandBridge {

    /**
     * The callback arrives as an int and is deserialized into a
     * FindVirtualItemBundleMessagesCallbackProxy before being handed to the command; the command's
     * return value is then serialized to a String. If deserialization, lookup, cast or the call
     * throws, the exception is logged and null is returned.
     */
    public static String setCallback___FindVirtualItemBundleMessagesCommand_FindVirtualItemBundleMessagesCallback(long objectID, int callback) {

        String result = null;
        try {
            // The anonymous TypeToken subclass is the Gson way to carry a full target type at
            // runtime; here it names the proxy class that the int is turned into.
            FindVirtualItemBundleMessagesCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindVirtualItemBundleMessagesCallbackProxy>() {
            });

            // Arguments are deserialized before this lookup, so a malformed argument fails before
            // the command is touched. If the id maps to an object of another class, the cast
            // throws ClassCastException, which the catch below handles like any other failure.
            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            // The assert is checked only when the JVM runs with assertions enabled; otherwise a
            // null from the lookup reaches the next line as a NullPointerException, which is
            // likewise caught and logged.
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setCallback(_callback);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            // Logging is the only trace of the failure; result keeps its initial null.
            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Returns the command's callback serialized to an int, the same flat type that setCallback
     * accepts; 0 is returned if anything throws.
     */
    public static int getCallback___FindVirtualItemBundleMessagesCallback(long objectID) {

        int result = 0;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCallback returnValue = calleeObj.getCallback();

            // The callback is converted with int as the target type, so the caller receives a
            // number rather than a String.
            result = SerializationHelper.serialize(returnValue, int.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * The messageIds String is deserialized into a String[] and passed to addMessageIds; how these
     * ids combine with earlier ones is decided by the command, not here.
     */
    public static String addMessageIds___FindVirtualItemBundleMessagesCommand_String(long objectID, String messageIds) {

        String result = null;
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.addMessageIds(_messageIds);

            // The command's return value is serialized to a String for the caller; null stays the
            // result if any earlier step threw.
            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Same flow as addMessageIds, but the deserialized array goes to setMessageIds.
     */
    public static String setMessageIds___FindVirtualItemBundleMessagesCommand_String(long objectID, String messageIds) {

        String result = null;
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setMessageIds(_messageIds);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * The whole String[] from the command is serialized into one String; null is returned on
     * failure.
     */
    public static String getMessageIds___String(long objectID) {

        String result = null;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            String[] returnValue = calleeObj.getMessageIds();

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * The start date crosses the bridge as a long and is deserialized into a Date before the
     * command sees it.
     */
    public static String setStartDate___FindVirtualItemBundleMessagesCommand_Date(long objectID, long start) {

        String result = null;
        try {
            Date _start = SerializationHelper.deserialize(start, new TypeToken<Date>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setStartDate(_start);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Reverse of setStartDate: the command's Date is serialized to a long. A failure yields the
     * initial 0.
     */
    public static long getStartDate___Date(long objectID) {

        long result = 0;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            Date returnValue = calleeObj.getStartDate();

            // long.class as the target type makes the Date come back in the same flat form that
            // setStartDate accepts.
            result = SerializationHelper.serialize(returnValue, long.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Mirrors setStartDate for the end of the range, taking the Date as a long.
     */
    public static String setEndDate___FindVirtualItemBundleMessagesCommand_Date(long objectID, long end) {

        String result = null;
        try {
            Date _end = SerializationHelper.deserialize(end, new TypeToken<Date>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setEndDate(_end);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Mirrors getStartDate; 0 is returned when anything throws.
     */
    public static long getEndDate___Date(long objectID) {

        long result = 0;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            Date returnValue = calleeObj.getEndDate();

            result = SerializationHelper.serialize(returnValue, long.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * The sort descriptor arrives as a String and is deserialized into a SortDescriptor before it
     * is set on the command.
     */
    public static String setSortBy___FindVirtualItemBundleMessagesCommand_SortDescriptor(long objectID, String sortDescriptor) {

        String result = null;
        try {
            SortDescriptor _sortDescriptor = SerializationHelper.deserialize(sortDescriptor, new TypeToken<SortDescriptor>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setSortBy(_sortDescriptor);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Serializes the command's SortDescriptor back into a String; null on failure.
     */
    public static String getSortBy___SortDescriptor(long objectID) {

        String result = null;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            SortDescriptor returnValue = calleeObj.getSortBy();

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Same pattern as setSortBy, with a GroupDescriptor deserialized from the String.
     */
    public static String setGroupBy___FindVirtualItemBundleMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor) {

        String result = null;
        try {
            GroupDescriptor _groupDescriptor = SerializationHelper.deserialize(groupDescriptor, new TypeToken<GroupDescriptor>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setGroupBy(_groupDescriptor);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Serializes the command's GroupDescriptor into a String; null on failure.
     */
    public static String getGroupBy___GroupDescriptor(long objectID) {

        String result = null;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            GroupDescriptor returnValue = calleeObj.getGroupBy();

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * An int needs no conversion, so it is copied straight through instead of going through
     * SerializationHelper.
     */
    public static String setOffset___FindVirtualItemBundleMessagesCommand_int(long objectID, int offset) {

        String result = null;
        try {
            int _offset = offset;


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setOffset(_offset);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * The int is returned as is. On failure the initial 0 is returned, the same value a stored
     * offset of 0 gives, so the return alone does not tell the two apart.
     */
    public static int getOffset___int(long objectID) {

        int result = 0;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            int returnValue = calleeObj.getOffset();

            result = returnValue;

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Like setOffset, the int limit is passed through unchanged.
     */
    public static String setLimit___FindVirtualItemBundleMessagesCommand_int(long objectID, int limit) {

        String result = null;
        try {
            int _limit = limit;


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setLimit(_limit);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Same as getOffset: 0 is returned both for a stored 0 and for a failure.
     */
    public static int getLimit___int(long objectID) {

        int result = 0;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            int returnValue = calleeObj.getLimit();

            result = returnValue;

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * sourceTypes is deserialized from one String into an AddressType[] before being added to the
     * command.
     */
    public static String addSourceTypes___FindVirtualItemBundleMessagesCommand_AddressType(long objectID, String sourceTypes) {

        String result = null;
        try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.addSourceTypes(_sourceTypes);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Same conversion as addSourceTypes, then setSourceTypes is called.
     */
    public static String setSourceTypes___FindVirtualItemBundleMessagesCommand_AddressType(long objectID, String sourceTypes) {

        String result = null;
        try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setSourceTypes(_sourceTypes);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Returns the command's AddressType[] serialized as a String; null on failure.
     */
    public static String getSourceTypes___AddressType(long objectID) {

        String result = null;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            AddressType[] returnValue = calleeObj.getSourceTypes();

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Takes two arguments: sourceType arrives as an int and becomes a single AddressType, while
     * sourceIds is a String that becomes a String[]. Both are deserialized before the lookup, so
     * if either conversion throws, the command is never called and null is returned.
     */
    public static String addSourceIds___FindVirtualItemBundleMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {

        String result = null;
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>() {
            });
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.addSourceIds(_sourceType, _sourceIds);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Same two conversions as addSourceIds, then setSourceIds is called with the pair.
     */
    public static String setSourceIds___FindVirtualItemBundleMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {

        String result = null;
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>() {
            });
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setSourceIds(_sourceType, _sourceIds);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Only the AddressType key is deserialized; the ids the command returns for that key are
     * serialized into a String.
     */
    public static String getSourceIds___String_AddressType(long objectID, int sourceType) {

        String result = null;
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            String[] returnValue = calleeObj.getSourceIds(_sourceType);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Target-side counterpart of addSourceTypes, with the same deserialization into an
     * AddressType[].
     */
    public static String addTargetTypes___FindVirtualItemBundleMessagesCommand_AddressType(long objectID, String targetTypes) {

        String result = null;
        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.addTargetTypes(_targetTypes);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Target-side counterpart of setSourceTypes.
     */
    public static String setTargetTypes___FindVirtualItemBundleMessagesCommand_AddressType(long objectID, String targetTypes) {

        String result = null;
        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setTargetTypes(_targetTypes);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Returns the target AddressType[] serialized as a String; null on failure.
     */
    public static String getTargetTypes___AddressType(long objectID) {

        String result = null;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            AddressType[] returnValue = calleeObj.getTargetTypes();

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Target-side counterpart of addSourceIds: an int becomes the AddressType and a String becomes
     * the String[] of ids.
     */
    public static String addTargetIds___FindVirtualItemBundleMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {

        String result = null;
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>() {
            });
            String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.addTargetIds(_targetType, _targetIds);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Same conversions as addTargetIds, then setTargetIds is called.
     */
    public static String setTargetIds___FindVirtualItemBundleMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {

        String result = null;
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>() {
            });
            String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setTargetIds(_targetType, _targetIds);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Deserializes only the AddressType key and serializes the ids returned for it; null on
     * failure.
     */
    public static String getTargetIds___String_AddressType(long objectID, int targetType) {

        String result = null;
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            String[] returnValue = calleeObj.getTargetIds(_targetType);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Runs the command and returns nothing, so a failure here is visible only in the log; the
     * caller gets no value that signals it.
     */
    public static void execute___Void(long objectID) {

        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            calleeObj.execute();

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return;

    }

    /**
     * The CallbackContext arrives as a String and is deserialized before being set on the command.
     */
    public static String setCallbackContext___FindVirtualItemBundleMessagesCommand_CallbackContext(long objectID, String callbackContext) {

        String result = null;
        try {
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>() {
            });

            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FindVirtualItemBundleMessagesCommand returnValue = calleeObj.setCallbackContext(_callbackContext);

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Serializes the command's CallbackContext into a String; null on failure.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {

        String result = null;
        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            CallbackContext returnValue = calleeObj.getCallbackContext();

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }

    /**
     * Unlike the other methods, this one reports failure to the caller: an empty String means
     * validate returned normally, and any exception, including one from the lookup or the cast, is
     * returned in serialized form.
     */
    public static String validate___void(long objectID) {

        // Starts as "" rather than null, so the empty String is the success value.
        String result = "";

        try {


            FindVirtualItemBundleMessagesCommand calleeObj = (FindVirtualItemBundleMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            calleeObj.validate();

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
            // The exception is both logged and serialized, so the caller receives its details
            // instead of a bare default.
            result = SerializationHelper.serializeThrownException(e);
        }
        return result;

    }
}

/*
 * Exposes each accessor of a FindFriendRequestMessagesCommand as a static entry point that finds
 * the command by a numeric handle held in ObjectManager. Every method takes the same path: decode
 * any serialized arguments with SerializationHelper, look up and cast the command, call the
 * matching method, and turn its return value back into a String, int or long for the caller.
 * Setters and adders return whatever command object the call gives back, serialized to a String.
 * Any exception is logged and swallowed, so the caller gets the default (null, 0, or nothing),
 * except validate, which returns the failure as text. Offset and limit cross as plain ints in both
 * directions without SerializationHelper.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindFriendRequestMessagesCallback;
import galnofen.android.messaging.FindFriendRequestMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindFriendRequestMessagesCommandBridge {
	
    /**
     * The callback arrives as an int and SerializationHelper turns it into a
     * FindFriendRequestMessagesCallbackProxy before it is attached. The result is the command
     * returned by setCallback, serialized to a String, or null if any step throws.
     */
    public static String setCallback___FindFriendRequestMessagesCommand_FindFriendRequestMessagesCallback(long objectID, int callback ) {
        String result = null;

        try {
            // Arguments are decoded before the command is fetched, so a value that cannot be
            // decoded fails here and the command is never touched.
            FindFriendRequestMessagesCallbackProxy _callback = SerializationHelper.deserialize(callback,new TypeToken<FindFriendRequestMessagesCallbackProxy>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            // This assert runs only when assertions are enabled. Otherwise a null from getObject
            // reaches the call below, and the resulting NullPointerException is caught and yields
            // the default result, as in every method here.
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setCallback(_callback);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            // Failures are only logged, so the caller receives the initial null.
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Serializes the current callback to an int. A failed lookup or conversion returns 0.
     */
    public static int getCallback___FindFriendRequestMessagesCallback(long objectID ) {
        int result = 0;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCallback _calleeResponse = calleeObj.getCallback();
            result = SerializationHelper.serialize(_calleeResponse , int.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Follows the same path as setMessageIds below, but the decoded array goes to addMessageIds;
     * how adding differs from setting is decided by the command.
     */
    public static String addMessageIds___FindFriendRequestMessagesCommand_String(long objectID, String messageIds ) {
        String result = null;

        try {
            // The TypeToken carries the full array type, so the helper builds a String[] from the
            // single input String.
            String[] _messageIds = SerializationHelper.deserialize(messageIds,new TypeToken<String[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.addMessageIds(_messageIds);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Decodes a serialized String array of ids and passes it to setMessageIds. It returns null if
     * decoding, lookup or the call throws.
     */
    public static String setMessageIds___FindFriendRequestMessagesCommand_String(long objectID, String messageIds ) {
        String result = null;

        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds,new TypeToken<String[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setMessageIds(_messageIds);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The whole id array comes back as one serialized String, or null on failure.
     */
    public static String getMessageIds___String(long objectID ) {
        String result = null;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            String[] _calleeResponse = calleeObj.getMessageIds();
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Dates travel as a long in both directions; SerializationHelper converts between that long
     * and java.util.Date.
     */
    public static String setStartDate___FindFriendRequestMessagesCommand_Date(long objectID, long start ) {
        String result = null;

        try {
            Date _start = SerializationHelper.deserialize(start,new TypeToken<Date>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setStartDate(_start);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * A failed call also returns 0, so a 0 alone does not show whether the start date was read.
     */
    public static long getStartDate___Date(long objectID ) {
        long result = 0;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            Date _calleeResponse = calleeObj.getStartDate();
            result = SerializationHelper.serialize(_calleeResponse , long.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Mirrors setStartDate: the long is decoded to a Date and passed to setEndDate.
     */
    public static String setEndDate___FindFriendRequestMessagesCommand_Date(long objectID, long end ) {
        String result = null;

        try {
            Date _end = SerializationHelper.deserialize(end,new TypeToken<Date>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setEndDate(_end);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The end date is converted back to a long. As with the start date, 0 also marks a failure.
     */
    public static long getEndDate___Date(long objectID ) {
        long result = 0;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            Date _calleeResponse = calleeObj.getEndDate();
            result = SerializationHelper.serialize(_calleeResponse , long.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The SortDescriptor arrives as a serialized String and must decode into that type, or the
     * catch returns null.
     */
    public static String setSortBy___FindFriendRequestMessagesCommand_SortDescriptor(long objectID, String sortDescriptor ) {
        String result = null;

        try {
            SortDescriptor _sortDescriptor = SerializationHelper.deserialize(sortDescriptor,new TypeToken<SortDescriptor>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setSortBy(_sortDescriptor);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The current sort descriptor is serialized to a String, or null on failure.
     */
    public static String getSortBy___SortDescriptor(long objectID ) {
        String result = null;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            SortDescriptor _calleeResponse = calleeObj.getSortBy();
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The GroupDescriptor arrives as a serialized String and is decoded before the lookup.
     */
    public static String setGroupBy___FindFriendRequestMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor ) {
        String result = null;

        try {
            GroupDescriptor _groupDescriptor = SerializationHelper.deserialize(groupDescriptor,new TypeToken<GroupDescriptor>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setGroupBy(_groupDescriptor);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The current group descriptor is serialized to a String, or null on failure.
     */
    public static String getGroupBy___GroupDescriptor(long objectID ) {
        String result = null;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            GroupDescriptor _calleeResponse = calleeObj.getGroupBy();
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The int is handed to setOffset unchanged, and this bridge does no range check.
     */
    public static String setOffset___FindFriendRequestMessagesCommand_int(long objectID,int offset ) {
        String result = null;

        int _offset = offset;
        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setOffset(_offset);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The raw int is returned. Because a failure also returns 0, a result of 0 could mean offset 0
     * or a failed call.
     */
    public static int getOffset___int(long objectID ) {
        int result = 0;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            int _calleeResponse = calleeObj.getOffset();
            result = _calleeResponse;
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The limit goes to setLimit as is, with no decoding and no bounds check here.
     */
    public static String setLimit___FindFriendRequestMessagesCommand_int(long objectID, int limit ) {
        String result = null;

        int _limit = limit;
        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setLimit(_limit);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Returns the raw limit. For example, a missing command gives 0, the same as a limit of 0.
     */
    public static int getLimit___int(long objectID ) {
        int result = 0;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            int _calleeResponse = calleeObj.getLimit();
            result = _calleeResponse;
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * A serialized String holding an array of AddressType values is decoded and passed to
     * addSourceTypes.
     */
    public static String addSourceTypes___FindFriendRequestMessagesCommand_AddressType(long objectID, String sourceTypes ) {
        String result = null;

        try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes,new TypeToken<AddressType[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.addSourceTypes(_sourceTypes);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Same decoding as addSourceTypes, but the array goes to setSourceTypes.
     */
    public static String setSourceTypes___FindFriendRequestMessagesCommand_AddressType(long objectID, String sourceTypes ) {
        String result = null;

        try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes,new TypeToken<AddressType[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setSourceTypes(_sourceTypes);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The source types array is serialized back to one String.
     */
    public static String getSourceTypes___AddressType(long objectID ) {
        String result = null;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            AddressType[] _calleeResponse = calleeObj.getSourceTypes();
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The single AddressType arrives as an int and the ids arrive as a String. Both are decoded
     * before the command is fetched, so if either fails, addSourceIds is never called.
     */
    public static String addSourceIds___FindFriendRequestMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds ) {
        String result = null;

        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType,new TypeToken<AddressType>(){});
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds,new TypeToken<String[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.addSourceIds(_sourceType,_sourceIds);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Same two decodes as addSourceIds, then setSourceIds is called with the type and the id
     * array.
     */
    public static String setSourceIds___FindFriendRequestMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds ) {
        String result = null;

        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType,new TypeToken<AddressType>(){});
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds,new TypeToken<String[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setSourceIds(_sourceType,_sourceIds);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The int is decoded to an AddressType, and only the ids the command returns for that type are
     * serialized to a String.
     */
    public static String getSourceIds___String_AddressType(long objectID, int sourceType ) {
        String result = null;

        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType,new TypeToken<AddressType>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            String[] _calleeResponse = calleeObj.getSourceIds(_sourceType);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Decodes a serialized AddressType array and passes it to addTargetTypes.
     */
    public static String addTargetTypes___FindFriendRequestMessagesCommand_AddressType(long objectID, String targetTypes ) {
        String result = null;

        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes,new TypeToken<AddressType[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.addTargetTypes(_targetTypes);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Same decoding as addTargetTypes, routed to setTargetTypes.
     */
    public static String setTargetTypes___FindFriendRequestMessagesCommand_AddressType(long objectID, String targetTypes ) {
        String result = null;

        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes,new TypeToken<AddressType[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setTargetTypes(_targetTypes);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The target types array is serialized back to a String.
     */
    public static String getTargetTypes___AddressType(long objectID ) {
        String result = null;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            AddressType[] _calleeResponse = calleeObj.getTargetTypes();
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The type comes in as an int and the ids as a String. A decode failure in either one skips
     * addTargetIds and returns null.
     */
    public static String addTargetIds___FindFriendRequestMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds ) {
        String result = null;

        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType,new TypeToken<AddressType>(){});
            String[] _targetIds = SerializationHelper.deserialize(targetIds,new TypeToken<String[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.addTargetIds(_targetType,_targetIds);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Same as addTargetIds, but calls setTargetIds.
     */
    public static String setTargetIds___FindFriendRequestMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds ) {
        String result = null;

        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType,new TypeToken<AddressType>(){});
            String[] _targetIds = SerializationHelper.deserialize(targetIds,new TypeToken<String[]>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setTargetIds(_targetType,_targetIds);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Returns the target ids for one decoded AddressType as a serialized String.
     */
    public static String getTargetIds___String_AddressType(long objectID, int targetType ) {
        String result = null;

        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType,new TypeToken<AddressType>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            String[] _calleeResponse = calleeObj.getTargetIds(_targetType);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * There is no return value, so an exception from lookup or execute is only logged and the
     * caller gets no signal.
     */
    public static void execute___Void(long objectID ) {
        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            calleeObj.execute();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

    }
    /**
     * The CallbackContext arrives as a serialized String and is decoded before the command is
     * fetched.
     */
    public static String setCallbackContext___FindFriendRequestMessagesCommand_CallbackContext(long objectID, String callbackContext ) {
        String result = null;

        try {
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext,new TypeToken<CallbackContext>(){});
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            FindFriendRequestMessagesCommand _calleeResponse = calleeObj.setCallbackContext(_callbackContext);
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * The current CallbackContext is serialized to a String, or null on failure.
     */
    public static String getCallbackContext___CallbackContext(long objectID ) {
        String result = null;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            CallbackContext _calleeResponse = calleeObj.getCallbackContext();
            result = SerializationHelper.serialize(_calleeResponse , String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }

        return result;
    }
    /**
     * Unlike the other methods, this one reports failure through its return value: an empty string
     * if validate returns normally, otherwise the caught exception in serialized form.
     */
    public static String validate___void(long objectID ) {
        String result = null;

        try {
            FindFriendRequestMessagesCommand calleeObj = (FindFriendRequestMessagesCommand)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            calleeObj.validate();
            // The empty string, not the initial null, marks success.
            result = "";
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
            // This is the one place where a caught exception is passed back to the caller rather
            // than only logged.
            result = SerializationHelper.serializeThrownException(ex);
        }

		return result;
    }    
}

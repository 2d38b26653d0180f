/*
 * Exposes each operation of a FindCustomMessagesCommand as a static entry point that a caller
 * outside Java invokes with the command's object id. Every entry point follows the same path. It
 * decodes string, int or long arguments into Java values through SerializationHelper, fetches the
 * command from ObjectManager by id, calls the matching method, and encodes the return value back
 * into a string, int or long. Setters return whatever the Java setter returns, encoded as a
 * string. Failures are logged and turned into null or 0, except in validate, which returns the
 * thrown exception encoded as a string.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindCustomMessagesCallback;
import galnofen.android.messaging.FindCustomMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps no fields, and each call looks the command up again by its id, so nothing is cached
 * between calls and every piece of state lives in the object that ObjectManager holds.
 */
public class FindCustomMessagesCommandBridge {
    
    /**
     * The callback arrives as an int and is decoded into a FindCustomMessagesCallbackProxy before
     * the command is looked up. If decoding, lookup or setCallback throws, the method logs the
     * error and returns null.
     */
    public static String setCallback___FindCustomMessagesCommand_FindCustomMessagesCallback(long objectID, int callback) {
        try {
            
            // deserialize argument(s)
            FindCustomMessagesCallbackProxy _callback = (FindCustomMessagesCallbackProxy)SerializationHelper.deserialize(callback, new TypeToken<FindCustomMessagesCallbackProxy>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            // Java asserts run only when assertions are enabled. Otherwise a null lookup result
            // reaches the method call below, throws NullPointerException there and ends in the
            // catch block. The same holds for every entry point in this class.
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setCallback(_callback);
            
            // serialize return value
            String blob;
            // The setter's return value, typed as the command, is encoded as a string rather than
            // an int or long, which is the form every setter here uses.
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            // Catching Exception keeps a failure from propagating to the caller; the log entry is
            // the only record of what went wrong.
            LogUtil.e("Exception:", e);
        }
        // Null is the failure value for all string-returning entry points here, and it is reached
        // only after the exception has been logged.
        return null;
    }
    
    
    /**
     * Encodes the stored callback as an int, the same primitive type that setCallback accepts for
     * its argument. Returns 0 when the lookup, the getter or the encoding throws.
     */
    public static int getCallback___FindCustomMessagesCallback(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCallback result;
            result = calleeObj.getCallback();
            
            // serialize return value
            int blob;
            // SerializationHelper.serialize is asked for an int here, so the callback object is
            // turned into a number rather than a string.
            blob = SerializationHelper.serialize(result, int.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        // Because 0 is also the failure value, a caller cannot tell a failed call from a callback
        // that encodes to 0.
        return 0;
    }
    
    
    /**
     * The ids arrive as one string that SerializationHelper decodes into a String[] before the
     * lookup, so a malformed string stops the call before the command is touched.
     */
    public static String addMessageIds___FindCustomMessagesCommand_String(long objectID, String messageIds) {
        try {
            
            // deserialize argument(s)
            String[] _messageIds = (String[])SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            // addMessageIds and setMessageIds decode their input identically and differ only in
            // which command method receives the array.
            result = calleeObj.addMessageIds(_messageIds);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Same decoding as addMessageIds, but the array goes to setMessageIds, and the command's
     * return value is encoded as a string.
     */
    public static String setMessageIds___FindCustomMessagesCommand_String(long objectID, String messageIds) {
        try {
            
            // deserialize argument(s)
            String[] _messageIds = (String[])SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setMessageIds(_messageIds);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Returns the command's String[] of message ids encoded as a single string, the same type the
     * message-id setters take as input. Returns null on any failure.
     */
    public static String getMessageIds___String(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            String[] result;
            result = calleeObj.getMessageIds();
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Dates cross the bridge as a long that is decoded into a Date before the command is looked
     * up. A decoding failure means neither the lookup nor setStartDate runs.
     */
    public static String setStartDate___FindCustomMessagesCommand_Date(long objectID, long start) {
        try {
            
            // deserialize argument(s)
            Date _start = (Date)SerializationHelper.deserialize(start, new TypeToken<Date>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setStartDate(_start);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Encodes the command's start Date back into a long, the same primitive type setStartDate
     * accepts.
     */
    public static long getStartDate___Date(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            Date result;
            result = calleeObj.getStartDate();
            
            // serialize return value
            long blob;
            blob = SerializationHelper.serialize(result, long.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        // 0 is returned both on failure and whenever the date encodes to 0, so a caller cannot
        // separate the two cases.
        return 0;
    }
    
    
    /**
     * Decodes the long into a Date and passes it to setEndDate. No check here relates the end date
     * to the start date.
     */
    public static String setEndDate___FindCustomMessagesCommand_Date(long objectID, long end) {
        try {
            
            // deserialize argument(s)
            Date _end = (Date)SerializationHelper.deserialize(end, new TypeToken<Date>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setEndDate(_end);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Encodes the end Date as a long. As with getStartDate, a returned 0 may mean either a failure
     * or a date that encodes to 0.
     */
    public static long getEndDate___Date(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            Date result;
            result = calleeObj.getEndDate();
            
            // serialize return value
            long blob;
            blob = SerializationHelper.serialize(result, long.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return 0;
    }
    
    
    /**
     * The sort descriptor arrives as a string and is decoded with a TypeToken that fixes
     * SortDescriptor as the target type, so the cast that follows matches the decoded value.
     */
    public static String setSortBy___FindCustomMessagesCommand_SortDescriptor(long objectID, String sortDescriptor) {
        try {
            
            // deserialize argument(s)
            SortDescriptor _sortDescriptor = (SortDescriptor)SerializationHelper.deserialize(sortDescriptor, new TypeToken<SortDescriptor>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setSortBy(_sortDescriptor);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Encodes the current SortDescriptor as a string and returns null if any step throws.
     */
    public static String getSortBy___SortDescriptor(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            SortDescriptor result;
            result = calleeObj.getSortBy();
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Decodes the string into a GroupDescriptor the same way setSortBy decodes its descriptor,
     * then passes it to setGroupBy.
     */
    public static String setGroupBy___FindCustomMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor) {
        try {
            
            // deserialize argument(s)
            GroupDescriptor _groupDescriptor = (GroupDescriptor)SerializationHelper.deserialize(groupDescriptor, new TypeToken<GroupDescriptor>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setGroupBy(_groupDescriptor);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Returns the current GroupDescriptor encoded as a string, or null after a logged failure.
     */
    public static String getGroupBy___GroupDescriptor(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            GroupDescriptor result;
            result = calleeObj.getGroupBy();
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * An int argument needs no decoding and goes to setOffset unchanged, so no range check on the
     * offset happens in this bridge.
     */
    public static String setOffset___FindCustomMessagesCommand_int(long objectID, int offset) {
        try {
            
            // primitive argument is passed through as is
            int _offset = offset;
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setOffset(_offset);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Unlike most getters here, the int result is returned directly and never passes through
     * SerializationHelper. 0 doubles as the failure value, so an offset of 0 looks the same as a
     * failed call.
     */
    public static int getOffset___int(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            int result;
            result = calleeObj.getOffset();

            return result;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return 0;
    }
    
    
    /**
     * As with setOffset, the limit is forwarded as is. Negative or zero values reach setLimit
     * without any check here.
     */
    public static String setLimit___FindCustomMessagesCommand_int(long objectID, int limit) {
        try {
            
            // primitive argument is passed through as is
            int _limit = limit;
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setLimit(_limit);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Returns the limit directly without encoding; 0 is also what a failed lookup or call
     * produces.
     */
    public static int getLimit___int(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            int result;
            result = calleeObj.getLimit();

            return result;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return 0;
    }
    
    
    /**
     * Source types arrive as an encoded AddressType[]. The add and set versions decode their input
     * identically and differ only in the command method they call.
     */
    public static String addSourceTypes___FindCustomMessagesCommand_AddressType(long objectID, String sourceTypes) {
        try {
            
            // deserialize argument(s)
            AddressType[] _sourceTypes = (AddressType[])SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.addSourceTypes(_sourceTypes);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Decodes the AddressType[] exactly as addSourceTypes does, but hands it to setSourceTypes
     * instead.
     */
    public static String setSourceTypes___FindCustomMessagesCommand_AddressType(long objectID, String sourceTypes) {
        try {
            
            // deserialize argument(s)
            AddressType[] _sourceTypes = (AddressType[])SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setSourceTypes(_sourceTypes);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Encodes the command's AddressType[] of source types into one string, and returns null on
     * failure.
     */
    public static String getSourceTypes___AddressType(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            AddressType[] result;
            result = calleeObj.getSourceTypes();
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Takes two arguments: a single AddressType encoded as an int, and an encoded String[] of ids.
     */
    public static String addSourceIds___FindCustomMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {
        try {
            
            // deserialize argument(s)
            AddressType _sourceType = (AddressType)SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            // Both arguments are decoded before the lookup, in this order, so a bad value in
            // either one stops the call before the command is touched.
            String[] _sourceIds = (String[])SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.addSourceIds(_sourceType,_sourceIds);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Decodes its arguments the same way as addSourceIds, then passes the type and ids together to
     * setSourceIds.
     */
    public static String setSourceIds___FindCustomMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {
        try {
            
            // deserialize argument(s)
            AddressType _sourceType = (AddressType)SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            String[] _sourceIds = (String[])SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setSourceIds(_sourceType,_sourceIds);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Only the AddressType selector, encoded as an int, is passed in. The String[] of ids that the
     * command returns for that type is encoded as one string.
     */
    public static String getSourceIds___String_AddressType(long objectID, int sourceType) {
        try {
            
            // deserialize argument(s)
            AddressType _sourceType = (AddressType)SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            String[] result;
            result = calleeObj.getSourceIds(_sourceType);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Target types mirror the source-type entry points: an encoded AddressType[] is decoded and
     * passed to addTargetTypes.
     */
    public static String addTargetTypes___FindCustomMessagesCommand_AddressType(long objectID, String targetTypes) {
        try {
            
            // deserialize argument(s)
            AddressType[] _targetTypes = (AddressType[])SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.addTargetTypes(_targetTypes);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Same decoding as addTargetTypes, but the array goes to setTargetTypes.
     */
    public static String setTargetTypes___FindCustomMessagesCommand_AddressType(long objectID, String targetTypes) {
        try {
            
            // deserialize argument(s)
            AddressType[] _targetTypes = (AddressType[])SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setTargetTypes(_targetTypes);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Returns the command's AddressType[] of target types encoded as a string, or null after a
     * logged failure.
     */
    public static String getTargetTypes___AddressType(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            AddressType[] result;
            result = calleeObj.getTargetTypes();
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Decodes an int-encoded AddressType and an encoded String[] of target ids, both before the
     * lookup, then passes both to addTargetIds.
     */
    public static String addTargetIds___FindCustomMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {
        try {
            
            // deserialize argument(s)
            AddressType _targetType = (AddressType)SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            String[] _targetIds = (String[])SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.addTargetIds(_targetType,_targetIds);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Decodes its arguments as addTargetIds does and hands them to setTargetIds.
     */
    public static String setTargetIds___FindCustomMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {
        try {
            
            // deserialize argument(s)
            AddressType _targetType = (AddressType)SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            String[] _targetIds = (String[])SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setTargetIds(_targetType,_targetIds);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Returns the target ids that the command holds for the given AddressType, encoded as one
     * string.
     */
    public static String getTargetIds___String_AddressType(long objectID, int targetType) {
        try {
            
            // deserialize argument(s)
            AddressType _targetType = (AddressType)SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            String[] result;
            result = calleeObj.getTargetIds(_targetType);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Returns nothing to the caller. An exception from the lookup or from execute is only logged,
     * so a failure cannot be seen through this entry point, unlike validate, which reports its
     * exception.
     */
    public static void execute___Void(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            calleeObj.execute();
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
    }
    
    
    /**
     * The callback context arrives as a string and is decoded into a CallbackContext before the
     * command is looked up and setCallbackContext runs.
     */
    public static String setCallbackContext___FindCustomMessagesCommand_CallbackContext(long objectID, String callbackContext) {
        try {
            
            // deserialize argument(s)
            CallbackContext _callbackContext = (CallbackContext)SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            FindCustomMessagesCommand result;
            result = calleeObj.setCallbackContext(_callbackContext);
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Encodes the command's current CallbackContext as a string, and returns null if any step
     * throws.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            CallbackContext result;
            result = calleeObj.getCallbackContext();
            
            // serialize return value
            String blob;
            blob = SerializationHelper.serialize(result, String.class);

            return blob;
        }
        catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }
    
    
    /**
     * Reports the outcome as a string rather than null: it returns an empty string when validate
     * returns normally, and otherwise the exception encoded by serializeThrownException.
     */
    public static String validate___void(long objectID) {
        try {
            
            // look up callee object by id
            FindCustomMessagesCommand calleeObj = (FindCustomMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            // call method
            calleeObj.validate();
            
            // empty string signals successful validation
            String blob = "";
            return blob;
        }
        catch (Exception e) {
            // The exception is logged before it is encoded, so it is recorded even if
            // serializeThrownException itself throws and that second exception escapes this
            // method.
            LogUtil.e("Exception:", e);
            // bridge exception back to native
            return SerializationHelper.serializeThrownException(e);
        }
    }
    
    
}

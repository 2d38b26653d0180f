/*
 * Exposes each property of a FindChatMessagesCommand held in ObjectManager as a static function
 * keyed by the command's long object ID, so the query can be configured, checked and run through
 * plain values. Every function takes the same path: deserialize the incoming arguments with
 * SerializationHelper, look up the command by ID and cast it, call the matching command method,
 * then convert the result to a String, int or long for return. This class keeps no state of its
 * own; all state lives in the command object registered with ObjectManager. Exceptions never
 * escape: they are logged through LogUtil and the function returns its default value, except
 * validate, which returns the serialized exception.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindChatMessagesCallback;
import galnofen.android.messaging.FindChatMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no fields and only static methods, so calls that share an objectID act on the same command
 * in ObjectManager. Each function name is the command method, then after the triple underscore its
 * return type and parameter types. For example, setLimit___FindChatMessagesCommand_int wraps
 * setLimit(int) returning FindChatMessagesCommand, and getSourceIds___String_AddressType wraps
 * getSourceIds(AddressType) returning String[].
 */
public class FindChatMessagesCommandBridge {
    
    /**
     * The callback arrives as an int and is deserialized into a FindChatMessagesCallbackProxy, so
     * the command is handed that proxy rather than a Java-side callback. If deserialization
     * throws, the command is never fetched or changed, and the function returns null.
     */
    public static String setCallback___FindChatMessagesCommand_FindChatMessagesCallback(long objectID, int callback) {
        String serialized = null;
        try {
            FindChatMessagesCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindChatMessagesCallbackProxy>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            // The assert only runs when assertions are enabled. Otherwise a null from
            // ObjectManager reaches the next call, and the NullPointerException it raises is
            // caught below, as is a ClassCastException when the ID maps to another type.
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setCallback(_callback);
        
            // The command returned by setCallback is converted to a String by SerializationHelper.
            // On any earlier exception, serialized stays null, and that null is what the caller
            // receives.
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Converts the stored callback to an int through SerializationHelper, the reverse of the int
     * form setCallback accepts. Returns 0 when the lookup or the conversion throws.
     */
    public static int getCallback___FindChatMessagesCallback(long objectID) {
        int serialized = 0;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCallback result = calleeObj.getCallback();
        
            serialized = SerializationHelper.serialize(result, int.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Message IDs arrive as one String, which SerializationHelper turns into a String[] before the
     * command is looked up. A string that fails to parse leaves the command unchanged and yields
     * null. This function differs from setMessageIds only in calling addMessageIds on the command.
     */
    public static String addMessageIds___FindChatMessagesCommand_String(long objectID, String messageIds) {
        String serialized = null;
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.addMessageIds(_messageIds);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Same flow as addMessageIds, but passes the parsed array to setMessageIds.
     */
    public static String setMessageIds___FindChatMessagesCommand_String(long objectID, String messageIds) {
        String serialized = null;
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setMessageIds(_messageIds);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * The String[] from the command comes back as a single String built by SerializationHelper,
     * the same single-String form that addMessageIds and setMessageIds accept.
     */
    public static String getMessageIds___String(long objectID) {
        String serialized = null;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getMessageIds();
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * The start date crosses the bridge as a long, and SerializationHelper builds the Date from
     * it. getStartDate converts the stored Date back to a long through the same helper.
     */
    public static String setStartDate___FindChatMessagesCommand_Date(long objectID, long start) {
        String serialized = null;
        try {
            Date _start = SerializationHelper.deserialize(start, new TypeToken<Date>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setStartDate(_start);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Returns 0 when the lookup throws, so that case cannot be told apart from a Date that
     * SerializationHelper itself converts to 0.
     */
    public static long getStartDate___Date(long objectID) {
        long serialized = 0;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Date result = calleeObj.getStartDate();
        
            serialized = SerializationHelper.serialize(result, long.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors setStartDate for the end of the range: a long in, a Date passed to setEndDate.
     */
    public static String setEndDate___FindChatMessagesCommand_Date(long objectID, long end) {
        String serialized = null;
        try {
            Date _end = SerializationHelper.deserialize(end, new TypeToken<Date>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setEndDate(_end);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors getStartDate, including the 0 return when the lookup or the conversion throws.
     */
    public static long getEndDate___Date(long objectID) {
        long serialized = 0;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Date result = calleeObj.getEndDate();
        
            serialized = SerializationHelper.serialize(result, long.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * The SortDescriptor arrives as a String. The anonymous TypeToken subclass records the target
     * type that SerializationHelper rebuilds it as.
     */
    public static String setSortBy___FindChatMessagesCommand_SortDescriptor(long objectID, String sortDescriptor) {
        String serialized = null;
        try {
            SortDescriptor _sortDescriptor = SerializationHelper.deserialize(sortDescriptor, new TypeToken<SortDescriptor>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setSortBy(_sortDescriptor);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Returns the stored SortDescriptor converted to a String, or null on any exception.
     */
    public static String getSortBy___SortDescriptor(long objectID) {
        String serialized = null;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SortDescriptor result = calleeObj.getSortBy();
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Same flow as setSortBy, rebuilding a GroupDescriptor from its String form.
     */
    public static String setGroupBy___FindChatMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor) {
        String serialized = null;
        try {
            GroupDescriptor _groupDescriptor = SerializationHelper.deserialize(groupDescriptor, new TypeToken<GroupDescriptor>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setGroupBy(_groupDescriptor);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Returns the stored GroupDescriptor converted to a String, or null on any exception.
     */
    public static String getGroupBy___GroupDescriptor(long objectID) {
        String serialized = null;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            GroupDescriptor result = calleeObj.getGroupBy();
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Unlike the object arguments, the int offset is passed on as is, without SerializationHelper.
     * No range check is made here, so a negative value reaches setOffset unchanged.
     */
    public static String setOffset___FindChatMessagesCommand_int(long objectID, int offset) {
        String serialized = null;
        try {
            int _offset = (offset);
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setOffset(_offset);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Returns the command's int directly, without conversion. A result of 0 comes back both for a
     * stored offset of zero and when the lookup throws.
     */
    public static int getOffset___int(long objectID) {
        int result = 0;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            result = calleeObj.getOffset();
        
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }
    
    /**
     * Same as setOffset: the int limit goes straight to setLimit, with no conversion or range
     * check.
     */
    public static String setLimit___FindChatMessagesCommand_int(long objectID, int limit) {
        String serialized = null;
        try {
            int _limit = (limit);
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setLimit(_limit);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Like getOffset, a 0 result covers both a stored limit of zero and a failed lookup.
     */
    public static int getLimit___int(long objectID) {
        int result = 0;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            result = calleeObj.getLimit();
        
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }
    
    /**
     * Source types arrive as one String holding an AddressType array. The per-type ID functions
     * further down instead take a single AddressType encoded as an int.
     */
    public static String addSourceTypes___FindChatMessagesCommand_AddressType(long objectID, String sourceTypes) {
        String serialized = null;
        try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.addSourceTypes(_sourceTypes);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Same flow as addSourceTypes, but passes the parsed array to setSourceTypes.
     */
    public static String setSourceTypes___FindChatMessagesCommand_AddressType(long objectID, String sourceTypes) {
        String serialized = null;
        try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setSourceTypes(_sourceTypes);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Returns the command's AddressType array as one String, or null on any exception.
     */
    public static String getSourceTypes___AddressType(long objectID) {
        String serialized = null;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType[] result = calleeObj.getSourceTypes();
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * The address type comes in as an int and the IDs as a String. Both are deserialized before
     * the command lookup, type first, so a bad type value throws before the ID string is parsed
     * and the command is left untouched.
     */
    public static String addSourceIds___FindChatMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {
        String serialized = null;
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.addSourceIds(_sourceType, _sourceIds);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Same two-step deserialization as addSourceIds, but calls setSourceIds for the given type.
     */
    public static String setSourceIds___FindChatMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {
        String serialized = null;
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setSourceIds(_sourceType, _sourceIds);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Asks the command only for the IDs stored under the given address type and returns them as
     * one String.
     */
    public static String getSourceIds___String_AddressType(long objectID, int sourceType) {
        String serialized = null;
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getSourceIds(_sourceType);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors addSourceTypes for the target side of the query.
     */
    public static String addTargetTypes___FindChatMessagesCommand_AddressType(long objectID, String targetTypes) {
        String serialized = null;
        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.addTargetTypes(_targetTypes);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors setSourceTypes for targets.
     */
    public static String setTargetTypes___FindChatMessagesCommand_AddressType(long objectID, String targetTypes) {
        String serialized = null;
        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setTargetTypes(_targetTypes);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors getSourceTypes for targets.
     */
    public static String getTargetTypes___AddressType(long objectID) {
        String serialized = null;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType[] result = calleeObj.getTargetTypes();
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors addSourceIds for targets: type as an int first, then the IDs String, both parsed
     * before the lookup.
     */
    public static String addTargetIds___FindChatMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {
        String serialized = null;
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.addTargetIds(_targetType, _targetIds);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors setSourceIds for targets.
     */
    public static String setTargetIds___FindChatMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {
        String serialized = null;
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setTargetIds(_targetType, _targetIds);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Mirrors getSourceIds for targets, returning only the IDs stored under the given type.
     */
    public static String getTargetIds___String_AddressType(long objectID, int targetType) {
        String serialized = null;
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getTargetIds(_targetType);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Runs execute on the configured command. Nothing is returned, so a failure in the lookup or
     * inside execute is only logged, and the caller gets no sign of it from this function.
     */
    public static void execute___Void(long objectID) {
        try {
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
    }
    
    /**
     * The context arrives as a String and is rebuilt as a CallbackContext before being stored on
     * the command.
     */
    public static String setCallbackContext___FindChatMessagesCommand_CallbackContext(long objectID, String callbackContext) {
        String serialized = null;
        try {
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindChatMessagesCommand result = calleeObj.setCallbackContext(_callbackContext);
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Returns the stored CallbackContext converted to a String, or null on any exception.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {
        String serialized = null;
        try {
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext result = calleeObj.getCallbackContext();
        
            serialized = SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
        return serialized;
    }
    
    /**
     * Unlike the other functions, this one reports failure to the caller. An empty String means
     * validate returned normally; any exception from the lookup or from validate is logged and
     * returned in the form produced by serializeThrownException.
     */
    public static String validate___void(long objectID) {
        String serialized = null;
        try {
        
            FindChatMessagesCommand calleeObj = (FindChatMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            // Assigned only after validate returns, so this value is reached only when no
            // exception was thrown.
            serialized = "";
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            serialized = SerializationHelper.serializeThrownException(e);
        }
        return serialized;
    }
    
    
}

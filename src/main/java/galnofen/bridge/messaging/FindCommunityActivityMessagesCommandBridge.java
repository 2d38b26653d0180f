package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindCommunityActivityMessagesCallback;
import galnofen.android.messaging.FindCommunityActivityMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Static entry points that let native or Unity code drive a FindCommunityActivityMessagesCommand
 * held by ObjectManager under a numeric id. Each method looks the command up by objectID, converts
 * arguments from their wire form, calls the command and serializes the result back. Any exception
 * is logged and turned into a default return value, so callers see null or 0 rather than a thrown
 * error.
 */
public class FindCommunityActivityMessagesCommandBridge {
    /**
     * Set the callback for this community activity message query.
     * 
     * @param callback
     *            The callback.
     * @return This object.
     */
    public static String setCallback___FindCommunityActivityMessagesCommand_FindCommunityActivityMessagesCallback(long objectID, int callback) {
        try {
            // The callback arrives as an int handle, not as JSON, and is turned into a proxy that
            // forwards results back across the bridge. The argument is deserialized before the
            // command is looked up, so a bad handle fails before the command is touched.
            FindCommunityActivityMessagesCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindCommunityActivityMessagesCallbackProxy>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            // This check only runs when assertions are enabled. Otherwise an unknown objectID
            // gives a null reference, the next call throws NullPointerException, and the catch
            // below returns null.
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setCallback(_callback);
            // The setter returns the command itself, so this serializes the command as a reference
            // string that the caller can use to keep chaining calls.
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                // Failures are logged and never rethrown, so nothing propagates into native code.
                // A null return therefore means either a failure or a null result, and the caller
                // cannot tell these apart.
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Retrieve the Find Community Action Messages callback set on this object.
     * 
     * @return The Find Community Action Messages callback set on this object, possibly null.
     */
    public static int getCallback___FindCommunityActivityMessagesCallback(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCallback result = calleeObj.getCallback();
            // The callback goes back out as an int handle, the same form setCallback accepts. On
            // failure the return is 0, so 0 cannot be told apart from a real handle of 0.
            return SerializationHelper.serialize(result, int.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                // Zero is the fallback for every int-returning getter in this class.
                return 0;
        }
    }

    /**
     * Add an array of messages to the query.
     * 
     * @param messageIds
     *            The message ids to add.
     * @return This object.
     */
    public static String addMessageIds___FindCommunityActivityMessagesCommand_String(long objectID, String messageIds) {
        try {
            // The ids arrive as one serialized string and are expanded into a String array here.
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // These ids are appended to the ones already on the command, while setMessageIds below
            // replaces them.
            FindCommunityActivityMessagesCommand result = calleeObj.addMessageIds(_messageIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Set an array of messages to the query.
     * 
     * @param messageIds
     *            The message ids to set.
     * @return This object.
     */
    public static String setMessageIds___FindCommunityActivityMessagesCommand_String(long objectID, String messageIds) {
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setMessageIds(_messageIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Gets the array of message ids of the query.
     * 
     * @return The message ids.
     */
    public static String getMessageIds___String(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getMessageIds();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Set the starting date for the query.
     * 
     * @param start
     *            The new starting date.
     * @return This object.
     */
    public static String setStartDate___FindCommunityActivityMessagesCommand_Date(long objectID, long start) {
        try {
            // Dates cross the bridge as a long. How the long maps to a Date is decided by
            // SerializationHelper.
            Date _start = SerializationHelper.deserialize(start, new TypeToken<Date>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setStartDate(_start);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * The starting date of the query.
     * 
     * @return The starting date.
     */
    public static long getStartDate___Date(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Date result = calleeObj.getStartDate();
            // The Date goes back out as a long. If the read fails, the return is 0, which the
            // caller cannot tell apart from a date that encodes to 0.
            return SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return 0;
        }
    }

    /**
     * Set the ending date for the query.
     * 
     * @param end
     *            The new ending date.
     * @return This object.
     */
    public static String setEndDate___FindCommunityActivityMessagesCommand_Date(long objectID, long end) {
        try {
            Date _end = SerializationHelper.deserialize(end, new TypeToken<Date>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setEndDate(_end);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * The ending date of the query.
     * 
     * @return The ending date.
     */
    public static long getEndDate___Date(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Date result = calleeObj.getEndDate();
            return SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return 0;
        }
    }

    /**
     * Options for sorting a set of community activity messages
     * 
     * @param sortDescriptor
     *            The descriptor.
     * @return This object.
     */
    public static String setSortBy___FindCommunityActivityMessagesCommand_SortDescriptor(long objectID, String sortDescriptor) {
        try {
            // The sort descriptor arrives as a serialized string and is rebuilt as an object
            // before it is applied.
            SortDescriptor _sortDescriptor = SerializationHelper.deserialize(sortDescriptor, new TypeToken<SortDescriptor>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setSortBy(_sortDescriptor);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * The sort descriptor.
     * 
     * @return The sort descriptor used in the query.
     */
    public static String getSortBy___SortDescriptor(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SortDescriptor result = calleeObj.getSortBy();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Options for grouping a set of community activity messages
     * 
     * @param groupDescriptor
     *            The descriptor.
     * @return This object.
     */
    public static String setGroupBy___FindCommunityActivityMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor) {
        try {
            // The group descriptor is decoded from its string form in the same way as the sort
            // descriptor.
            GroupDescriptor _groupDescriptor = SerializationHelper.deserialize(groupDescriptor, new TypeToken<GroupDescriptor>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setGroupBy(_groupDescriptor);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * The group descriptor.
     * 
     * @return The group descriptor used in the query.
     */
    public static String getGroupBy___GroupDescriptor(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            GroupDescriptor result = calleeObj.getGroupBy();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Set the offset to have the query start from.
     * 
     * @param offset
     *            The new offset.
     * @return This object.
     */
    public static String setOffset___FindCommunityActivityMessagesCommand_int(long objectID, int offset) {
        try {
            // Primitive ints need no conversion and are passed to the command unchanged.
            int _offset = offset;
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setOffset(_offset);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * The offset to have the query start from.
     * 
     * @return The offset used in the query.
     */
    public static int getOffset___int(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            int result = calleeObj.getOffset();
            // The int is returned as is, with no serialization step, unlike the object getters.
            return result;
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return 0;
        }
    }

    /**
     * Set the maximum results to be returned by this query.
     * 
     * @param limit
     *            The new limit.
     * @return This object.
     */
    public static String setLimit___FindCommunityActivityMessagesCommand_int(long objectID, int limit) {
        try {
            int _limit = limit;
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setLimit(_limit);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * The limit of results for the query.
     * 
     * @return The limit used in the query.
     */
    public static int getLimit___int(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            int result = calleeObj.getLimit();
            return result;
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return 0;
        }
    }

    /**
     * Add types of sources to find messages from.
     * 
     * @param sourceTypes
     *            The types to add.
     * @return This object.
     */
    public static String addSourceTypes___FindCommunityActivityMessagesCommand_AddressType(long objectID, String sourceTypes) {
        try {
            // The source types arrive as one string holding an array of AddressType values.
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.addSourceTypes(_sourceTypes);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Sets array of types of sources to find messages from.
     * 
     * @param sourceTypes
     *            The types to set.
     * @return This object.
     */
    public static String setSourceTypes___FindCommunityActivityMessagesCommand_AddressType(long objectID, String sourceTypes) {
        try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setSourceTypes(_sourceTypes);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Gets an array of types to find messages from.
     * 
     * @return The source types.
     */
    public static String getSourceTypes___AddressType(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType[] result = calleeObj.getSourceTypes();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Add a specific source for a source type.
     * 
     * @param sourceType
     *            The source type.
     * @param sourceIds
     *            The sources of the type to add.
     * @return This object.
     */
    public static String addSourceIds___FindCommunityActivityMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {
        try {
            // A single AddressType arrives as an int, while arrays of types arrive as strings. The
            // two forms are decoded separately, so their encodings must stay in step.
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.addSourceIds(_sourceType, _sourceIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Set array of specific source IDs for an address type.
     * 
     * @param sourceType
     *            The source type.
     * @param sourceIds
     *            The sources of the type to set.
     * @return This object.
     */
    public static String setSourceIds___FindCommunityActivityMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds) {
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setSourceIds(_sourceType, _sourceIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Gets array of specific source IDs for an address type.
     * 
     * @param sourceType
     *            The source type.
     * @return The source IDs of the type.
     */
    public static String getSourceIds___String_AddressType(long objectID, int sourceType) {
        try {
            // The type must be decoded first, because the ids are looked up per address type.
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getSourceIds(_sourceType);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Add types of targets to find messages for.
     * 
     * @param targetTypes
     *            The types to add.
     * @return This object.
     */
    public static String addTargetTypes___FindCommunityActivityMessagesCommand_AddressType(long objectID, String targetTypes) {
        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.addTargetTypes(_targetTypes);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Sets array of types of targets to find messages for.
     * 
     * @param targetTypes
     *            The types to set.
     * @return This object.
     */
    public static String setTargetTypes___FindCommunityActivityMessagesCommand_AddressType(long objectID, String targetTypes) {
        try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setTargetTypes(_targetTypes);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Gets array of types of targets to find messages for.
     * 
     * @return The target types.
     */
    public static String getTargetTypes___AddressType(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType[] result = calleeObj.getTargetTypes();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Add a specific target for a target type.
     * 
     * @param targetType
     *            The type to set.
     * @param targetIds
     *            The targets of the type to add.
     * @return This object.
     */
    public static String addTargetIds___FindCommunityActivityMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {
        try {
            // The target type is decoded from an int, in the same way as the source type in
            // addSourceIds.
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.addTargetIds(_targetType, _targetIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Set array of specific targets for an address type.
     * 
     * @param targetType
     *            The type to set.
     * @param targetIds
     *            The targets of the type to set.
     * @return This object.
     */
    public static String setTargetIds___FindCommunityActivityMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds) {
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setTargetIds(_targetType, _targetIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Gets array of specific targets for an address type.
     * 
     * @param targetType
     *            The target type.
     * @return The targets of the type.
     */
    public static String getTargetIds___String_AddressType(long objectID, int targetType) {
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getTargetIds(_targetType);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Executes the query with the associated command object. The callback will be invoked with the results (exception or actual results).
     */
    public static void execute___Void(long objectID) {
        // Nothing is returned from this method. Results or errors reach the caller only through
        // the callback that was set on the command, and failures before execute starts are only
        // logged.
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;

            calleeObj.execute();
            } catch (Exception e) {
            LogUtil.e("Exception:", e);
            }
    }

    /**
     * Sets the callback context that will be used when invoking the FindCommunityActivityMessagesCallback callback.
     * 
     * @param callbackContext
     *            The callback context.
     */
    public static String setCallbackContext___FindCommunityActivityMessagesCommand_CallbackContext(long objectID, String callbackContext) {
        try {
            // The context arrives as a serialized string and is rebuilt here. It is later handed
            // back to the callback when results are delivered.
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindCommunityActivityMessagesCommand result = calleeObj.setCallbackContext(_callbackContext);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Get the callback context object.
     * 
     * @return The callback context object, possibly null.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext result = calleeObj.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                return null;
        }
    }

    /**
     * Validates the state of the command object.
     * 
     * @return An empty string if valid, otherwise the serialized exception.
     */
    public static String validate___void(long objectID) {
        try {
            FindCommunityActivityMessagesCommand calleeObj = (FindCommunityActivityMessagesCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // validate reports a problem by throwing. Success is signalled by the empty string
            // returned below.
            calleeObj.validate();
            return "";
        } catch (Exception e) {
                LogUtil.e("Exception:", e);
                // Unlike the other methods, the error here is serialized and returned. A non-empty
                // result therefore means the command failed validation.
                return SerializationHelper.serializeThrownException(e);
        }
    }


}

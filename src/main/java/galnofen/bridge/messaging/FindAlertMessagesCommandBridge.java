/*
 * Exposes a FindAlertMessagesCommand, kept in ObjectManager under a numeric id, to callers that
 * can pass only primitives and strings. Each static method converts its incoming arguments with
 * SerializationHelper, fetches and casts the command by id, calls the matching command method, and
 * serializes the returned value back. No state is kept here. All state lives in the command
 * object, so the id must refer to a command registered beforehand. Exceptions are caught and
 * logged, and the caller then sees null, 0, nothing, or, for validation only, a serialized
 * exception.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindAlertMessagesCallback;
import galnofen.android.messaging.FindAlertMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Method names follow name___ReturnType_ParameterTypes, where ReturnType is what the wrapped
 * command method returns: setStartDate___FindAlertMessagesCommand_Date calls setStartDate(Date),
 * which returns the command, while the bridge itself returns that command serialized to a String.
 */
public class FindAlertMessagesCommandBridge {
    /**
     * The callback arrives as an int handle and is rebuilt as a FindAlertMessagesCallbackProxy.
     * The returned String is the command that setCallback returns, serialized.
     */
    public static String setCallback___FindAlertMessagesCommand_FindAlertMessagesCallback(long objectID, int callback){
        try {
            // Deserializing before the lookup means a bad handle throws here, so setCallback is
            // never called and the command keeps its previous callback.
            FindAlertMessagesCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindAlertMessagesCallbackProxy>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            // With assertions enabled, a missing object raises AssertionError, which the catch of
            // Exception below does not handle. With assertions disabled, the null leads to a
            // NullPointerException on the next call, which is caught and yields null.
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setCallback(_callback);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Returns the stored callback serialized to an int. A failure, including an id that does not
     * map to a FindAlertMessagesCommand (ClassCastException), returns 0.
     */
    public static int getCallback___FindAlertMessagesCallback(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCallback result = calleeObj.getCallback();
            return SerializationHelper.serialize(result, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }

    /**
     * The ids come in as one string that deserializes to a String[], and the whole array is handed
     * to addMessageIds in a single call.
     */
    public static String addMessageIds___FindAlertMessagesCommand_String(long objectID, String messageIds){
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.addMessageIds(_messageIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Same decoding as the add variant, but passed to setMessageIds. A malformed string fails
     * before the command is touched.
     */
    public static String setMessageIds___FindAlertMessagesCommand_String(long objectID, String messageIds){
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setMessageIds(_messageIds);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * The String[] from the command is serialized back into a single String, mirroring the
     * encoding the add and set methods accept.
     */
    public static String getMessageIds___String(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getMessageIds();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Dates cross the bridge as a long and are turned into a Date by SerializationHelper before
     * the command sees them.
     */
    public static String setStartDate___FindAlertMessagesCommand_Date(long objectID, long start){
    	try {
        	Date _start = SerializationHelper.deserialize(start, new TypeToken<Date>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setStartDate(_start);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * A failure returns 0, which the caller cannot tell apart from a stored date that serializes
     * to 0.
     */
    public static long getStartDate___Date(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Date result = calleeObj.getStartDate();
            return SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }

    /**
     * Same long-to-Date conversion as setStartDate, applied to the end of the range.
     */
    public static String setEndDate___FindAlertMessagesCommand_Date(long objectID, long end){
    	try {
        	Date _end = SerializationHelper.deserialize(end, new TypeToken<Date>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setEndDate(_end);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * As with getStartDate, a result of 0 may mean either a failure or a date that serializes to
     * 0.
     */
    public static long getEndDate___Date(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Date result = calleeObj.getEndDate();
            return SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }

    /**
     * The sort descriptor is a serialized String. If decoding fails, the catch returns null and
     * setSortBy is not called.
     */
    public static String setSortBy___FindAlertMessagesCommand_SortDescriptor(long objectID, String sortDescriptor){
        try {
            SortDescriptor _sortDescriptor = SerializationHelper.deserialize(sortDescriptor, new TypeToken<SortDescriptor>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setSortBy(_sortDescriptor);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * The descriptor returned by getSortBy is serialized to a String, and null is returned on
     * failure.
     */
    public static String getSortBy___SortDescriptor(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SortDescriptor result = calleeObj.getSortBy();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Grouping follows the same pattern as sorting: decode the String first, then look up the
     * command and call setGroupBy.
     */
    public static String setGroupBy___FindAlertMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor) {
    	try {
            GroupDescriptor _groupDescriptor = SerializationHelper.deserialize(groupDescriptor, new TypeToken<GroupDescriptor>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setGroupBy(_groupDescriptor);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * The descriptor returned by getGroupBy is serialized to a String, and null is returned on
     * failure.
     */
    public static String getGroupBy___GroupDescriptor(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            GroupDescriptor result = calleeObj.getGroupBy();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * An int needs no decoding, so the value goes to setOffset unchanged. Only the returned
     * command is serialized.
     */
    public static String setOffset___FindAlertMessagesCommand_int(long objectID, int offset){
    	int _offset = offset;
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setOffset(_offset);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * The int is returned directly without SerializationHelper. A failure also returns 0, which
     * looks the same as an offset of 0.
     */
    public static int getOffset___int(long objectID) {
    	try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            return calleeObj.getOffset();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }

    /**
     * Passes the limit unchanged to setLimit, as with the offset.
     */
    public static String setLimit___FindAlertMessagesCommand_int(long objectID, int limit){
    	int _limit = limit;
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setLimit(_limit);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * Returns the raw int. A failure yields 0, the same value as a limit of 0.
     */
    public static int getLimit___int(long objectID) {
    	try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            return calleeObj.getLimit();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }

    /**
     * An array of address types is sent as a String, while the single-type parameters of
     * addSourceIds and getSourceIds arrive as an int.
     */
    public static String addSourceTypes___FindAlertMessagesCommand_AddressType(long objectID, String sourceTypes){
    	try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.addSourceTypes(_sourceTypes);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * Decodes the same String-encoded AddressType[] as addSourceTypes, but passes it to
     * setSourceTypes.
     */
    public static String setSourceTypes___FindAlertMessagesCommand_AddressType(long objectID, String sourceTypes){
    	try {
            AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setSourceTypes(_sourceTypes);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * The AddressType[] from the command is serialized back to one String.
     */
    public static String getSourceTypes___AddressType(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType[] result = calleeObj.getSourceTypes();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Both arguments are decoded before the lookup, type first and then ids. A failure in either
     * step leaves the command untouched and returns null.
     */
    public static String addSourceIds___FindAlertMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds){
    	try {
	        AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
	        String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
	        FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
	        assert calleeObj != null;
	        FindAlertMessagesCommand result = calleeObj.addSourceIds(_sourceType, _sourceIds);
	        return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * Same two-step decoding as addSourceIds, but the result goes to setSourceIds.
     */
    public static String setSourceIds___FindAlertMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds){
    	try {
	        AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
	        String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
	        FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
	        assert calleeObj != null;
	        FindAlertMessagesCommand result = calleeObj.setSourceIds(_sourceType, _sourceIds);
	        return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * The type is decoded from its int form, and the String[] of ids stored for that type is
     * returned as one String.
     */
    public static String getSourceIds___String_AddressType(long objectID, int sourceType) {
        try {
            AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getSourceIds(_sourceType);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Target types use the same String-encoded AddressType[] as the source types.
     */
    public static String addTargetTypes___FindAlertMessagesCommand_AddressType(long objectID, String targetTypes){
    	try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.addTargetTypes(_targetTypes);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * Decodes the String-encoded AddressType[] and passes it to setTargetTypes.
     */
    public static String setTargetTypes___FindAlertMessagesCommand_AddressType(long objectID, String targetTypes){
    	try {
            AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setTargetTypes(_targetTypes);
            return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * The AddressType[] from getTargetTypes is serialized to one String.
     */
    public static String getTargetTypes___AddressType(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType[] result = calleeObj.getTargetTypes();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Decodes an int type and a String-encoded id array before calling addTargetIds, the same
     * order as the source variant.
     */
    public static String addTargetIds___FindAlertMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds){
    	try {
	        AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
	        String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
	        FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
	        assert calleeObj != null;
	        FindAlertMessagesCommand result = calleeObj.addTargetIds(_targetType, _targetIds);
	        return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * Same decoding as addTargetIds, with the pair passed to setTargetIds.
     */
    public static String setTargetIds___FindAlertMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds){
    	try {
	        AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
	        String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
	        FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
	        assert calleeObj != null;
	        FindAlertMessagesCommand result = calleeObj.setTargetIds(_targetType, _targetIds);
	        return SerializationHelper.serialize(result, String.class);
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
    	}
    }

    /**
     * Decodes the int type and returns the target ids for it serialized to a String.
     */
    public static String getTargetIds___String_AddressType(long objectID, int targetType) {
        try {
            AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String[] result = calleeObj.getTargetIds(_targetType);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Nothing is returned, so an exception from execute reaches only the log. validate___void is
     * the only method here that hands an exception back to the caller.
     */
    public static void execute___Void(long objectID) {
    	try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();
    	} catch (Exception e) {
            LogUtil.e("Exception:", e);
    	}
    }

    /**
     * The context is decoded from a String before the lookup, and the command returned by
     * setCallbackContext is serialized back.
     */
    public static String setCallbackContext___FindAlertMessagesCommand_CallbackContext(long objectID, String callbackContext){
        try {
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindAlertMessagesCommand result = calleeObj.setCallbackContext(_callbackContext);
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * The context returned by getCallbackContext is serialized to a String, and null is returned
     * on failure.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext result = calleeObj.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Unlike the other methods, the catch branch here gives the exception to the caller instead of
     * returning null.
     */
    public static String validate___void(long objectID) {
        try {
            FindAlertMessagesCommand calleeObj = (FindAlertMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            // A success is signalled by an empty string, so callers must treat any non-empty
            // result as a failure.
            return "";
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // The caught exception, including one raised by the lookup or cast, is encoded by
            // serializeThrownException and returned.
            return SerializationHelper.serializeThrownException(e);
        }
    }
}

/*
 * Exposes each FindMessagesCommand operation as a static entry point keyed by a numeric objectID,
 * so callers outside Java can build, check and run a message query by handle. Each method looks up
 * the command in ObjectManager and casts it before calling the one matching method. Most methods
 * first decode their arguments with SerializationHelper and then encode the command's result back
 * with it. Any exception from decoding, lookup, cast or the call is logged and replaced by a
 * fallback value: null, 0, or a serialized exception for validate. The command must already be
 * registered in ObjectManager under objectID before any of these calls.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindMessagesCallback;
import galnofen.android.messaging.FindMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no state of its own: every value lives in the registered command, so separate calls with
 * the same objectID see each other's changes.
 */
public class FindMessagesCommandBridge
{
	/**
	 * The callback arrives as an int and is decoded into a FindMessagesCallbackProxy, which is the
	 * object the command receives. The command's setCallback result is encoded as a String. Null
	 * is returned if any step throws.
	 */
	public static String setCallback___FindMessagesCommand_FindMessagesCallback(long objectID, int callback)
	{
		String serialized;

		try
		{
			// Arguments are decoded before the lookup, so an undecodable argument fails before the
			// command is touched.
			FindMessagesCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindMessagesCallbackProxy>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			// The assert runs only when assertions are enabled; otherwise a missing object
			// surfaces as a NullPointerException on the next line, which the catch turns into the
			// null return.
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setCallback(_callback);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			// A ClassCastException, raised when objectID names an object of another type, also
			// ends here; the caller sees only the fallback value.
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The stored callback is encoded as an int, and 0 stands for failure.
	 */
	public static int getCallback___FindMessagesCallback(long objectID)
	{
		int serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCallback result = calleeObj.getCallback();
			serialized = SerializationHelper.serialize(result, int.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = 0;
		}

		return serialized;
	}

	/**
	 * messageIds is one serialized String[], so the whole list goes to the command in a single
	 * addMessageIds call.
	 */
	public static String addMessageIds___FindMessagesCommand_String(long objectID, String messageIds)
	{
		String serialized;

		try
		{
			String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.addMessageIds(_messageIds);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Same decoding as addMessageIds; only the command method called differs.
	 */
	public static String setMessageIds___FindMessagesCommand_String(long objectID, String messageIds)
	{
		String serialized;

		try
		{
			String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setMessageIds(_messageIds);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The String[] from the command is encoded into one String; null on failure.
	 */
	public static String getMessageIds___String(long objectID)
	{
		String serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			String[] result = calleeObj.getMessageIds();
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The date crosses the bridge as a long and is turned into a Date by SerializationHelper
	 * before reaching setStartDate.
	 */
	public static String setStartDate___FindMessagesCommand_Date(long objectID, long start)
	{
		String serialized;

		try
		{
			Date _start = SerializationHelper.deserialize(start, new TypeToken<Date>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setStartDate(_start);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The Date is encoded back to a long. Failure returns 0, so a failure and a date that encodes
	 * to 0 look the same to the caller.
	 */
	public static long getStartDate___Date(long objectID)
	{
		long serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			Date result = calleeObj.getStartDate();
			serialized = SerializationHelper.serialize(result, long.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = 0;
		}

		return serialized;
	}

	/**
	 * Mirrors setStartDate for the end of the range.
	 */
	public static String setEndDate___FindMessagesCommand_Date(long objectID, long end)
	{
		String serialized;

		try
		{
			Date _end = SerializationHelper.deserialize(end, new TypeToken<Date>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setEndDate(_end);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Mirrors getStartDate, including the 0 fallback.
	 */
	public static long getEndDate___Date(long objectID)
	{
		long serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			Date result = calleeObj.getEndDate();
			serialized = SerializationHelper.serialize(result, long.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = 0;
		}

		return serialized;
	}

	/**
	 * The sort descriptor arrives as a serialized String and is decoded into a SortDescriptor.
	 */
	public static String setSortBy___FindMessagesCommand_SortDescriptor(long objectID, String sortDescriptor)
	{
		String serialized;

		try
		{
			SortDescriptor _sortDescriptor = SerializationHelper.deserialize(sortDescriptor, new TypeToken<SortDescriptor>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setSortBy(_sortDescriptor);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The descriptor is re-encoded as a String, or null if lookup, cast or the call throws.
	 */
	public static String getSortBy___SortDescriptor(long objectID)
	{
		String serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			SortDescriptor result = calleeObj.getSortBy();
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Decodes a GroupDescriptor from its String form before the lookup, like setSortBy.
	 */
	public static String setGroupBy___FindMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor)
	{
		String serialized;

		try
		{
			GroupDescriptor _groupDescriptor = SerializationHelper.deserialize(groupDescriptor, new TypeToken<GroupDescriptor>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setGroupBy(_groupDescriptor);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The command's GroupDescriptor is encoded as a String; null on failure.
	 */
	public static String getGroupBy___GroupDescriptor(long objectID)
	{
		String serialized;

		try
		{

			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			GroupDescriptor result = calleeObj.getGroupBy();
			serialized = SerializationHelper.serialize(result, String.class);
		}

		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The int is passed through without decoding; any range rule is left to the command's
	 * setOffset.
	 */
	public static String setOffset___FindMessagesCommand_int(long objectID, int offset)
	{
		String serialized;

		try
		{
			int _offset = offset;
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setOffset(_offset);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Returns the raw int without SerializationHelper. If setOffset(20) was called earlier, this
	 * returns 20; on failure it returns 0, the same as a stored offset of 0.
	 */
	public static int getOffset___int(long objectID)
	{
		int serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			serialized = calleeObj.getOffset();
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = 0;
		}

		return serialized;
	}

	/**
	 * Like setOffset, the limit reaches the command unchanged.
	 */
	public static String setLimit___FindMessagesCommand_int(long objectID, int limit)
	{
		String serialized;

		try
		{
			int _limit = limit;
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setLimit(_limit);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Raw int as in getOffset, with the same 0 fallback.
	 */
	public static int getLimit___int(long objectID)
	{
		int serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			serialized = calleeObj.getLimit();
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = 0;
		}

		return serialized;
	}

	/**
	 * sourceTypes is a serialized AddressType[] that is decoded in one piece and passed whole.
	 */
	public static String addSourceTypes___FindMessagesCommand_AddressType(long objectID, String sourceTypes)
	{
		String serialized;

		try
		{
			AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.addSourceTypes(_sourceTypes);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Same decoding as addSourceTypes, but calls setSourceTypes.
	 */
	public static String setSourceTypes___FindMessagesCommand_AddressType(long objectID, String sourceTypes)
	{
		String serialized;

		try
		{
			AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setSourceTypes(_sourceTypes);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The AddressType[] is encoded into a single String.
	 */
	public static String getSourceTypes___AddressType(long objectID)
	{
		String serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			AddressType[] result = calleeObj.getSourceTypes();
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * sourceType arrives as an int and sourceIds as a String; both are decoded before the lookup,
	 * and the call pairs that one type with the whole id list.
	 */
	public static String addSourceIds___FindMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds)
	{
		String serialized;

		try
		{
			AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
			String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.addSourceIds(_sourceType, _sourceIds);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Same argument handling as addSourceIds, calling setSourceIds instead.
	 */
	public static String setSourceIds___FindMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds)
	{
		String serialized;

		try
		{
			AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
			String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setSourceIds(_sourceType, _sourceIds);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Only the address type is decoded; the ids the command holds for that type come back encoded
	 * as one String.
	 */
	public static String getSourceIds___String_AddressType(long objectID, int sourceType)
	{
		String serialized;

		try
		{
			AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			String[] result = calleeObj.getSourceIds(_sourceType);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Target-side counterpart of addSourceTypes, with identical decoding.
	 */
	public static String addTargetTypes___FindMessagesCommand_AddressType(long objectID, String targetTypes)
	{
		String serialized;

		try
		{
			AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.addTargetTypes(_targetTypes);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Target-side counterpart of setSourceTypes.
	 */
	public static String setTargetTypes___FindMessagesCommand_AddressType(long objectID, String targetTypes)
	{
		String serialized;

		try
		{
			AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setTargetTypes(_targetTypes);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Encodes the target AddressType[] as a String, or returns null on failure.
	 */
	public static String getTargetTypes___AddressType(long objectID)
	{
		String serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			AddressType[] result = calleeObj.getTargetTypes();
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Target-side counterpart of addSourceIds: an int type and a serialized String[] of ids.
	 */
	public static String addTargetIds___FindMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds)
	{
		String serialized;

		try
		{
			AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
			String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.addTargetIds(_targetType, _targetIds);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Target-side counterpart of setSourceIds.
	 */
	public static String setTargetIds___FindMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds)
	{
		String serialized;

		try
		{
			AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
			String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setTargetIds(_targetType, _targetIds);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Returns the target ids held for the decoded type, encoded as one String.
	 */
	public static String getTargetIds___String_AddressType(long objectID, int targetType)
	{
		String serialized;

		try
		{
			AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			String[] result = calleeObj.getTargetIds(_targetType);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * Returns nothing and only logs exceptions, so a failed lookup or execute is visible only in
	 * the log, not to the caller.
	 */
	public static void execute___Void(long objectID)
	{
		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.execute();
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
		}
	}

	/**
	 * The context arrives as a String and is decoded into a CallbackContext before the lookup.
	 */
	public static String setCallbackContext___FindMessagesCommand_CallbackContext(long objectID, String callbackContext)
	{
		String serialized;

		try
		{
			CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			FindMessagesCommand result = calleeObj.setCallbackContext(_callbackContext);
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}

	/**
	 * The stored CallbackContext is encoded as a String; null on failure.
	 */
	public static String getCallbackContext___CallbackContext(long objectID)
	{
		String serialized;

		try
		{
			FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
			assert calleeObj != null;
			CallbackContext result = calleeObj.getCallbackContext();
			serialized = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e)
		{
			LogUtil.e("Exception:", e);
			serialized = null;
		}

		return serialized;
	}
      
    /**
     * Unlike the other methods, the failure result here carries the exception itself, so the
     * caller can tell what went wrong.
     */
    public static String validate___void(long objectID)
    {
        String serialized;

        try
        {
            FindMessagesCommand calleeObj = (FindMessagesCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            // An empty string marks success, which keeps it distinct from the serialized exception
            // returned on failure.
            serialized = "";
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            // Any exception, whether from the lookup, the cast or validate, is serialized and
            // returned.
            serialized = SerializationHelper.serializeThrownException(e);
        }

        return serialized;
    }
    
}

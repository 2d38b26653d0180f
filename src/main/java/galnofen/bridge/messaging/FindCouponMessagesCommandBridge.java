/*
 * Exposes a FindCouponMessagesCommand, registered in ObjectManager under a numeric id, to a caller
 * outside Java through static entry points that take and return only primitives and strings. Each
 * entry point converts its incoming arguments with SerializationHelper.deserialize and resolves
 * objectID to the command. It then calls one command method and converts the result back with
 * SerializationHelper.serialize. The command object holds all state, so a setter call and a later
 * getter, execute or validate call act on the same command only when they pass the same objectID.
 * Failures never propagate: they are logged and turned into a default return value.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindCouponMessagesCallback;
import galnofen.android.messaging.FindCouponMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no fields; every method is static and works only through the ObjectManager lookup.
 */
public class FindCouponMessagesCommandBridge {

	/**
	 * The callback arrives as an int handle, which SerializationHelper turns into a
	 * FindCouponMessagesCallbackProxy before it is handed to setCallback.
	 */
	public static String setCallback___FindCouponMessagesCommand_FindCouponMessagesCallback(long objectID, int Callback) {
		try {
			// Arguments are deserialized before the lookup, so a bad handle fails the call before
			// the command is touched.
			FindCouponMessagesCallbackProxy _Callback = SerializationHelper.deserialize(Callback, new TypeToken<FindCouponMessagesCallbackProxy>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			// Java assertions run only when enabled. With them off, an unknown id leaves calleeObj
			// null, and the call below throws; the catch turns that into a null return. A
			// registered object of another type fails in the cast in the same way.
			assert(calleeObj != null);

			// The command returned by the setter is serialized to a String as the result; every
			// setter and adder below does the same.
			FindCouponMessagesCommand result = calleeObj.setCallback(_Callback);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			// A failure at any step (deserializing, lookup, the call or serializing) ends here. It
			// is logged and null is returned, so a null result means either a failure or a null
			// value from serialize.
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Returns the callback serialized as an int, the same form setCallback accepts. Returns 0 on
	 * failure.
	 */
	public static int getCallback___FindCouponMessagesCallback(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCallback result = calleeObj.getCallback();

			return SerializationHelper.serialize(result, int.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return 0;
		}
	}

	/**
	 * MessageIds carries the whole array as one string, which is deserialized into String[] and
	 * then passed to addMessageIds.
	 */
	public static String addMessageIds___FindCouponMessagesCommand_String(long objectID, String MessageIds) {
		try {
			String[] _MessageIds = SerializationHelper.deserialize(MessageIds, new TypeToken<String[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.addMessageIds(_MessageIds);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Decodes the ids exactly as addMessageIds does, but forwards them to setMessageIds.
	 */
	public static String setMessageIds___FindCouponMessagesCommand_String(long objectID, String MessageIds) {
		try {
			String[] _MessageIds = SerializationHelper.deserialize(MessageIds, new TypeToken<String[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setMessageIds(_MessageIds);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * The String[] result goes back as a single serialized String, the reverse of the decoding in
	 * the two methods above.
	 */
	public static String getMessageIds___String(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			String[] result = calleeObj.getMessageIds();

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Dates cross the boundary as long values. The long is converted to a Date here, and
	 * getStartDate___Date converts back, so both sides must use the same long encoding.
	 */
	public static String setStartDate___FindCouponMessagesCommand_Date(long objectID, long Start) {
		try {
			Date _Start = SerializationHelper.deserialize(Start, new TypeToken<Date>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setStartDate(_Start);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Returns 0 on failure, in the same long form as a real date.
	 */
	public static long getStartDate___Date(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			Date result = calleeObj.getStartDate();

			return SerializationHelper.serialize(result, long.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return 0;
		}
	}

	/**
	 * Mirrors setStartDate for the end date, with the same long-to-Date conversion.
	 */
	public static String setEndDate___FindCouponMessagesCommand_Date(long objectID, long End) {
		try {
			Date _End = SerializationHelper.deserialize(End, new TypeToken<Date>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setEndDate(_End);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Mirrors getStartDate for the end date and also returns 0 on failure.
	 */
	public static long getEndDate___Date(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			Date result = calleeObj.getEndDate();

			return SerializationHelper.serialize(result, long.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return 0;
		}
	}

	/**
	 * The SortDescriptor arrives as a serialized string and is rebuilt as an object before
	 * setSortBy receives it.
	 */
	public static String setSortBy___FindCouponMessagesCommand_SortDescriptor(long objectID, String SortBy) {
		try {
			SortDescriptor _SortBy = SerializationHelper.deserialize(SortBy, new TypeToken<SortDescriptor>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setSortBy(_SortBy);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Serializes the current SortDescriptor to a String, or returns null on failure.
	 */
	public static String getSortBy___SortDescriptor(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			SortDescriptor result = calleeObj.getSortBy();

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Follows the same flow as setSortBy, but for the GroupDescriptor.
	 */
	public static String setGroupBy___FindCouponMessagesCommand_GroupDescriptor(long objectID, String GroupBy) {
		try {
			GroupDescriptor _GroupBy = SerializationHelper.deserialize(GroupBy, new TypeToken<GroupDescriptor>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setGroupBy(_GroupBy);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Follows the same flow as getSortBy, but for the GroupDescriptor.
	 */
	public static String getGroupBy___GroupDescriptor(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			GroupDescriptor result = calleeObj.getGroupBy();

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * A plain int needs no deserialization and is forwarded unchanged. No range check is made
	 * here, so any bounds are left to the command.
	 */
	public static String setOffset___FindCouponMessagesCommand_int(long objectID, int Offset) {
		try {
			int _Offset = Offset;
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setOffset(_Offset);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Unlike the other getters, this returns the int directly without SerializationHelper. A
	 * failure also yields 0, the same value as a stored offset of 0.
	 */
	public static int getOffset___int(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			int result = calleeObj.getOffset();

			return result;
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return 0;
		}
	}

	/**
	 * Works like setOffset, but for the limit.
	 */
	public static String setLimit___FindCouponMessagesCommand_int(long objectID, int Limit) {
		try {
			int _Limit = Limit;
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setLimit(_Limit);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Returns the limit directly and gives 0 on failure, just like getOffset.
	 */
	public static int getLimit___int(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			int result = calleeObj.getLimit();

			return result;
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return 0;
		}
	}

	/**
	 * Source types arrive as one string holding an AddressType array. addSourceTypes receives the
	 * decoded array, and setSourceTypes below passes the same decoded array to setSourceTypes.
	 */
	public static String addSourceTypes___FindCouponMessagesCommand_AddressType(long objectID, String SourceTypes) {
		try {
			AddressType[] _SourceTypes = SerializationHelper.deserialize(SourceTypes, new TypeToken<AddressType[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.addSourceTypes(_SourceTypes);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	public static String setSourceTypes___FindCouponMessagesCommand_AddressType(long objectID, String SourceTypes) {
		try {
			AddressType[] _SourceTypes = SerializationHelper.deserialize(SourceTypes, new TypeToken<AddressType[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setSourceTypes(_SourceTypes);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Serializes the stored AddressType array into one string.
	 */
	public static String getSourceTypes___AddressType(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			AddressType[] result = calleeObj.getSourceTypes();

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Both arguments are deserialized before the lookup, so a failure in either one returns null
	 * without calling the command.
	 */
	public static String addSourceIds___FindCouponMessagesCommand_AddressType_String(long objectID, int SourceType, String SourceIds) {
		try {
			// A single AddressType crosses the boundary as an int, while the AddressType arrays
			// above come as strings.
			AddressType _SourceType = SerializationHelper.deserialize(SourceType, new TypeToken<AddressType>(){});
			String[] _SourceIds = SerializationHelper.deserialize(SourceIds, new TypeToken<String[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.addSourceIds(_SourceType, _SourceIds);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Decodes both arguments as addSourceIds does, but forwards them to setSourceIds.
	 */
	public static String setSourceIds___FindCouponMessagesCommand_AddressType_String(long objectID, int SourceType, String SourceIds) {
		try {
			AddressType _SourceType = SerializationHelper.deserialize(SourceType, new TypeToken<AddressType>(){});
			String[] _SourceIds = SerializationHelper.deserialize(SourceIds, new TypeToken<String[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setSourceIds(_SourceType, _SourceIds);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * The int is decoded into the AddressType whose ids are read. The String[] result is
	 * serialized into one string.
	 */
	public static String getSourceIds___String_AddressType(long objectID, int SourceType) {
		try {
			AddressType _SourceType = SerializationHelper.deserialize(SourceType, new TypeToken<AddressType>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			String[] result = calleeObj.getSourceIds(_SourceType);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Target types use the same scheme as the source-type methods: an AddressType array passed as
	 * a string.
	 */
	public static String addTargetTypes___FindCouponMessagesCommand_AddressType(long objectID, String TargetTypes) {
		try {
			AddressType[] _TargetTypes = SerializationHelper.deserialize(TargetTypes, new TypeToken<AddressType[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.addTargetTypes(_TargetTypes);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	public static String setTargetTypes___FindCouponMessagesCommand_AddressType(long objectID, String TargetTypes) {
		try {
			AddressType[] _TargetTypes = SerializationHelper.deserialize(TargetTypes, new TypeToken<AddressType[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setTargetTypes(_TargetTypes);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	public static String getTargetTypes___AddressType(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			AddressType[] result = calleeObj.getTargetTypes();

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Works like addSourceIds for the target side: an int AddressType plus a string array of ids,
	 * both decoded before the lookup.
	 */
	public static String addTargetIds___FindCouponMessagesCommand_AddressType_String(long objectID, int TargetType, String TargetIds) {
		try {
			AddressType _TargetType = SerializationHelper.deserialize(TargetType, new TypeToken<AddressType>(){});
			String[] _TargetIds = SerializationHelper.deserialize(TargetIds, new TypeToken<String[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.addTargetIds(_TargetType, _TargetIds);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	public static String setTargetIds___FindCouponMessagesCommand_AddressType_String(long objectID, int TargetType, String TargetIds) {
		try {
			AddressType _TargetType = SerializationHelper.deserialize(TargetType, new TypeToken<AddressType>(){});
			String[] _TargetIds = SerializationHelper.deserialize(TargetIds, new TypeToken<String[]>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setTargetIds(_TargetType, _TargetIds);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Reads the target ids for one AddressType, decoded from the int, and returns them serialized.
	 */
	public static String getTargetIds___String_AddressType(long objectID, int TargetType) {
		try {
			AddressType _TargetType = SerializationHelper.deserialize(TargetType, new TypeToken<AddressType>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			String[] result = calleeObj.getTargetIds(_TargetType);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Returns nothing, so a failed lookup or a throwing execute is only logged, and the caller
	 * gets no failure value from this method.
	 */
	public static void execute___Void(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			calleeObj.execute();

		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
		}
	}

	/**
	 * CallbackContext arrives as a serialized string and is rebuilt before setCallbackContext
	 * receives it.
	 */
	public static String setCallbackContext___FindCouponMessagesCommand_CallbackContext(long objectID, String CallbackContext) {
		try {
			CallbackContext _CallbackContext = SerializationHelper.deserialize(CallbackContext, new TypeToken<CallbackContext>(){});
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			FindCouponMessagesCommand result = calleeObj.setCallbackContext(_CallbackContext);

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}

	/**
	 * Returns the stored CallbackContext serialized to a string, or null on failure.
	 */
	public static String getCallbackContext___CallbackContext(long objectID) {
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);

			CallbackContext result = calleeObj.getCallbackContext();

			return SerializationHelper.serialize(result, String.class);
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			return null;
		}
	}
 
	/**
	 * Uses a different return convention from the other methods. An empty string means validate
	 * returned normally. Otherwise the exception is serialized and returned so the caller can read
	 * why it failed.
	 */
	public static String validate___void(long objectID){
		try {
			FindCouponMessagesCommand calleeObj = (FindCouponMessagesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
			return "";
		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
			// This path also covers failures of the lookup and the cast, not only exceptions
			// raised by validate.
			return SerializationHelper.serializeThrownException(ex);
		}
	}

}

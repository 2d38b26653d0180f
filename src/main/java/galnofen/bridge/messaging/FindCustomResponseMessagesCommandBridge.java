/*
 * Exposes a FindCustomResponseMessagesCommand, held in ObjectManager under a numeric id, to
 * callers that can only pass primitives and strings. Each static method takes that id, looks the
 * command up and casts it, and turns any String, int or long arguments into the Java types the
 * command expects through SerializationHelper. It then makes one call on the command and hands the
 * result back as a String, int or long. Setters return, serialized to a String, the
 * FindCustomResponseMessagesCommand that the command's own setter returns. Every method catches
 * any Exception, logs it and returns a fallback value instead of letting it reach the caller.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindCustomResponseMessagesCallback;
import galnofen.android.messaging.FindCustomResponseMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * The class has no fields of its own; each call works only on the object that ObjectManager
 * returns for the given id.
 */
@SuppressWarnings("all")
public class FindCustomResponseMessagesCommandBridge
{
	/**
	 * The callback argument is an int handle that SerializationHelper turns into a
	 * FindCustomResponseMessagesCallbackProxy before it is passed to the command's setCallback.
	 */
	public static String setCallback___FindCustomResponseMessagesCommand_FindCustomResponseMessagesCallback(long objectID, int callback)
	{
		try {
			// Deserialization runs before the lookup, so a handle that cannot be decoded fails
			// before the command is touched.
			final FindCustomResponseMessagesCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindCustomResponseMessagesCallbackProxy>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			// The assert only runs when assertions are enabled. Otherwise a missing id leaves
			// calleeObj null, and the next call throws NullPointerException, which the catch below
			// logs before returning the fallback.
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setCallback(_callback);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			// Any Exception is logged and null is returned. This includes a failed
 			// deserialization, a ClassCastException when the id maps to an object of another type,
 			// and an error from the setter.
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Returns the current callback converted to an int by SerializationHelper, or 0 after a logged
	 * Exception.
	 */
	public static int getCallback___FindCustomResponseMessagesCallback(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCallback result = calleeObj.getCallback();
			return SerializationHelper.serialize(result, int.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return 0;
		}
	}
	
	/**
	 * messageIds is a serialized String array that is decoded into a String[] before it is handed
	 * to addMessageIds; setMessageIds below decodes the same way but passes the array to
	 * setMessageIds.
	 */
	public static String addMessageIds___FindCustomResponseMessagesCommand_String(long objectID, String messageIds)
	{
		try {
			final String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.addMessageIds(_messageIds);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	public static String setMessageIds___FindCustomResponseMessagesCommand_String(long objectID, String messageIds)
	{
		try {
			final String[] _messageIds = SerializationHelper.deserialize(messageIds, new TypeToken<String[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setMessageIds(_messageIds);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Reads the ids back as a String[] and serializes the whole array into one String for the
	 * caller.
	 */
	public static String getMessageIds___String(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final String[] result = calleeObj.getMessageIds();
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * The start date crosses the boundary as a long and is turned into a java.util.Date by
	 * SerializationHelper before setStartDate; getStartDate below does the reverse conversion with
	 * long.class.
	 */
	public static String setStartDate___FindCustomResponseMessagesCommand_Date(long objectID, long start)
	{
		try {
			final java.util.Date _start = SerializationHelper.deserialize(start, new TypeToken<java.util.Date>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setStartDate(_start);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Returns the start Date converted to a long, or 0 after a logged Exception.
	 */
	public static long getStartDate___Date(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final java.util.Date result = calleeObj.getStartDate();
			return SerializationHelper.serialize(result, long.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return 0;
		}
	}
	
	/**
	 * Uses the same long-to-Date conversion as setStartDate, applied to the end date.
	 */
	public static String setEndDate___FindCustomResponseMessagesCommand_Date(long objectID, long end)
	{
		try {
			final java.util.Date _end = SerializationHelper.deserialize(end, new TypeToken<java.util.Date>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setEndDate(_end);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Returns the end Date converted to a long, or 0 after a logged Exception.
	 */
	public static long getEndDate___Date(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final java.util.Date result = calleeObj.getEndDate();
			return SerializationHelper.serialize(result, long.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return 0;
		}
	}
	
	/**
	 * The sort descriptor arrives as a String and is decoded into a SortDescriptor; getSortBy
	 * below serializes it back to a String.
	 */
	public static String setSortBy___FindCustomResponseMessagesCommand_SortDescriptor(long objectID, String sortDescriptor)
	{
		try {
			final SortDescriptor _sortDescriptor = SerializationHelper.deserialize(sortDescriptor, new TypeToken<SortDescriptor>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setSortBy(_sortDescriptor);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	public static String getSortBy___SortDescriptor(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final SortDescriptor result = calleeObj.getSortBy();
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * The group descriptor arrives as a String and is decoded into a GroupDescriptor before
	 * setGroupBy; getGroupBy serializes it back the same way.
	 */
	public static String setGroupBy___FindCustomResponseMessagesCommand_GroupDescriptor(long objectID, String groupDescriptor)
	{
		try {
			final GroupDescriptor _groupDescriptor = SerializationHelper.deserialize(groupDescriptor, new TypeToken<GroupDescriptor>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setGroupBy(_groupDescriptor);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	public static String getGroupBy___GroupDescriptor(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final GroupDescriptor result = calleeObj.getGroupBy();
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * The offset needs no decoding because the int is passed through as is; only the returned
	 * command goes through SerializationHelper.
	 */
	public static String setOffset___FindCustomResponseMessagesCommand_int(long objectID, int offset)
	{
		try {
			final int _offset = offset;
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setOffset(_offset);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * The int from getOffset is returned directly, without serialization, so a stored offset of 0
	 * and a logged failure both give 0.
	 */
	public static int getOffset___int(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final int result = calleeObj.getOffset();
			return result;	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return 0;
		}
	}
	
	/**
	 * Like setOffset, the int limit is passed through unchanged.
	 */
	public static String setLimit___FindCustomResponseMessagesCommand_int(long objectID, int limit)
	{
		try {
			final int _limit = limit;
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setLimit(_limit);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Returns the stored limit directly; 0 is also the value returned after a logged Exception.
	 */
	public static int getLimit___int(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final int result = calleeObj.getLimit();
			return result;	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return 0;
		}
	}
	
	/**
	 * sourceTypes is a serialized AddressType array passed as a String, while the per-type id
	 * methods below take a single AddressType as an int. The two forms go through
	 * SerializationHelper with different argument types.
	 */
	public static String addSourceTypes___FindCustomResponseMessagesCommand_AddressType(long objectID, String sourceTypes)
	{
		try {
			final AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.addSourceTypes(_sourceTypes);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Decodes the array the same way as addSourceTypes but hands it to setSourceTypes.
	 */
	public static String setSourceTypes___FindCustomResponseMessagesCommand_AddressType(long objectID, String sourceTypes)
	{
		try {
			final AddressType[] _sourceTypes = SerializationHelper.deserialize(sourceTypes, new TypeToken<AddressType[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setSourceTypes(_sourceTypes);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Reads the source types as an AddressType[] and returns the whole array serialized into one
	 * String.
	 */
	public static String getSourceTypes___AddressType(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final AddressType[] result = calleeObj.getSourceTypes();
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Takes one address type as an int and a serialized String array of ids. Both are decoded
	 * before the lookup and passed together to addSourceIds.
	 */
	public static String addSourceIds___FindCustomResponseMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds)
	{
		try {
			final AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>() { });
			final String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.addSourceIds(_sourceType, _sourceIds);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Same decoding as addSourceIds; the type and id array go to setSourceIds instead.
	 */
	public static String setSourceIds___FindCustomResponseMessagesCommand_AddressType_String(long objectID, int sourceType, String sourceIds)
	{
		try {
			final AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>() { });
			final String[] _sourceIds = SerializationHelper.deserialize(sourceIds, new TypeToken<String[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setSourceIds(_sourceType, _sourceIds);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Decodes the int sourceType, reads the ids the command returns for that type, and serializes
	 * them into one String.
	 */
	public static String getSourceIds___String_AddressType(long objectID, int sourceType)
	{
		try {
			final AddressType _sourceType = SerializationHelper.deserialize(sourceType, new TypeToken<AddressType>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final String[] result = calleeObj.getSourceIds(_sourceType);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * The target methods mirror the source ones above: arrays of AddressType travel as Strings,
	 * and a single AddressType travels as an int.
	 */
	public static String addTargetTypes___FindCustomResponseMessagesCommand_AddressType(long objectID, String targetTypes)
	{
		try {
			final AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.addTargetTypes(_targetTypes);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	public static String setTargetTypes___FindCustomResponseMessagesCommand_AddressType(long objectID, String targetTypes)
	{
		try {
			final AddressType[] _targetTypes = SerializationHelper.deserialize(targetTypes, new TypeToken<AddressType[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setTargetTypes(_targetTypes);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	public static String getTargetTypes___AddressType(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final AddressType[] result = calleeObj.getTargetTypes();
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Decodes the target type and the String array of ids, then passes both to addTargetIds.
	 */
	public static String addTargetIds___FindCustomResponseMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds)
	{
		try {
			final AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>() { });
			final String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.addTargetIds(_targetType, _targetIds);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	public static String setTargetIds___FindCustomResponseMessagesCommand_AddressType_String(long objectID, int targetType, String targetIds)
	{
		try {
			final AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>() { });
			final String[] _targetIds = SerializationHelper.deserialize(targetIds, new TypeToken<String[]>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setTargetIds(_targetType, _targetIds);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Decodes the int targetType and returns the ids for that type serialized into one String.
	 */
	public static String getTargetIds___String_AddressType(long objectID, int targetType)
	{
		try {
			final AddressType _targetType = SerializationHelper.deserialize(targetType, new TypeToken<AddressType>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final String[] result = calleeObj.getTargetIds(_targetType);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Nothing is returned, so an Exception thrown by execute or by the lookup is only logged and
	 * the caller gets no signal from this method.
	 */
	public static void execute___Void(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			calleeObj.execute();;  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
		}
	}
	
	/**
	 * The CallbackContext arrives as a String and is decoded before setCallbackContext;
	 * getCallbackContext below serializes it back to a String.
	 */
	public static String setCallbackContext___FindCustomResponseMessagesCommand_CallbackContext(long objectID, String callbackContext)
	{
		try {
			final CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>() { });
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final FindCustomResponseMessagesCommand result = calleeObj.setCallbackContext(_callbackContext);
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	public static String getCallbackContext___CallbackContext(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			final CallbackContext result = calleeObj.getCallbackContext();
			return SerializationHelper.serialize(result, String.class);  	
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return null;
		}
	}
	
	/**
	 * Unlike the other methods, the failure path here returns the exception itself. An empty
	 * string means validate completed without throwing; any other value is the exception as
	 * produced by serializeThrownException.
	 */
	public static String validate___void(long objectID)
	{
		try {
			final FindCustomResponseMessagesCommand calleeObj = (FindCustomResponseMessagesCommand)ObjectManager.getObject(objectID);
			assert (calleeObj != null);
			calleeObj.validate();  	
			// The empty string is the success marker, kept apart from the failure value returned
			// in the catch.
			return "";
 		} catch (Exception ex) {
 			LogUtil.e("Exception:", ex);
			return SerializationHelper.serializeThrownException(ex);
		}
	}
}

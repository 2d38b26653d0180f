/*
 * Exposes a FindCustomRequestMessagesCommand held in ObjectManager to foreign code through static
 * methods that take and return only primitives and strings. Each method looks up the target from
 * its objectID, converts incoming arguments with SerializationHelper, forwards the call, and
 * serializes the outcome into a String, int or long. Setters and adders return the command they
 * got back in serialized form, and getters return the stored value in wire form. execute___Void
 * runs the configured command and reports failures only to the log. validate___void is the one
 * method that hands a failure back to the caller as a string.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindCustomRequestMessagesCallback;
import galnofen.android.messaging.FindCustomRequestMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no fields. Every method finds the command again through ObjectManager, so all state lives
 * in the command object itself.
 */
public class FindCustomRequestMessagesCommandBridge {
    /**
     * The callback arrives as an int, and SerializationHelper turns it into a callback proxy
     * before the command is looked up. A malformed value therefore fails in the deserialize step,
     * and setCallback is never reached.
     */
    public static String setCallback___FindCustomRequestMessagesCommand_FindCustomRequestMessagesCallback(
            long objectID, int callback)

    {
        // Any exception in the try ends up in the catch below. That includes a ClassCastException
        // when objectID maps to another type and a NullPointerException when it maps to nothing.
        try {
            FindCustomRequestMessagesCallbackProxy _callback = SerializationHelper
                    .deserialize(callback,
                            new TypeToken<FindCustomRequestMessagesCallbackProxy>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            // The assert fires only when the JVM runs with assertions enabled. Otherwise a null
            // lookup shows up as a NullPointerException on the next call and is caught.
            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setCallback(_callback);

            // The command returned by setCallback is serialized to a String, so the caller gets
            // the command back rather than a status flag.
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            // Failures are logged but not rethrown, so the foreign caller sees only the null
            // returned below.
            LogUtil.e("Exception:", e);
        }

        // Reached only after an exception. null is the failure result for every String-returning
        // method in this class except validate___void.
        return null;
    }

    /**
     * Works in the opposite direction to setCallback: the stored callback is serialized to an int,
     * the same primitive type setCallback accepts.
     */
    public static int getCallback___FindCustomRequestMessagesCallback(
            long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCallback result = calleeObj
                    .getCallback();

            return SerializationHelper.serialize(result, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        // On failure the result is 0, so a caller that sees 0 cannot tell from this value alone
        // whether the lookup failed.
        return 0;
    }

    /**
     * The whole id list travels as one serialized string. It is decoded into a String[] before the
     * command is looked up, so a decode error leaves the command untouched.
     */
    public static String addMessageIds___FindCustomRequestMessagesCommand_String(
            long objectID, String messageIds)

    {
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds,
                    new TypeToken<String[]>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            // The decoded array is passed as it is. How ids already present are handled is decided
            // inside addMessageIds.
            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .addMessageIds(_messageIds);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Same decoding and lookup as addMessageIds___FindCustomRequestMessagesCommand_String,
     * differing only in calling setMessageIds on the command.
     */
    public static String setMessageIds___FindCustomRequestMessagesCommand_String(
            long objectID, String messageIds)

    {
        try {
            String[] _messageIds = SerializationHelper.deserialize(messageIds,
                    new TypeToken<String[]>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setMessageIds(_messageIds);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Needs nothing beyond objectID. The String[] from the command is serialized into a single
     * string, so three ids come back as one string value.
     */
    public static String getMessageIds___String(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            java.lang.String[] result = calleeObj.getMessageIds();

            // Here String.class is the wire type, not the element type: the whole array becomes
            // one string.
            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * The start date crosses the bridge as a long, and SerializationHelper rebuilds a
     * java.util.Date from it. getStartDate___Date does the reverse with long.class.
     */
    public static String setStartDate___FindCustomRequestMessagesCommand_Date(
            long objectID, long start)

    {
        try {
            java.util.Date _start = SerializationHelper.deserialize(start,
                    new TypeToken<java.util.Date>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setStartDate(_start);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Returns the stored start date serialized to a long. On failure it returns 0 from the
     * fallback below instead.
     */
    public static long getStartDate___Date(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            java.util.Date result = calleeObj.getStartDate();

            return SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        // 0 marks failure here, as it does in the other long and int getters of this class.
        return 0;
    }

    /**
     * Mirrors the start-date setter: a long is turned into a Date and passed to setEndDate.
     * Nothing here compares it with the start date.
     */
    public static String setEndDate___FindCustomRequestMessagesCommand_Date(
            long objectID, long end)

    {
        try {
            java.util.Date _end = SerializationHelper.deserialize(end,
                    new TypeToken<java.util.Date>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setEndDate(_end);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Uses the same Date-to-long conversion as getStartDate___Date, applied to the end date.
     */
    public static long getEndDate___Date(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            java.util.Date result = calleeObj.getEndDate();

            return SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }

    /**
     * Unlike the dates, the sort descriptor arrives as a string and is rebuilt through a TypeToken
     * for SortDescriptor.
     */
    public static String setSortBy___FindCustomRequestMessagesCommand_SortDescriptor(
            long objectID, String sortDescriptor)

    {
        try {
            galnofen.android.messaging.SortDescriptor _sortDescriptor = SerializationHelper
                    .deserialize(sortDescriptor,
                            new TypeToken<galnofen.android.messaging.SortDescriptor>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setSortBy(_sortDescriptor);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * The sort descriptor is serialized back to a string, with null on failure.
     */
    public static String getSortBy___SortDescriptor(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.SortDescriptor result = calleeObj
                    .getSortBy();

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * The group descriptor follows the same string round trip as the sort descriptor.
     */
    public static String setGroupBy___FindCustomRequestMessagesCommand_GroupDescriptor(
            long objectID, String groupDescriptor)

    {
        try {
            galnofen.android.messaging.GroupDescriptor _groupDescriptor = SerializationHelper
                    .deserialize(groupDescriptor,
                            new TypeToken<galnofen.android.messaging.GroupDescriptor>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setGroupBy(_groupDescriptor);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    public static String getGroupBy___GroupDescriptor(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.GroupDescriptor result = calleeObj
                    .getGroupBy();

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * offset is a plain int, so it is used directly with no SerializationHelper step. For example,
     * 20 from the caller reaches setOffset as 20.
     */
    public static String setOffset___FindCustomRequestMessagesCommand_int(
            long objectID, int offset)

    {
        try {
            int _offset = offset;

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setOffset(_offset);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Unlike most getters here, the int from getOffset is returned raw rather than passed through
     * SerializationHelper.
     */
    public static int getOffset___int(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            int result = calleeObj.getOffset();

            return result;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        // A failure returns 0, which is also a possible real offset, so a returned 0 does not by
        // itself show success.
        return 0;
    }

    /**
     * limit is passed through unchanged, like offset. Whether 0 or a negative value is accepted is
     * left to setLimit.
     */
    public static String setLimit___FindCustomRequestMessagesCommand_int(
            long objectID, int limit)

    {
        try {
            int _limit = limit;

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setLimit(_limit);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Returns the limit raw. 0 also serves as the failure result.
     */
    public static int getLimit___int(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            int result = calleeObj.getLimit();

            return result;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }

    /**
     * Source types come as one serialized AddressType array. The single AddressType taken by the
     * id methods below comes as an int instead.
     */
    public static String addSourceTypes___FindCustomRequestMessagesCommand_AddressType(
            long objectID, String sourceTypes)

    {
        try {
            galnofen.android.messaging.AddressType[] _sourceTypes = SerializationHelper
                    .deserialize(sourceTypes,
                            new TypeToken<galnofen.android.messaging.AddressType[]>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .addSourceTypes(_sourceTypes);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Uses the same array decoding as
     * addSourceTypes___FindCustomRequestMessagesCommand_AddressType, then calls setSourceTypes.
     */
    public static String setSourceTypes___FindCustomRequestMessagesCommand_AddressType(
            long objectID, String sourceTypes)

    {
        try {
            galnofen.android.messaging.AddressType[] _sourceTypes = SerializationHelper
                    .deserialize(sourceTypes,
                            new TypeToken<galnofen.android.messaging.AddressType[]>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setSourceTypes(_sourceTypes);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * The AddressType array from the command is serialized back into one string.
     */
    public static String getSourceTypes___AddressType(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.AddressType[] result = calleeObj
                    .getSourceTypes();

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Two arguments are decoded in order, the int address type and then the id array, both before
     * the lookup. A failure in either leaves the command unchanged, because addSourceIds is never
     * called.
     */
    public static String addSourceIds___FindCustomRequestMessagesCommand_AddressType_String(
            long objectID, int sourceType, String sourceIds)

    {
        try {
            galnofen.android.messaging.AddressType _sourceType = SerializationHelper
                    .deserialize(sourceType,
                            new TypeToken<galnofen.android.messaging.AddressType>() {
                            });

            String[] _sourceIds = SerializationHelper.deserialize(sourceIds,
                    new TypeToken<String[]>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            // The whole id array is passed together with the one address type decoded above.
            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .addSourceIds(_sourceType, _sourceIds);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Same two-step decoding as
     * addSourceIds___FindCustomRequestMessagesCommand_AddressType_String, followed by
     * setSourceIds.
     */
    public static String setSourceIds___FindCustomRequestMessagesCommand_AddressType_String(
            long objectID, int sourceType, String sourceIds)

    {
        try {
            galnofen.android.messaging.AddressType _sourceType = SerializationHelper
                    .deserialize(sourceType,
                            new TypeToken<galnofen.android.messaging.AddressType>() {
                            });

            String[] _sourceIds = SerializationHelper.deserialize(sourceIds,
                    new TypeToken<String[]>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setSourceIds(_sourceType, _sourceIds);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Unlike the other getters, this one needs an argument. The int sourceType is decoded to an
     * AddressType before the lookup, and the resulting String[] is serialized to one string.
     */
    public static String getSourceIds___String_AddressType(long objectID,
            int sourceType)

    {
        try {
            galnofen.android.messaging.AddressType _sourceType = SerializationHelper
                    .deserialize(sourceType,
                            new TypeToken<galnofen.android.messaging.AddressType>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            java.lang.String[] result = calleeObj.getSourceIds(_sourceType);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Target types use the same array-in-a-string encoding as the source types.
     */
    public static String addTargetTypes___FindCustomRequestMessagesCommand_AddressType(
            long objectID, String targetTypes)

    {
        try {
            galnofen.android.messaging.AddressType[] _targetTypes = SerializationHelper
                    .deserialize(targetTypes,
                            new TypeToken<galnofen.android.messaging.AddressType[]>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .addTargetTypes(_targetTypes);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Decodes the same way as addTargetTypes___FindCustomRequestMessagesCommand_AddressType, but
     * calls setTargetTypes.
     */
    public static String setTargetTypes___FindCustomRequestMessagesCommand_AddressType(
            long objectID, String targetTypes)

    {
        try {
            galnofen.android.messaging.AddressType[] _targetTypes = SerializationHelper
                    .deserialize(targetTypes,
                            new TypeToken<galnofen.android.messaging.AddressType[]>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setTargetTypes(_targetTypes);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * The target type array is serialized to one string, with null on failure.
     */
    public static String getTargetTypes___AddressType(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.AddressType[] result = calleeObj
                    .getTargetTypes();

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Same order as the source-id adder: int target type, then id array, then lookup, then
     * addTargetIds.
     */
    public static String addTargetIds___FindCustomRequestMessagesCommand_AddressType_String(
            long objectID, int targetType, String targetIds)

    {
        try {
            galnofen.android.messaging.AddressType _targetType = SerializationHelper
                    .deserialize(targetType,
                            new TypeToken<galnofen.android.messaging.AddressType>() {
                            });

            String[] _targetIds = SerializationHelper.deserialize(targetIds,
                    new TypeToken<String[]>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .addTargetIds(_targetType, _targetIds);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Works like addTargetIds___FindCustomRequestMessagesCommand_AddressType_String, but calls
     * setTargetIds.
     */
    public static String setTargetIds___FindCustomRequestMessagesCommand_AddressType_String(
            long objectID, int targetType, String targetIds)

    {
        try {
            galnofen.android.messaging.AddressType _targetType = SerializationHelper
                    .deserialize(targetType,
                            new TypeToken<galnofen.android.messaging.AddressType>() {
                            });

            String[] _targetIds = SerializationHelper.deserialize(targetIds,
                    new TypeToken<String[]>() {
                    });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setTargetIds(_targetType, _targetIds);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Decodes targetType from its int form, then returns the ids for it as one serialized string.
     */
    public static String getTargetIds___String_AddressType(long objectID,
            int targetType)

    {
        try {
            galnofen.android.messaging.AddressType _targetType = SerializationHelper
                    .deserialize(targetType,
                            new TypeToken<galnofen.android.messaging.AddressType>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            java.lang.String[] result = calleeObj.getTargetIds(_targetType);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Returns nothing, so the caller cannot learn from this call whether execute threw. Any
     * exception is visible only in the log.
     */
    public static void execute___Void(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            // execute is called directly, without validate. Validation is exposed separately
            // through validate___void.
            calleeObj.execute();

            return;
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        // Reached only after a logged exception. Both paths return nothing.
        return;
    }

    /**
     * callbackContext is a serialized string, and it is rebuilt into a CallbackContext before the
     * lookup.
     */
    public static String setCallbackContext___FindCustomRequestMessagesCommand_CallbackContext(
            long objectID, String callbackContext)

    {
        try {
            galnofen.android.CallbackContext _callbackContext = SerializationHelper
                    .deserialize(callbackContext,
                            new TypeToken<galnofen.android.CallbackContext>() {
                            });

            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.messaging.FindCustomRequestMessagesCommand result = calleeObj
                    .setCallbackContext(_callbackContext);

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * The CallbackContext is serialized back to a string, with null on failure.
     */
    public static String getCallbackContext___CallbackContext(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            galnofen.android.CallbackContext result = calleeObj
                    .getCallbackContext();

            return SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }

    /**
     * Reports failure differently from the rest of the class: success is signalled by the empty
     * string and failure by a serialized exception.
     */
    public static String validate___void(long objectID)

    {
        try {
            FindCustomRequestMessagesCommand calleeObj = (FindCustomRequestMessagesCommand) ObjectManager
                    .getObject(objectID);

            assert calleeObj != null;

            // validate produces no value; all that matters is whether it throws.
            calleeObj.validate();

            return "";
        } catch (Exception e) {
            // The exception is logged as elsewhere, but here it is also returned to the caller.
            LogUtil.e("Exception:", e);

            // serializeThrownException turns the caught exception into the returned string. Lookup
            // failures, cast failures and failed validation all reach the caller this way.
            return SerializationHelper
                    .serializeThrownException(e);
        }
    }
}

/*
 * Exposes a FindStatusMessagesCommand to callers that can pass only primitives and strings, and
 * names the command by a long object id. Every method takes the same path: it decodes incoming
 * arguments with SerializationHelper, fetches the command through ObjectManager.getObject, calls
 * the matching command method, and encodes any result back into a String, int or long. The class
 * holds no state of its own; the command object kept by ObjectManager is the only shared state.
 * Exceptions are caught and logged, and the caller gets a default value instead, except from
 * validate, which returns the exception in serialized form.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.FindStatusMessagesCallback;
import galnofen.android.messaging.FindStatusMessagesCommand;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * FindStatusMessagesCommandBridge, part of the messaging package.
 */
public class FindStatusMessagesCommandBridge {


    /**
     * Turns the int handle in callback into a FindStatusMessagesCallbackProxy and installs it on
     * the command. It returns the command that setCallback hands back, serialized as a String, or
     * null if any step fails.
     */
    public static String setCallback___FindStatusMessagesCommand_FindStatusMessagesCallback(long __objectID, int callback){
        String result = null;
        try {
            // The anonymous TypeToken subclass keeps the full type at runtime, which a plain Class
            // literal cannot do for generic or array types; the same pattern is used for each
            // decoded parameter below.
            final TypeToken<FindStatusMessagesCallbackProxy> param1Type = new TypeToken<FindStatusMessagesCallbackProxy>(){};
            // Arguments are decoded before the command is looked up, so a bad handle ends the call
            // before the command is touched.
            FindStatusMessagesCallbackProxy param1 = SerializationHelper.deserialize(callback, param1Type);

            // The cast throws ClassCastException if the id maps to an object of another type; the
            // catch block below handles it like any other failure.
            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            // The assert runs only when the JVM is started with -ea; without that, a null lookup
            // shows up as a NullPointerException on the next call and is logged by the catch
            // block.
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setCallback(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            // The exception is logged and not rethrown, so nothing crosses the bridge and the
            // caller sees only the initial null.
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Reverse of setCallback: it serializes the command's current callback to an int handle, the
     * same kind of value setCallback accepts. It returns 0 on failure.
     */
    public static int getCallback___FindStatusMessagesCallback(long __objectID){
        int result = 0;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCallback __returnValue = __calleeObj.getCallback();

            // int.class is itself typed Class<Integer>, so the primitive target can be requested
            // while the variable keeps a boxed type argument.
            final Class<Integer> __returnType = int.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Decodes messageIds from one serialized String into a String array and passes the whole array
     * to addMessageIds in a single call. The returned command is serialized back to a String, or
     * the method returns null on failure.
     */
    public static String addMessageIds___FindStatusMessagesCommand_String(long __objectID, String messageIds){
        String result = null;
        try {
            final TypeToken<String[]> param1Type = new TypeToken<String[]>(){};
            String[] param1 = SerializationHelper.deserialize(messageIds, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.addMessageIds(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Same flow as the add variant but calls setMessageIds; the ids again arrive together as one
     * serialized string, not one per call.
     */
    public static String setMessageIds___FindStatusMessagesCommand_String(long __objectID, String messageIds){
        String result = null;
        try {
            final TypeToken<String[]> param1Type = new TypeToken<String[]>(){};
            String[] param1 = SerializationHelper.deserialize(messageIds, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setMessageIds(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Serializes the String[] from getMessageIds with String.class as the target, so the caller
     * receives the ids encoded in one String, or null if lookup or serialization throws.
     */
    public static String getMessageIds___String(long __objectID){
        String result = null;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            String[] __returnValue = __calleeObj.getMessageIds();

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * The start date crosses the bridge as a long and SerializationHelper rebuilds it into a Date
     * before setStartDate is called.
     */
    public static String setStartDate___FindStatusMessagesCommand_Date(long __objectID, long start){
        String result = null;
        try {
            final TypeToken<Date> param1Type = new TypeToken<Date>(){};
            Date param1 = SerializationHelper.deserialize(start, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setStartDate(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Mirror of setStartDate: it serializes the command's Date to a long using long.class. Any
     * exception leaves the initial 0L as the result.
     */
    public static long getStartDate___Date(long __objectID){
        long result = 0L;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            Date __returnValue = __calleeObj.getStartDate();

            final Class<Long> __returnType = long.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Works like setStartDate for the other end of the range; no check here compares the end with
     * the start.
     */
    public static String setEndDate___FindStatusMessagesCommand_Date(long __objectID, long end){
        String result = null;
        try {
            final TypeToken<Date> param1Type = new TypeToken<Date>(){};
            Date param1 = SerializationHelper.deserialize(end, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setEndDate(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Returns the end date encoded as a long, or 0L when the lookup, the getter or serialization
     * throws.
     */
    public static long getEndDate___Date(long __objectID){
        long result = 0L;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            Date __returnValue = __calleeObj.getEndDate();

            final Class<Long> __returnType = long.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * The SortDescriptor arrives as a serialized String and is decoded through a TypeToken into
     * the object that setSortBy takes.
     */
    public static String setSortBy___FindStatusMessagesCommand_SortDescriptor(long __objectID, String sortDescriptor){
        String result = null;
        try {
            final TypeToken<SortDescriptor> param1Type = new TypeToken<SortDescriptor>(){};
            SortDescriptor param1 = SerializationHelper.deserialize(sortDescriptor, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setSortBy(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Encodes the command's SortDescriptor back into a String; the result is null if the lookup or
     * serialization fails.
     */
    public static String getSortBy___SortDescriptor(long __objectID){
        String result = null;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            SortDescriptor __returnValue = __calleeObj.getSortBy();

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Same decode, look up and forward sequence as setSortBy, applied to a GroupDescriptor.
     */
    public static String setGroupBy___FindStatusMessagesCommand_GroupDescriptor(long __objectID, String groupDescriptor){
        String result = null;
        try {
            final TypeToken<GroupDescriptor> param1Type = new TypeToken<GroupDescriptor>(){};
            GroupDescriptor param1 = SerializationHelper.deserialize(groupDescriptor, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setGroupBy(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Serializes the command's GroupDescriptor to a String, with null as the failure value.
     */
    public static String getGroupBy___GroupDescriptor(long __objectID){
        String result = null;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            GroupDescriptor __returnValue = __calleeObj.getGroupBy();

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * The int offset needs no decoding and goes straight to setOffset; only the returned command
     * is serialized.
     */
    public static String setOffset___FindStatusMessagesCommand_int(long __objectID, int offset){
        String result = null;
        try {
            int param1 = offset;

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setOffset(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Unlike the object getters, this returns the int from getOffset directly, with no
     * serialization step.
     */
    public static int getOffset___int(long __objectID){
        int result = 0;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            result = __calleeObj.getOffset();

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
            // Any exception, including a failed lookup or cast, gives the caller 0.
            result = 0;
        }
        return result;
    }

    /**
     * Passes limit through unchanged like setOffset; no range check happens here, so negative or
     * zero values reach the command as given.
     */
    public static String setLimit___FindStatusMessagesCommand_int(long __objectID, int limit){
        String result = null;
        try {
            int param1 = limit;

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setLimit(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Returns the raw int from getLimit, or 0 if anything throws.
     */
    public static int getLimit___int(long __objectID){
        int result = 0;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            result = __calleeObj.getLimit();

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
            result = 0;
        }
        return result;
    }

    /**
     * Decodes a serialized AddressType array and forwards all of its entries to addSourceTypes in
     * one call.
     */
    public static String addSourceTypes___FindStatusMessagesCommand_AddressType(long __objectID, String sourceTypes){
        String result = null;
        try {
            final TypeToken<AddressType[]> param1Type = new TypeToken<AddressType[]>(){};
            AddressType[] param1 = SerializationHelper.deserialize(sourceTypes, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.addSourceTypes(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Identical decoding to addSourceTypes, but the array goes to setSourceTypes.
     */
    public static String setSourceTypes___FindStatusMessagesCommand_AddressType(long __objectID, String sourceTypes){
        String result = null;
        try {
            final TypeToken<AddressType[]> param1Type = new TypeToken<AddressType[]>(){};
            AddressType[] param1 = SerializationHelper.deserialize(sourceTypes, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setSourceTypes(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Encodes the AddressType array from getSourceTypes into one String.
     */
    public static String getSourceTypes___AddressType(long __objectID){
        String result = null;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            AddressType[] __returnValue = __calleeObj.getSourceTypes();

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Takes the address type as an int and the ids as a serialized String. Each is decoded
     * separately, into an AddressType and a String array, and both go to addSourceIds together.
     */
    public static String addSourceIds___FindStatusMessagesCommand_AddressType_String(long __objectID, int sourceType, String sourceIds){
        String result = null;
        try {
            final TypeToken<AddressType> param1Type = new TypeToken<AddressType>(){};
            // Both parameters are decoded before the lookup, so if either decode throws,
            // addSourceIds is never called.
            AddressType param1 = SerializationHelper.deserialize(sourceType, param1Type);
            final TypeToken<String[]> param2Type = new TypeToken<String[]>(){};
            String[] param2 = SerializationHelper.deserialize(sourceIds, param2Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.addSourceIds(param1, param2);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Same two-part decoding as addSourceIds, but forwards to setSourceIds.
     */
    public static String setSourceIds___FindStatusMessagesCommand_AddressType_String(long __objectID, int sourceType, String sourceIds){
        String result = null;
        try {
            final TypeToken<AddressType> param1Type = new TypeToken<AddressType>(){};
            AddressType param1 = SerializationHelper.deserialize(sourceType, param1Type);
            final TypeToken<String[]> param2Type = new TypeToken<String[]>(){};
            String[] param2 = SerializationHelper.deserialize(sourceIds, param2Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setSourceIds(param1, param2);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * The int sourceType is decoded into an AddressType and passed to getSourceIds, so it selects
     * which ids come back, serialized as one String.
     */
    public static String getSourceIds___String_AddressType(long __objectID, int sourceType){
        String result = null;
        try {
            final TypeToken<AddressType> param1Type = new TypeToken<AddressType>(){};
            AddressType param1 = SerializationHelper.deserialize(sourceType, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            String[] __returnValue = __calleeObj.getSourceIds(param1);

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Target-side counterpart of addSourceTypes: it decodes an AddressType array from targetTypes
     * and forwards it to addTargetTypes.
     */
    public static String addTargetTypes___FindStatusMessagesCommand_AddressType(long __objectID, String targetTypes){
        String result = null;
        try {
            final TypeToken<AddressType[]> param1Type = new TypeToken<AddressType[]>(){};
            AddressType[] param1 = SerializationHelper.deserialize(targetTypes, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.addTargetTypes(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Decodes the same kind of AddressType array but hands it to setTargetTypes.
     */
    public static String setTargetTypes___FindStatusMessagesCommand_AddressType(long __objectID, String targetTypes){
        String result = null;
        try {
            final TypeToken<AddressType[]> param1Type = new TypeToken<AddressType[]>(){};
            AddressType[] param1 = SerializationHelper.deserialize(targetTypes, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setTargetTypes(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Serializes the AddressType array from getTargetTypes into a String, or returns null on
     * failure.
     */
    public static String getTargetTypes___AddressType(long __objectID){
        String result = null;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            AddressType[] __returnValue = __calleeObj.getTargetTypes();

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Decodes the int targetType into an AddressType and targetIds into a String array, then
     * passes both to addTargetIds.
     */
    public static String addTargetIds___FindStatusMessagesCommand_AddressType_String(long __objectID, int targetType, String targetIds){
        String result = null;
        try {
            final TypeToken<AddressType> param1Type = new TypeToken<AddressType>(){};
            AddressType param1 = SerializationHelper.deserialize(targetType, param1Type);
            final TypeToken<String[]> param2Type = new TypeToken<String[]>(){};
            String[] param2 = SerializationHelper.deserialize(targetIds, param2Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.addTargetIds(param1, param2);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Same argument handling as addTargetIds, forwarded to setTargetIds.
     */
    public static String setTargetIds___FindStatusMessagesCommand_AddressType_String(long __objectID, int targetType, String targetIds){
        String result = null;
        try {
            final TypeToken<AddressType> param1Type = new TypeToken<AddressType>(){};
            AddressType param1 = SerializationHelper.deserialize(targetType, param1Type);
            final TypeToken<String[]> param2Type = new TypeToken<String[]>(){};
            String[] param2 = SerializationHelper.deserialize(targetIds, param2Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setTargetIds(param1, param2);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * The decoded targetType chooses which ids getTargetIds returns; the array comes back encoded
     * as one String.
     */
    public static String getTargetIds___String_AddressType(long __objectID, int targetType){
        String result = null;
        try {
            final TypeToken<AddressType> param1Type = new TypeToken<AddressType>(){};
            AddressType param1 = SerializationHelper.deserialize(targetType, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            String[] __returnValue = __calleeObj.getTargetIds(param1);

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Runs the command. Because the method is void and exceptions are only logged, a caller learns
     * nothing here about whether execute failed.
     */
    public static void execute___Void(long __objectID){
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            __calleeObj.execute();

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }

    /**
     * Unlike setCallback, the context arrives as a serialized String and is decoded directly into
     * a CallbackContext, not into a proxy.
     */
    public static String setCallbackContext___FindStatusMessagesCommand_CallbackContext(long __objectID, String callbackContext){
        String result = null;
        try {
            final TypeToken<CallbackContext> param1Type = new TypeToken<CallbackContext>(){};
            CallbackContext param1 = SerializationHelper.deserialize(callbackContext, param1Type);

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            FindStatusMessagesCommand __returnValue = __calleeObj.setCallbackContext(param1);
            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Serializes the command's CallbackContext to a String, with null on failure.
     */
    public static String getCallbackContext___CallbackContext(long __objectID){
        String result = null;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            CallbackContext __returnValue = __calleeObj.getCallbackContext();

            final Class<String> __returnType = String.class;
            result = SerializationHelper.serialize(__returnValue, __returnType);

        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }


    /**
     * The one method here that reports failure to the caller: an empty String means validate
     * returned normally. Otherwise the result is whatever serializeThrownException makes of the
     * exception.
     */
    public static String validate___void(long __objectID){
        String result = null;
        try {

            final FindStatusMessagesCommand __calleeObj = (FindStatusMessagesCommand) ObjectManager.getObject(__objectID);
            assert (__calleeObj != null);

            __calleeObj.validate();
            // Set only after validate returns, so reaching this line is what marks success.
            result = "";
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
            // Any exception is reported this way, including a failed lookup or cast, not just
            // errors raised by validate.
            result = SerializationHelper.serializeThrownException(ex);
        }
        return result;
    }


}

/*
 * Lets a caller outside Java drive a RestoreVirtualGoodsCommand that ObjectManager holds under a
 * numeric handle, using static methods that take and return strings. Each method looks up the
 * command by handle and casts it. Incoming values are deserialized with Gson type tokens, and
 * outgoing objects are serialized through SerializationHelper. Failures are logged, and most
 * methods then return null. validate instead returns the serialized exception, and execute hands
 * the command to ThreadHelper rather than running it inline.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.CallbackContext;
import galnofen.android.virtualgood.RestoreVirtualGoodsCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import galnofen.bridgehelper.ThreadHelper;
import com.google.gson.reflect.TypeToken;

public class RestoreVirtualGoodsCommandBridge {
	public static void execute___Void(long objectID) {
		try {
			final RestoreVirtualGoodsCommand calleeObj = (RestoreVirtualGoodsCommand)ObjectManager.getObject(objectID);
			// The assert is checked only when assertions are enabled. With a missing handle,
			// calleeObj stays null and the failure surfaces later, when the Runnable calls
			// execute().
			assert(calleeObj != null);
			
			// The command is wrapped in a Runnable and given to ThreadHelper, so this method has
			// no result and learns nothing about what execute() does once scheduled.
			ThreadHelper.runOnUiThreadASync(new Runnable() {
				@Override
				public void run() {
					calleeObj.execute();
				}
			});
		} catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
	}

	public static String setCallbackContext___RestoreVirtualGoodsCommand_CallbackContext(long objectID, String callbackContext) {
		try {
			// The anonymous TypeToken subclass records the full target type so the deserializer
			// knows to build a CallbackContext from the text.
			CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			RestoreVirtualGoodsCommand calleeObj = (RestoreVirtualGoodsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			RestoreVirtualGoodsCommand result = calleeObj.setCallbackContext(_callbackContext);
			
			// The caller receives the serialized command that setCallbackContext returned, not a
			// live Java reference.
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getCallbackContext___CallbackContext(long objectID) {
		try {
			RestoreVirtualGoodsCommand calleeObj = (RestoreVirtualGoodsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			CallbackContext result = calleeObj.getCallbackContext();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String validate___void(long objectID) {
		try{
			RestoreVirtualGoodsCommand calleeObj = (RestoreVirtualGoodsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			calleeObj.validate();
			
			// An empty string means validation passed. Any exception is returned as serialized
			// text, so the caller can read the reason instead of getting a bare null.
			return "";
		} catch(Exception e) {
            LogUtil.e("Exception:", e);
			return SerializationHelper.serializeThrownException(e);
        }
	}

}

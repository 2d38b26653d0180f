/*
 * Lets the host build and inspect a command that sends a virtual item bundle message, addressing
 * the command by its ObjectManager id. Each static function fetches the command, calls one getter,
 * setter, validate or execute on it, and converts the result for the host. Strings and longs cross
 * unchanged, while objects such as bundles, JSON cargo, contexts and returned commands go through
 * SerializationHelper. Exceptions are caught in every function: validate returns them serialized,
 * functions returning String give null, and getExpiry gives 0. The setters return a command, so a
 * host can set text, cargo, expiry and context in turn before calling validate and then execute.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.SendVirtualItemBundleMessageCommand;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendVirtualItemBundleMessageCommandBridge {
	
	/* SendVirtualItemBundleMessageCommand getVirtualItemBundle(void): VirtualItemBundle, Throws: Exception */
	public static String getVirtualItemBundle___VirtualItemBundle(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			// With assertions off, an unknown id gives a null calleeObj and a NullPointerException
			// on the next call, which the catch turns into a null response.
			assert(calleeObj != null);
			
			VirtualItemBundle result = 
				calleeObj.getVirtualItemBundle();
			
			// The bundle is returned as a serialized string, so the host receives a copy in text
			// form, not an object id.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand setText(String text): SendVirtualItemBundleMessageCommand, Throws: Exception */
	public static String setText___SendVirtualItemBundleMessageCommand_String(long objectID, String text) {
		String response = null;
		try {
			// Plain strings pass across the bridge as they are, so the text needs no
			// deserialization.
			String _text = 
				(String)text;
			
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SendVirtualItemBundleMessageCommand result = 
				calleeObj.setText(_text);
			
			// The command returned by setText is serialized and returned to the host.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand getText(void): String, Throws: Exception */
	public static String getText___String(long objectID) {
		// The text goes back as-is, not through SerializationHelper; null here can mean either a
		// command with no text or a failed lookup.
		String result = null;
		try {
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			result = 
				(String)calleeObj.getText();
			
			
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			result = null; 
		} 
		
		return (String)result;
	}
	/* SendVirtualItemBundleMessageCommand setCargo(JSONObject cargo): SendVirtualItemBundleMessageCommand, Throws: Exception */
	public static String setCargo___SendVirtualItemBundleMessageCommand_JSONObject(long objectID, String cargo) {
		String response = null;
		try {
			// Cargo comes in as a JSON string and is rebuilt into a JSONObject through the
			// helper's TypeToken overload before the command is fetched.
			JSONObject _cargo = 
				SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});
			
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SendVirtualItemBundleMessageCommand result = 
				calleeObj.setCargo(_cargo);
			
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand getCargo(void): JSONObject, Throws: Exception */
	public static String getCargo___JSONObject(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			JSONObject result = 
				calleeObj.getCargo();
			
			// The cargo is serialized back to a string; a null result means the lookup or
			// serialization threw.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand setExpiry(Date expiry): SendVirtualItemBundleMessageCommand, Throws: Exception */
	public static String setExpiry___SendVirtualItemBundleMessageCommand_Date(long objectID, long expiry) {
		String response = null;
		try {
			// For the Date overload the host passes a long, which SerializationHelper converts
			// into a Date; the host side must produce the long in the form the helper expects.
			Date _expiry = 
				SerializationHelper.deserialize(expiry, new TypeToken<Date>(){});
			
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SendVirtualItemBundleMessageCommand result = 
				calleeObj.setExpiry(_expiry);
			
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand setExpiry(long expiry): SendVirtualItemBundleMessageCommand, Throws: Exception */
	public static String setExpiry___SendVirtualItemBundleMessageCommand_long(long objectID, long expiry) {
		String response = null;
		try {
			// For the long overload the value goes unchanged to setExpiry(long), so the host can
			// skip the Date conversion.
			long _expiry = 
				(long)expiry;
			
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SendVirtualItemBundleMessageCommand result = 
				calleeObj.setExpiry(_expiry);
			
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand getExpiry(void): long, Throws: Exception */
	public static long getExpiry___long(long objectID) {
		// 0 doubles as the failure value, so a stored expiry of 0 and a failed call look the same
		// to the host.
		long result = 0;
		try {
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			result = 
				(long)calleeObj.getExpiry();
			
			
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			result = 0; 
		} 
		
		return (long)result;
	}
	/* SendVirtualItemBundleMessageCommand validate(void): void, Throws: Exception */
	public static String validate___void(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			calleeObj.validate();
			
			// An empty string means validate passed; a non-empty string from the catch describes
			// why it failed.
			response = "";
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			// Validation failures are returned serialized, so the host can inspect them; execute
			// and the getters only return null.
			response = SerializationHelper.serializeThrownException(e);
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand execute(void): VirtualItemBundleMessage, Throws: Exception */
	public static String execute___VirtualItemBundleMessage(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			VirtualItemBundleMessage result = 
				calleeObj.execute();
			
			// execute yields the message it produced, serialized for the host; if it throws, null
			// is returned and the cause stays in the log.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand setCallbackContext(CallbackContext callbackContext): SendVirtualItemBundleMessageCommand, Throws: Exception */
	public static String setCallbackContext___SendVirtualItemBundleMessageCommand_CallbackContext(long objectID, String callbackContext) {
		String response = null;
		try {
			// The context string is deserialized before the lookup, so a malformed context fails
			// before the command is changed.
			CallbackContext _callbackContext = 
				SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SendVirtualItemBundleMessageCommand result = 
				calleeObj.setCallbackContext(_callbackContext);
			
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleMessageCommand getCallbackContext(void): CallbackContext, Throws: Exception */
	public static String getCallbackContext___CallbackContext(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleMessageCommand calleeObj = (SendVirtualItemBundleMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			CallbackContext result = 
				calleeObj.getCallbackContext();
			
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}

}

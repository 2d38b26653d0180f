/*
 * Gives the host read access to a status message held by ObjectManager, plus a way to start
 * acknowledging it. Each static function fetches the message by id and calls one method on it.
 * Text passes back as a plain string, while cargo, the acknowledgment and the send-acknowledgment
 * command are serialized. Any exception is logged and produces null, so the host sees only that
 * the call failed. The command returned by sendAcknowledgment is serialized here, and this class
 * does not execute it.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.SendStatusAcknowledgmentCommand;
import galnofen.android.messaging.StatusAcknowledgment;
import galnofen.android.messaging.StatusMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class StatusMessageBridge {
	
	/* StatusMessage getText(void): String, Throws: Exception */
	public static String getText___String(long objectID) {
		// Null is returned both when the message has no text and when the lookup fails.
		String result = null;
		try {
			StatusMessage calleeObj = (StatusMessage)ObjectManager.getObject(objectID);
			// With assertions off, an unknown id gives a null calleeObj, and the next call throws
			// a NullPointerException that is caught.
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
	/* StatusMessage getText(String defaultString): String, Throws: Exception */
	public static String getText___String_String(long objectID, String defaultString) {
		String result = null;
		try {
			// The default string is passed unchanged to getText(String), which decides when to use
			// it; a bridge failure still gives null, not the default.
			String _defaultString = 
				(String)defaultString;
			
			StatusMessage calleeObj = (StatusMessage)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			result = 
				(String)calleeObj.getText(_defaultString);
			
			
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			result = null; 
		} 
		
		return (String)result;
	}
	/* StatusMessage getCargo(void): JSONObject, Throws: Exception */
	public static String getCargo___JSONObject(long objectID) {
		String response = null;
		try {
			StatusMessage calleeObj = (StatusMessage)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			JSONObject result = 
				calleeObj.getCargo();
			
			// The cargo is serialized to a JSON string; a null response covers both a failure and
			// any result the helper maps to null.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* StatusMessage sendAcknowledgment(String acknowledgmentType): SendStatusAcknowledgmentCommand, Throws: Exception */
	public static String sendAcknowledgment___SendStatusAcknowledgmentCommand_String(long objectID, String acknowledgmentType) {
		String response = null;
		try {
			// The acknowledgment type is forwarded as a plain string; the bridge does not check
			// it.
			String _acknowledgmentType = 
				(String)acknowledgmentType;
			
			StatusMessage calleeObj = (StatusMessage)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SendStatusAcknowledgmentCommand result = 
				calleeObj.sendAcknowledgment(_acknowledgmentType);
			
			// The command is serialized for the host instead of being registered with
			// ObjectManager, so no id comes back for it.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* StatusMessage getAcknowledgment(void): StatusAcknowledgment, Throws: Exception */
	public static String getAcknowledgment___StatusAcknowledgment(long objectID) {
		String response = null;
		try {
			StatusMessage calleeObj = (StatusMessage)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			StatusAcknowledgment result = 
				calleeObj.getAcknowledgment();
			
			// The acknowledgment attached to the message is returned serialized; the host treats
			// null as a failure.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}

}

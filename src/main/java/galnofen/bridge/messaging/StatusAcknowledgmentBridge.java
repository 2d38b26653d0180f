/*
 * Lets the host create a status acknowledgment and read back the message it belongs to. The
 * constructor function deserializes the JSON and the status message from strings, builds the
 * acknowledgment, registers it with ObjectManager and returns the id wrapped by
 * serializeAsBridgeResult. Construction failures come back as a serialized exception, while
 * getMessage signals failure only with null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.StatusAcknowledgment;
import galnofen.android.messaging.StatusMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class StatusAcknowledgmentBridge {
	
	
	/* StatusAcknowledgment StatusAcknowledgment(JSONObject json, StatusMessage message): StatusAcknowledgment, Throws: Exception */
	public static String StatusAcknowledgment____JSONObject_StatusMessage(String json, String message) {
		String response = null;
		try {
			// Both inputs are rebuilt before the constructor runs, so a malformed string fails
			// without registering anything.
			JSONObject _json = 
				SerializationHelper.deserialize(json, new TypeToken<JSONObject>(){});
			
			StatusMessage _message = 
				SerializationHelper.deserialize(message, new TypeToken<StatusMessage>(){});
			
			StatusAcknowledgment calleeObj = new StatusAcknowledgment(_json, _message); 
			long _result = ObjectManager.retainObject(calleeObj);
			// The id is wrapped as a bridge result, so one string carries either the new id or,
			// from the catch, the exception.
			response = SerializationHelper.serializeAsBridgeResult(_result);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = SerializationHelper.serializeThrownException(e);
		} 
		
		return response;
	}
	/* StatusAcknowledgment getMessage(void): StatusMessage, Throws: Exception */
	public static String getMessage___StatusMessage(long objectID) {
		String response = null;
		try {
			StatusAcknowledgment calleeObj = (StatusAcknowledgment)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			StatusMessage result = 
				calleeObj.getMessage();
			
			// The message goes back serialized, not as an id, so the host gets its own copy in
			// text form.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}

}

/*
 * Wraps the two static entry points of StatusMessages for the host, with no object id involved.
 * send deserializes the target address from a string, passes the text unchanged and returns the
 * resulting command serialized. find returns a serialized search command. Both functions log any
 * exception and return null, so the host can only tell that the call failed, not why.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FindStatusMessagesCommand;
import galnofen.android.messaging.SendStatusMessageCommand;
import galnofen.android.messaging.SendableAddress;
import galnofen.android.messaging.StatusMessages;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class StatusMessagesBridge {
	
	
	/* StatusMessages send(SendableAddress targetAddress, String text): SendStatusMessageCommand, Throws: Exception */
	public static String send___SendStatusMessageCommand_SendableAddress_String(String targetAddress, String text) {
		String response = null;
		try {
			// The address is rebuilt before StatusMessages.send is called, so a malformed address
			// string fails before any command is created.
			SendableAddress _targetAddress = 
				SerializationHelper.deserialize(targetAddress, new TypeToken<SendableAddress>(){});
			
			String _text = 
				(String)text;
			
			SendStatusMessageCommand result = 
				StatusMessages.send(_targetAddress, _text); 
			
			// The send command is returned serialized, not executed, so nothing is sent by this
			// call itself.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* StatusMessages find(void): FindStatusMessagesCommand, Throws: Exception */
	public static String find___FindStatusMessagesCommand() {
		String response = null;
		try {
			FindStatusMessagesCommand result = 
				StatusMessages.find(); 
			
			// The find command is returned serialized; a null response means creating or
			// serializing it threw.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}

}

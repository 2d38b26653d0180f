/*
 * Exposes a SendCustomRequestAcknowledgmentCommand, kept in ObjectManager under a long id, to
 * non-Java callers. Each static method fetches the command, invokes one method and returns the
 * outcome serialized to a String. String inputs such as the cargo or callback context are
 * deserialized before the lookup. Setters return the serialized command that the setter returned.
 * All methods log exceptions: validate reports failures as a serialized exception, and the others
 * return null.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.CustomRequestAcknowledgment;
import galnofen.android.messaging.SendCustomRequestAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendCustomRequestAcknowledgmentCommandBridge
{
	public static java.lang.String setCargo___SendCustomRequestAcknowledgmentCommand_JSONObject(long objectID, java.lang.String cargo)
	{
		try
		{
			// Conversion comes first, so bad cargo is rejected before the stored command is
			// fetched or changed.
			JSONObject cargo__converted = SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});
			SendCustomRequestAcknowledgmentCommand calleeObj = (SendCustomRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
			// This only runs when assertions are enabled. Otherwise a missing object throws a
			// NullPointerException on the next line, and the method returns null.
			assert(calleeObj != null);
			SendCustomRequestAcknowledgmentCommand returnValue = calleeObj.setCargo(cargo__converted);
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static java.lang.String validate___void(long objectID)
	{
		try
		{
			SendCustomRequestAcknowledgmentCommand calleeObj = (SendCustomRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
			// An empty result means validate() passed. A thrown exception is serialized and
			// returned instead, so this method does not use null for failure.
			return "";
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return SerializationHelper.serializeThrownException(e);
		}
	}
	
	public static java.lang.String execute___CustomRequestAcknowledgment(long objectID)
	{
		try
		{
			SendCustomRequestAcknowledgmentCommand calleeObj = (SendCustomRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			CustomRequestAcknowledgment returnValue = calleeObj.execute();
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static java.lang.String setCallbackContext___SendCustomRequestAcknowledgmentCommand_CallbackContext(long objectID, java.lang.String callbackContext)
	{
		try
		{
			// The callback context arrives as a string and is deserialized before the command
			// lookup.
			CallbackContext callbackContext__converted = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			SendCustomRequestAcknowledgmentCommand calleeObj = (SendCustomRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			SendCustomRequestAcknowledgmentCommand returnValue = calleeObj.setCallbackContext(callbackContext__converted);
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static java.lang.String getCallbackContext___CallbackContext(long objectID)
	{
		try
		{
			SendCustomRequestAcknowledgmentCommand calleeObj = (SendCustomRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			CallbackContext returnValue = calleeObj.getCallbackContext();
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
}

/*
 * Lets non-Java callers drive a SendCustomAcknowledgmentCommand that ObjectManager holds under a
 * long id. Each static method looks the command up, calls one of its methods and returns the
 * result serialized to a String. String arguments are deserialized first. The two setters return
 * the serialized command that setCargo or setCallbackContext hands back. Every method catches and
 * logs exceptions: validate returns a serialized exception, and the others return null.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.CustomAcknowledgment;
import galnofen.android.messaging.SendCustomAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendCustomAcknowledgmentCommandBridge
{
	public static String setCargo___SendCustomAcknowledgmentCommand_JSONObject(long objectID, java.lang.String cargo)
	{
		try
		{
			// The cargo is deserialized before the lookup, so malformed cargo fails without
			// touching the stored command.
			JSONObject cargo__converted = SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});
			SendCustomAcknowledgmentCommand calleeObj = (SendCustomAcknowledgmentCommand)ObjectManager.getObject(objectID);
			// assert only checks when assertions are enabled. Otherwise a missing object shows up
			// as a NullPointerException on the next call, which the catch turns into a null
			// result.
			assert(calleeObj != null);
			SendCustomAcknowledgmentCommand returnValue = calleeObj.setCargo(cargo__converted);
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
			SendCustomAcknowledgmentCommand calleeObj = (SendCustomAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
			// An empty string means validate() threw nothing. On failure the caller gets whatever
			// serializeThrownException produces, rather than the null the other methods return.
			return "";
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return SerializationHelper.serializeThrownException(e);
		}
	}
	
	public static java.lang.String execute___CustomAcknowledgment(long objectID)
	{
		try
		{
			SendCustomAcknowledgmentCommand calleeObj = (SendCustomAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			CustomAcknowledgment returnValue = calleeObj.execute();
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static java.lang.String setCallbackContext___SendCustomAcknowledgmentCommand_CallbackContext(long objectID, java.lang.String callbackContext)
	{
		try
		{
			// As with the cargo, the context is converted before the command is fetched, and the
			// command returned by the setter is serialized back.
			CallbackContext callbackContext__converted = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			SendCustomAcknowledgmentCommand calleeObj = (SendCustomAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			SendCustomAcknowledgmentCommand returnValue = calleeObj.setCallbackContext(callbackContext__converted);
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
			SendCustomAcknowledgmentCommand calleeObj = (SendCustomAcknowledgmentCommand)ObjectManager.getObject(objectID);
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

/*
 * Forwards calls from outside Java onto a SendCustomMessageCommand stored in ObjectManager, with
 * one static method per command method, each addressed by a long object id. Inputs are converted
 * before the lookup, and object results are serialized to String. Exceptions are logged and
 * replaced by a fallback: null for string results, 0 for getExpiry, and a serialized exception for
 * validate. The expiry can be set from a long either through a Date conversion or directly,
 * matching the two setExpiry overloads on the command.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.CustomMessage;
import galnofen.android.messaging.SendCustomMessageCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendCustomMessageCommandBridge
{
	public static java.lang.String getBody___JSONObject(long objectID)
	{
		try
		{
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
			// With assertions disabled this check is skipped, and a missing command causes a
			// NullPointerException that the catch turns into null.
			assert(calleeObj != null);
			JSONObject returnValue = calleeObj.getBody();
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static java.lang.String setExpiry___SendCustomMessageCommand_Date(long objectID, long expiry)
	{
		try
		{
			// Although the parameter is a long, this variant has SerializationHelper build a Date
			// from it and calls the Date overload of setExpiry. A conversion error happens before
			// the command is looked up.
			Date expiry__converted = SerializationHelper.deserialize(expiry, new TypeToken<Date>(){});
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			SendCustomMessageCommand returnValue = calleeObj.setExpiry(expiry__converted);
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static java.lang.String setExpiry___SendCustomMessageCommand_long(long objectID, long expiry)
	{
		try
		{
			// This variant hands the long straight to the long overload of setExpiry, with no
			// conversion.
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			SendCustomMessageCommand returnValue = calleeObj.setExpiry(expiry);
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static long getExpiry___long(long objectID)
	{
		try
		{
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			// The primitive is returned as is, unlike the serialized object results elsewhere in
			// this class.
			return calleeObj.getExpiry();
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			// A failed lookup or call yields 0, the same value a stored expiry of 0 would give.
			return 0;
		}
	}
	
	public static java.lang.String validate___void(long objectID)
	{
		try
		{
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
			// An empty string means validate() threw nothing. The catch returns the serialized
			// exception instead of null.
			return "";
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return SerializationHelper.serializeThrownException(e);
		}
	}
	
	public static java.lang.String execute___CustomMessage(long objectID)
	{
		try
		{
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			CustomMessage returnValue = calleeObj.execute();
			return SerializationHelper.serialize(returnValue, java.lang.String.class);
		}
		catch(Exception e)
		{
			LogUtil.e("Exception:", e);
			return null;
		}
	}
	
	public static java.lang.String setCallbackContext___SendCustomMessageCommand_CallbackContext(long objectID, java.lang.String callbackContext)
	{
		try
		{
			// The context string is deserialized before the lookup, and the command returned by
			// setCallbackContext is serialized for the caller.
			CallbackContext callbackContext__converted = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			SendCustomMessageCommand returnValue = calleeObj.setCallbackContext(callbackContext__converted);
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
			SendCustomMessageCommand calleeObj = (SendCustomMessageCommand)ObjectManager.getObject(objectID);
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

/*
 * Lets a foreign caller drive a FindInstalledAppsCommand kept in ObjectManager, using static
 * methods keyed by the command's long object ID. Each method fetches and casts the command,
 * invokes one method on it, and converts the result through SerializationHelper into a String, int
 * or boolean. A callback argument is an int handle that becomes a FindInstalledAppsCallbackProxy.
 * A context argument is a String that becomes a CallbackContext. Exceptions are logged instead of
 * propagated, so failures appear as null, 0, false or a serialized exception from validate.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.FindInstalledAppsCallback;
import galnofen.android.membership.FindInstalledAppsCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindInstalledAppsCommandBridge
{
	/**
	 * Serializes the command's Member to a String. The result stays null when anything in the try
	 * block throws.
	 */
	public static String getMember___Member(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			// Assertions are usually disabled at run time, so a null object more often surfaces as
			// a NullPointerException from getMember(), which is caught and logged.
			assert(calleeObj != null);
			Member returnVal = calleeObj.getMember();

			// Serialize return value
			$$_returnvalue_$$ = SerializationHelper.serialize(returnVal, String.class);
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}

		// Return to caller
		return $$_returnvalue_$$;
	}
	
	/**
	 * Returns "" when validate() completes. When it throws, returns the String that
	 * serializeThrownException makes from the exception, so callers test for the empty string
	 * rather than for null.
	 */
	public static String validate___void(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		// This flag, not the return variable, decides the result, so a success never returns the
		// null initial value.
		boolean $$_noerror_$$ = true;
		
		try
		{	
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
		}
		catch (Exception ex)
		{
			LogUtil.e("Exception:", ex);
			$$_returnvalue_$$ = SerializationHelper.serializeThrownException(ex);
			$$_noerror_$$ = false;
		}

		// Return to caller
		return ($$_noerror_$$) ? "" : $$_returnvalue_$$;
	}
	
	/**
	 * Runs the command for its side effects only. Any exception is logged, and the caller gets no
	 * success or error signal.
	 */
	public static void execute___Void(long objectID) 
	{
		try
		{	
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.execute();
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}
	}
	
	/**
	 * Turns the int handle into a FindInstalledAppsCallbackProxy before calling setCallback, then
	 * serializes the command it returns. Null comes back if deserialization, lookup or the setter
	 * fails.
	 */
	public static String setCallback___FindInstalledAppsCommand_FindInstalledAppsCallback(long objectID, int callback) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			FindInstalledAppsCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindInstalledAppsCallbackProxy>(){});
			
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindInstalledAppsCommand returnVal = calleeObj.setCallback(_callback);

			// Serialize return value
			$$_returnvalue_$$ = SerializationHelper.serialize(returnVal, String.class);
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}

		// Return to caller
		return $$_returnvalue_$$;
	}
	
	/**
	 * Converts the registered callback back to an int handle. 0 is returned both on failure and
	 * when nothing was serialized.
	 */
	public static int getCallback___FindInstalledAppsCallback(long objectID) 
	{
		int $$_returnvalue_$$ = 0;
		
		try
		{	
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindInstalledAppsCallback returnVal = calleeObj.getCallback();

			// Serialize return value
			$$_returnvalue_$$ = SerializationHelper.serialize(returnVal, int.class);
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}

		// Return to caller
		return $$_returnvalue_$$;
	}
	
	/**
	 * Forwards the flag to the command and serializes the FindInstalledAppsCommand that the setter
	 * returns; null on failure.
	 */
	public static String setInvokeAllCallbacks___FindInstalledAppsCommand_boolean(long objectID,boolean invokeAllCallbacks) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			boolean _invokeAllCallbacks = invokeAllCallbacks;
			
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindInstalledAppsCommand returnVal = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);

			// Serialize return value
			$$_returnvalue_$$ = SerializationHelper.serialize(returnVal, String.class);
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}

		// Return to caller
		return $$_returnvalue_$$;
	}
	
	/**
	 * A thrown exception leaves the result false, which is indistinguishable from the command
	 * reporting false.
	 */
	public static boolean isInvokeAllCallbacks___boolean(long objectID) 
	{
		boolean $$_returnvalue_$$ = false;
		
		try
		{	
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			boolean returnVal = calleeObj.isInvokeAllCallbacks();

			$$_returnvalue_$$ = returnVal;
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}

		// Return to caller
		return $$_returnvalue_$$;
	}
	
	/**
	 * Deserializes the String into a CallbackContext first. If that fails, the command is not
	 * touched and null is returned.
	 */
	public static String setCallbackContext___FindInstalledAppsCommand_CallbackContext(long objectID, String callbackContext) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindInstalledAppsCommand returnVal = calleeObj.setCallbackContext(_callbackContext);

			// Serialize return value
			$$_returnvalue_$$ = SerializationHelper.serialize(returnVal, String.class);
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}

		// Return to caller
		return $$_returnvalue_$$;
	}
	
	/**
	 * Serializes the command's current CallbackContext to a String, or returns null on failure.
	 */
	public static String getCallbackContext___CallbackContext(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			// Get callee
			FindInstalledAppsCommand calleeObj = (FindInstalledAppsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			CallbackContext returnVal = calleeObj.getCallbackContext();

			// Serialize return value
			$$_returnvalue_$$ = SerializationHelper.serialize(returnVal, String.class);
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}

		// Return to caller
		return $$_returnvalue_$$;
	}
	
}

/*
 * Lets a foreign caller drive a FindMemberCommunitiesCommand stored in ObjectManager, using static
 * methods that take its long object ID. Each method looks up and casts the command, calls one of
 * its getters, setters, validate or execute, and returns the result as a String, int or boolean
 * produced by SerializationHelper. Callbacks cross as int handles deserialized into
 * FindMemberCommunitiesCallbackProxy, and contexts as strings deserialized with a TypeToken. Every
 * method catches Exception and logs it, so errors come back as default values, except in validate,
 * which returns them in serialized form.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.FindMemberCommunitiesCallback;
import galnofen.android.membership.FindMemberCommunitiesCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindMemberCommunitiesCommandBridge
{
	/**
	 * Returns the command's Member serialized to a String. If the lookup, the cast, getMember() or
	 * serialize throws, the result remains null.
	 */
	public static String getMember___Member(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
			// With assertions off, this line does nothing and a null callee throws a
			// NullPointerException on the next call. The catch below logs it.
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
	 * Encodes the outcome in the string: "" on success, or the text from serializeThrownException
	 * when validate() or the lookup throws.
	 */
	public static String validate___void(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		// Kept apart from the return value so that success is reported as "" rather than null.
		boolean $$_noerror_$$ = true;
		
		try
		{	
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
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
	 * Has no return value, so lookup or execute() failures are visible only in the log.
	 */
	public static void execute___Void(long objectID) 
	{
		try
		{	
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.execute();
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}
	}
	
	/**
	 * Deserializes the int handle into a FindMemberCommunitiesCallbackProxy, installs it with
	 * setCallback, and serializes the FindMemberCommunitiesCommand that call returns. Returns null
	 * if any step throws.
	 */
	public static String setCallback___FindMemberCommunitiesCommand_FindMemberCommunitiesCallback(long objectID, int callback) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			FindMemberCommunitiesCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindMemberCommunitiesCallbackProxy>(){});
			
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindMemberCommunitiesCommand returnVal = calleeObj.setCallback(_callback);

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
	 * Serializes the current callback to an int handle. Because the result starts at 0, a failure
	 * also yields 0.
	 */
	public static int getCallback___FindMemberCommunitiesCallback(long objectID) 
	{
		int $$_returnvalue_$$ = 0;
		
		try
		{	
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindMemberCommunitiesCallback returnVal = calleeObj.getCallback();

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
	 * Follows the same pattern as setCallback: the flag goes to the setter, and the returned
	 * command is serialized to a String, or null on error.
	 */
	public static String setInvokeAllCallbacks___FindMemberCommunitiesCommand_boolean(long objectID,boolean invokeAllCallbacks) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			boolean _invokeAllCallbacks = invokeAllCallbacks;
			
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindMemberCommunitiesCommand returnVal = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);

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
	 * Returns the command's flag, or false when the lookup or call throws, so false alone does not
	 * confirm the setting.
	 */
	public static boolean isInvokeAllCallbacks___boolean(long objectID) 
	{
		boolean $$_returnvalue_$$ = false;
		
		try
		{	
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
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
	 * The String is deserialized into a CallbackContext before the command is looked up. A bad
	 * context therefore skips the setter and returns null.
	 */
	public static String setCallbackContext___FindMemberCommunitiesCommand_CallbackContext(long objectID, String callbackContext) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindMemberCommunitiesCommand returnVal = calleeObj.setCallbackContext(_callbackContext);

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
	 * Returns the command's CallbackContext as a serialized String, or null when any step throws.
	 */
	public static String getCallbackContext___CallbackContext(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			// Get callee
			FindMemberCommunitiesCommand calleeObj = (FindMemberCommunitiesCommand)ObjectManager.getObject(objectID);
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

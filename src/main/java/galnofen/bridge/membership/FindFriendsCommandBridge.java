/*
 * Lets a foreign caller drive a FindFriendsCommand that is stored in ObjectManager, using static
 * methods that take the command's long object ID. Each method looks the command up, calls one of
 * its methods, and returns the result as a String, int or boolean by way of SerializationHelper,
 * so only flat values cross the boundary. Callbacks arrive as int handles and are deserialized
 * into FindFriendsCallbackProxy. Callback contexts arrive as strings. Exceptions are caught and
 * logged rather than rethrown, so the caller sees null, 0, false or, for validate, a serialized
 * exception.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.FindFriendsCallback;
import galnofen.android.membership.FindFriendsCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindFriendsCommandBridge
{
	/**
	 * Returns the command's Member in serialized String form, or the initial null when the lookup,
	 * the cast, the call or the serialization throws.
	 */
	public static String getMember___Member(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
			// This check only runs when assertions are enabled. Otherwise a missing object shows
			// up as a NullPointerException on the next line, which the catch logs.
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
	 * Reports a validation failure as a value instead of a throw. The empty string means
	 * validate() returned normally; otherwise the caller gets what serializeThrownException built
	 * from the caught exception.
	 */
	public static String validate___void(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		// Success is tracked separately, so a clean run returns "" rather than the null starting
		// value.
		boolean $$_noerror_$$ = true;
		
		try
		{	
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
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
	 * Any exception from the lookup or from execute() is only logged, so the caller learns nothing
	 * here about whether the command started.
	 */
	public static void execute___Void(long objectID) 
	{
		try
		{	
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.execute();
		}
		catch (Exception ex)
		{
			
			LogUtil.e("Exception:", ex);
		}
	}
	
	/**
	 * The callback comes in as an int handle and is deserialized into a FindFriendsCallbackProxy
	 * before the command sees it. The FindFriendsCommand that setCallback returns is serialized to
	 * a String; null means some step threw.
	 */
	public static String setCallback___FindFriendsCommand_FindFriendsCallback(long objectID, int callback) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			FindFriendsCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindFriendsCallbackProxy>(){});
			
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindFriendsCommand returnVal = calleeObj.setCallback(_callback);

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
	 * Does the reverse of setCallback by serializing the stored callback to an int handle. A
	 * failure leaves the result at 0, so 0 doubles as the error value.
	 */
	public static int getCallback___FindFriendsCallback(long objectID) 
	{
		int $$_returnvalue_$$ = 0;
		
		try
		{	
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindFriendsCallback returnVal = calleeObj.getCallback();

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
	 * Has the same set-then-serialize shape as setCallback, with the boolean passed through
	 * unchanged.
	 */
	public static String setInvokeAllCallbacks___FindFriendsCommand_boolean(long objectID,boolean invokeAllCallbacks) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			boolean _invokeAllCallbacks = invokeAllCallbacks;
			
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindFriendsCommand returnVal = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);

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
	 * false is both the default and the failure value, so the caller cannot tell a failed lookup
	 * from a real false.
	 */
	public static boolean isInvokeAllCallbacks___boolean(long objectID) 
	{
		boolean $$_returnvalue_$$ = false;
		
		try
		{	
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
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
	 * The context is deserialized from its String form with a TypeToken before the setter runs. If
	 * that throws, the setter is skipped and null is returned.
	 */
	public static String setCallbackContext___FindFriendsCommand_CallbackContext(long objectID, String callbackContext) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindFriendsCommand returnVal = calleeObj.setCallbackContext(_callbackContext);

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
	 * Returns the command's CallbackContext serialized to a String, or null if any step throws.
	 */
	public static String getCallbackContext___CallbackContext(long objectID) 
	{
		String $$_returnvalue_$$ = null;
		
		try
		{	
			// Get callee
			FindFriendsCommand calleeObj = (FindFriendsCommand)ObjectManager.getObject(objectID);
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

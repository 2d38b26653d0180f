/*
 * Exposes an UpdateCommunityProfileCommand held in ObjectManager through static methods that take
 * and return only IDs, primitives and strings. Each method looks the command up by objectID, casts
 * it, and makes one getter, setter, validate or execute call on it. It then converts the result
 * with SerializationHelper. Setters that return the command serialize that returned command to a
 * string, so chained calls also come back as strings. Exceptions do not leave these methods: each
 * one is logged, and the method returns null, 0 or false in place of a result, or, for validate,
 * the serialized exception.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.Community;
import galnofen.android.membership.CommunityProfile;
import galnofen.android.membership.UpdateCommunityProfileCallback;
import galnofen.android.membership.UpdateCommunityProfileCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class UpdateCommunityProfileCommandBridge {

			
	public static String getCommunity___Community(long objectID) {
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	// If getObject returns null and assertions are on, this throws AssertionError, which catch
	// (Exception) does not handle. With assertions off, the next call throws NullPointerException
	// instead, which is caught and logged.
	assert (calleeObj != null);
	Community result = calleeObj.getCommunity();
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static String getCommunityProfile___CommunityProfile(long objectID) {
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	CommunityProfile result = calleeObj.getCommunityProfile();
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static String validate___void(long objectID) {
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	calleeObj.validate();
	// An empty string signals success, while a failed validation returns the thrown exception
	// serialized by SerializationHelper, so any non-empty result means validate threw.
	return "";
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
	return SerializationHelper.serializeThrownException(_e_);
}
	}
			
	/**
	 * No value comes back, so an exception from execute is only logged and the caller cannot see
	 * it.
	 */
	public static void execute___Void(long objectID) {
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	calleeObj.execute();
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
	}
			
	public static String setCallback___UpdateCommunityProfileCommand_UpdateCommunityProfileCallback(long objectID, int callback) {
	 try {
	// SerializationHelper turns the int handle back into an UpdateCommunityProfileCallbackProxy
	// before the command is looked up, so a bad handle fails before setCallback runs.
	UpdateCommunityProfileCallbackProxy _callback = SerializationHelper.deserialize( callback , new TypeToken<UpdateCommunityProfileCallbackProxy>(){});
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	UpdateCommunityProfileCommand result = calleeObj.setCallback( _callback);
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static int getCallback___UpdateCommunityProfileCallback(long objectID) {
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	UpdateCommunityProfileCallback result = calleeObj.getCallback();
		// The callback goes back out as an int handle, the reverse of setCallback; 0 is returned
		// after any exception.
		return SerializationHelper.serialize(result, int.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return 0;
	}
			
	public static String setInvokeAllCallbacks___UpdateCommunityProfileCommand_boolean(long objectID, boolean invokeAllCallbacks) {
		final boolean _invokeAllCallbacks = (invokeAllCallbacks == true);
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	UpdateCommunityProfileCommand result = calleeObj.setInvokeAllCallbacks( _invokeAllCallbacks);
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static boolean isInvokeAllCallbacks___boolean(long objectID) {
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	boolean result = calleeObj.isInvokeAllCallbacks();
		return result;
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
// After an exception false is returned, which the caller cannot tell apart from a real false.
return false;
	}
			
	public static String setCallbackContext___UpdateCommunityProfileCommand_CallbackContext(long objectID, String callbackContext) {
	 try {
	// The context arrives as a serialized string and is rebuilt as a CallbackContext; the command
	// returned by setCallbackContext is serialized back to a string.
	CallbackContext _callbackContext = SerializationHelper.deserialize( callbackContext , new TypeToken<CallbackContext>(){});
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	UpdateCommunityProfileCommand result = calleeObj.setCallbackContext( _callbackContext);
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static String getCallbackContext___CallbackContext(long objectID) {
	 try {
	UpdateCommunityProfileCommand calleeObj = (UpdateCommunityProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	CallbackContext result = calleeObj.getCallbackContext();
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}

}

/*
 * Lets code outside Java drive an UpdateMemberProfileCommand stored in ObjectManager, through
 * static methods that take an object ID plus primitives or strings. Each method resolves and casts
 * the command by ID, makes a single call on it, and returns the result through
 * SerializationHelper. The callback travels as an int handle and the callback context as a string.
 * A caught exception is logged and turned into null, 0 or false, except in validate, which reports
 * it as a serialized string.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.MemberProfile;
import galnofen.android.membership.UpdateMemberProfileCallback;
import galnofen.android.membership.UpdateMemberProfileCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class UpdateMemberProfileCommandBridge {

			
	public static String getMemberProfile___MemberProfile(long objectID) {
	 try {
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	// If getObject returns null and assertions are on, this assertion throws AssertionError, which
	// bypasses the catch (Exception). With assertions off, the call below throws
	// NullPointerException, which is logged and yields null.
	assert (calleeObj != null);
	MemberProfile result = calleeObj.getMemberProfile();
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static String validate___void(long objectID) {
	 try {
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	calleeObj.validate();
	// An empty string means validate passed; any other string is the serialized exception it
	// threw.
	return "";
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
	return SerializationHelper.serializeThrownException(_e_);
}
	}
			
	/**
	 * An exception from execute is logged and goes no further, since nothing is returned.
	 */
	public static void execute___Void(long objectID) {
	 try {
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	calleeObj.execute();
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
	}
			
	public static String setCallback___UpdateMemberProfileCommand_UpdateMemberProfileCallback(long objectID, int callback) {
	 try {
	// The callback handle is deserialized first, so an invalid handle is logged and returns null
	// without touching the command.
	UpdateMemberProfileCallbackProxy _callback = SerializationHelper.deserialize( callback , new TypeToken<UpdateMemberProfileCallbackProxy>(){});
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	UpdateMemberProfileCommand result = calleeObj.setCallback( _callback);
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static int getCallback___UpdateMemberProfileCallback(long objectID) {
	 try {
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	UpdateMemberProfileCallback result = calleeObj.getCallback();
		// Mirrors setCallback by sending the current callback back as an int handle, or 0 after an
		// exception.
		return SerializationHelper.serialize(result, int.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return 0;
	}
			
	public static String setInvokeAllCallbacks___UpdateMemberProfileCommand_boolean(long objectID, boolean invokeAllCallbacks) {
		final boolean _invokeAllCallbacks = (invokeAllCallbacks == true);
	 try {
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	// The command returned by setInvokeAllCallbacks is serialized to a string, like the other
	// setters here.
	UpdateMemberProfileCommand result = calleeObj.setInvokeAllCallbacks( _invokeAllCallbacks);
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static boolean isInvokeAllCallbacks___boolean(long objectID) {
	 try {
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	boolean result = calleeObj.isInvokeAllCallbacks();
		return result;
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
// False here also stands for a failed lookup or call.
return false;
	}
			
	public static String setCallbackContext___UpdateMemberProfileCommand_CallbackContext(long objectID, String callbackContext) {
	 try {
	CallbackContext _callbackContext = SerializationHelper.deserialize( callbackContext , new TypeToken<CallbackContext>(){});
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	UpdateMemberProfileCommand result = calleeObj.setCallbackContext( _callbackContext);
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}
			
	public static String getCallbackContext___CallbackContext(long objectID) {
	 try {
	UpdateMemberProfileCommand calleeObj = (UpdateMemberProfileCommand)ObjectManager.getObject(objectID);	
	assert (calleeObj != null);
	CallbackContext result = calleeObj.getCallbackContext();
	return SerializationHelper.serialize(result, String.class);
} catch (Exception _e_) {
	LogUtil.e("Exception:", _e_);
}
return null;
	}

}

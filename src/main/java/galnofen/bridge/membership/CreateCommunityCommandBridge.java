/*
 * Exposes a CreateCommunityCommand held in ObjectManager to native callers. Callers can read its
 * profile and members, validate or execute it, and set or read its callback, invoke-all flag and
 * callback context. Each method looks the command up by its long ID, casts it, and converts values
 * with SerializationHelper. Setters return the command they were given back as a serialized
 * string. On failure, methods log and return null, 0 or false; validate returns the serialized
 * exception instead.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.CommunityProfile;
import galnofen.android.membership.CreateCommunityCallback;
import galnofen.android.membership.CreateCommunityCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class CreateCommunityCommandBridge {
	public static String getCommunityProfile___CommunityProfile(long objectID) {
		String serialized;		
		try {
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			CommunityProfile result = calleeObj.getCommunityProfile();
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String getMembers___Member(long objectID) {
		String serialized;		
		try {
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			Member[] result = calleeObj.getMembers();
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	/**
	 * Returns an empty string when validate completes without throwing. Otherwise it returns the
	 * serialized exception, so the caller can read why validation failed.
	 */
	public static String validate___void(long objectID) {
		String serialized;		
		try {
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.validate();
			serialized = "";
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = SerializationHelper.serializeThrownException(e);
		}
		return serialized;
	}
	/**
	 * A failure here is only logged. The caller gets no return value to check.
	 */
	public static void execute___Void(long objectID) {
		try {
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.execute();
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	public static String setCallback___CreateCommunityCommand_CreateCommunityCallback(long objectID , int callback) {
		String serialized;		
		try {
			// The callback arrives as an int handle, which SerializationHelper turns into a
			// CreateCommunityCallbackProxy. That proxy forwards onCreateCommunity to C++ or Unity.
			CreateCommunityCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<CreateCommunityCallbackProxy>(){});
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			// setCallback returns a CreateCommunityCommand, which is serialized back to the caller
			// as a string.
			CreateCommunityCommand result = calleeObj.setCallback(_callback);
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static int getCallback___CreateCommunityCallback(long objectID) {
		int intValue;		
		try {
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			CreateCommunityCallback result = calleeObj.getCallback();
			// This reverses the conversion in setCallback, turning the callback back into an int
			// handle. The result is 0 on any failure.
			intValue = SerializationHelper.serialize(result, int.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			intValue = 0;
		}
		return intValue;
	}
	public static String setInvokeAllCallbacks___CreateCommunityCommand_boolean(long objectID , boolean invokeAllCallbacks) {
		String serialized;		
		try {
			// Booleans cross the bridge unchanged.
			boolean _invokeAllCallbacks = invokeAllCallbacks;
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			CreateCommunityCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static boolean isInvokeAllCallbacks___boolean(long objectID) {
		boolean result;		
		try {
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			result = calleeObj.isInvokeAllCallbacks();
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			// A failure returns false, which is indistinguishable from a flag that is actually
			// false.
			result = false;
		}
		return result;
	}
	public static String setCallbackContext___CreateCommunityCommand_CallbackContext(long objectID , String callbackContext) {
		String serialized;		
		try {
			// The context is decoded from a string before the lookup. If decoding fails, the
			// command is left unchanged and null is returned.
			CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			CreateCommunityCommand result = calleeObj.setCallbackContext(_callbackContext);
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String getCallbackContext___CallbackContext(long objectID) {
		String serialized;		
		try {
			CreateCommunityCommand calleeObj = (CreateCommunityCommand)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			CallbackContext result = calleeObj.getCallbackContext();
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
}

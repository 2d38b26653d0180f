/*
 * Makes the map-like CallbackContext usable from the bridge. The two constructor functions create
 * a context, register it with ObjectManager and return its ID. Every later function except
 * bindToCargo takes that ID back to reach the same object. Map-style reads and writes go straight
 * to the object, collections and JSON return as serialized strings, and failures are logged and
 * replaced by null, 0 or false.
 */
package galnofen.bridge;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import galnofen.android.CallbackContext;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CallbackContextBridge {

 

	/**
	 * The JSON arrives as a string and is decoded before the context is built from it; 0 is
	 * returned on failure.
	 */
	public static long CallbackContext____JSONObject(String jsonObject){
		long _ret = 0;
		CallbackContext result = null;
		try {
			final JSONObject _jsonObject = SerializationHelper.deserialize(jsonObject, new TypeToken<JSONObject>(){});
			result = new CallbackContext(_jsonObject);
			// retainObject yields the ID that the getObject calls in this class later look up.
			_ret = ObjectManager.retainObject(result);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = 0;
		}
		return _ret;
	}



	/**
	 * Builds a context with no arguments; registration and the 0-on-failure rule match the JSON
	 * constructor above.
	 */
	public static long CallbackContext___void(){
		long _ret = 0;
		CallbackContext result = null;
		try {
			result = new CallbackContext();
			_ret = ObjectManager.retainObject(result);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = 0;
		}
		return _ret;
	}



	/**
	 * Unlike the other functions, this one reports failure in its return value: an empty string
	 * means success, and anything else is the serialized exception for the caller to handle.
	 */
	public static String bindToCargo___void_JSONObject_CallbackContext(String cargo, String callbackContext) {
		String _ret = null;
		try {
			final JSONObject _cargo = SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});
			// The context is decoded from a serialized string here, not fetched by ID, so it need
			// not be one registered in ObjectManager.
			final CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			CallbackContext.bindToCargo(_cargo, _callbackContext);
			_ret = "";

		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = SerializationHelper.serializeThrownException(_e_);
		}
		return _ret;
	}



	/**
	 * The entry set is serialized to a string; null signals a failed lookup or a failed
	 * serialization.
	 */
	public static String entrySet___Set(long objectID) {
		String _ret = null;
		Set<Map.Entry<String, String>> result = null;
		CallbackContext calleeObj = null;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.entrySet();
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



	public static String values___Collection(long objectID) {
		String _ret = null;
		Collection<String> result = null;
		CallbackContext calleeObj = null;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.values();
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



	public static String keySet___Set(long objectID) {
		String _ret = null;
		Set<String> result = null;
		CallbackContext calleeObj = null;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.keySet();
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



	/**
	 * Clearing goes through the ID, so every later call with that ID sees the emptied context; a
	 * failure here is only logged.
	 */
	public static void clear___void(long objectID) {
		CallbackContext calleeObj = null;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			calleeObj.clear();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
	}



	/**
	 * Returns what CallbackContext.remove returns; null also stands for any failure, so callers
	 * cannot separate a failure from a null result.
	 */
	public static String remove___String_String(long objectID, String key) {
		String result = null;
		CallbackContext calleeObj = null;
		final String _key = key;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.remove(_key);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	/**
	 * The same null rule as remove applies: a null result and a failure look alike to the caller.
	 */
	public static String put___String_String_String(long objectID, String key, String value) {
		String result = null;
		CallbackContext calleeObj = null;
		final String _key = key;
		final String _value = value;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.put(_key, _value);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	/**
	 * Gives false on failure, the same answer as for an absent value.
	 */
	public static boolean containsValue___boolean_String(long objectID, String value) {
		boolean result = false;
		CallbackContext calleeObj = null;
		final String _value = value;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.containsValue(_value);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = false;
		}
		return result;
	}



	public static boolean containsKey___boolean_String(long objectID, String key) {
		boolean result = false;
		CallbackContext calleeObj = null;
		final String _key = key;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.containsKey(_key);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = false;
		}
		return result;
	}



	/**
	 * A null return covers both a null result from get and a failed lookup.
	 */
	public static String get___String_String(long objectID, String key) {
		String result = null;
		CallbackContext calleeObj = null;
		final String _key = key;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.get(_key);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	/**
	 * A failed lookup reports size 0.
	 */
	public static int size___int(long objectID) {
		int result = 0;
		CallbackContext calleeObj = null;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.size();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = 0;
		}
		return result;
	}



	/**
	 * On failure this returns false, meaning not empty, while size___int returns 0 for the same
	 * failure.
	 */
	public static boolean isEmpty___boolean(long objectID) {
		boolean result = false;
		CallbackContext calleeObj = null;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.isEmpty();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = false;
		}
		return result;
	}



	/**
	 * The JSONObject is returned as a string from SerializationHelper, or as null on failure.
	 */
	public static String toJson___JSONObject(long objectID) {
		String _ret = null;
		JSONObject result = null;
		CallbackContext calleeObj = null;
		try {
			calleeObj = (CallbackContext) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.toJson();
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



}

/*
 * Reads Configuration fields for the bridge by object ID: three string getters pass values
 * straight through, and SerializationHelper converts the age rating to an int. Each failure is
 * logged and turned into null or 0.
 */
package galnofen.bridge;

import galnofen.android.AgeRating;
import galnofen.android.Configuration;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class ConfigurationBridge {

 

	public static String getAppId___String(long objectID) {
		String result = null;
		Configuration calleeObj = null;
		try {
			// A missing object, or one of another class, makes the cast or the call throw, and the
			// function then returns null.
			calleeObj = (Configuration) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getAppId();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	public static String getAppSecret___String(long objectID) {
		String result = null;
		Configuration calleeObj = null;
		try {
			calleeObj = (Configuration) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getAppSecret();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	/**
	 * The bundled envars come back as a single string and are not parsed here.
	 */
	public static String getBundledEnvars___String(long objectID) {
		String result = null;
		Configuration calleeObj = null;
		try {
			calleeObj = (Configuration) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getBundledEnvars();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	public static int getAgeRating___AgeRating(long objectID) {
		int _ret = 0;
		AgeRating result = null;
		Configuration calleeObj = null;
		try {
			calleeObj = (Configuration) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getAgeRating();
			// The enum crosses the bridge as an int from SerializationHelper; 0 is also the
			// failure value.
			_ret = SerializationHelper.serialize(result, int.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = 0;
		}
		return _ret;
	}



}

/*
 * Exposes App objects to native or Unity callers as static functions that take an object ID from
 * ObjectManager. Each function looks up the App, calls one getter or launch, and turns Uri results
 * into strings. Any exception is logged and becomes a null return instead of crossing the bridge,
 * including one from a missing ID or an object of another type.
 */
package galnofen.bridge;

import android.content.Context;
import android.net.Uri;

import galnofen.android.App;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class AppBridge {

 

	/**
	 * The function name pairs the called method with its return type, and the ID must refer to an
	 * App retained in ObjectManager.
	 */
	public static String getAppId___String(long objectID) {
		String result = null;
		App calleeObj = null;
		try {
			calleeObj = (App) ObjectManager.getObject(objectID);
			// The assert only runs when assertions are enabled; otherwise a missing object fails
			// at the call below, and the catch returns null.
			assert (calleeObj != null);	

			result = calleeObj.getAppId();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
		return result;
	}



	public static String getName___String(long objectID) {
		String result = null;
		App calleeObj = null;
		try {
			calleeObj = (App) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getName();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
		return result;
	}



	public static String getPackageName___String(long objectID) {
		String result = null;
		App calleeObj = null;
		try {
			calleeObj = (App) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getPackageName();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
		return result;
	}



	public static String getAppUrl___Uri(long objectID) {
		String _ret = null;
		Uri result = null;
		App calleeObj = null;
		try {
			calleeObj = (App) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getAppUrl();
			// The Uri crosses the bridge as a string produced by SerializationHelper.
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



	public static String getImageUrl___Uri(long objectID) {
		String _ret = null;
		Uri result = null;
		App calleeObj = null;
		try {
			calleeObj = (App) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getImageUrl();
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



	public static String getAppStoreId___String(long objectID) {
		String result = null;
		App calleeObj = null;
		try {
			calleeObj = (App) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getAppStoreId();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
		return result;
	}



	public static void launch___void(long objectID) {
		App calleeObj = null;
		try {
			// The activity that Bridge supplies serves as the Context that launch needs.
			final Context _context = Bridge.getActivity();
			calleeObj = (App) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			calleeObj.launch(_context);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
	}



}

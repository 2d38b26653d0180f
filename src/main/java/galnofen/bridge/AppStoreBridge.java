/*
 * Wraps the static AppStore calls for the bridge. Methods that touch the UI take the current
 * activity from Bridge, and launchApp rebuilds its App argument from a serialized string rather
 * than an object ID. No method throws: failures are logged, and getters fall back to null or
 * false.
 */
package galnofen.bridge;

import android.app.Activity;
import android.content.Context;

import galnofen.android.App;
import galnofen.android.AppStore;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class AppStoreBridge {

 

	public static void login___void() {
		try {
			// Login and logout need an Activity, which the bridge supplies instead of the caller.
			final Activity _activity = Bridge.getActivity();
			AppStore.login(_activity);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
	}



	public static void logout___void() {
		try {
			final Activity _activity = Bridge.getActivity();
			AppStore.logout(_activity);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
	}



	public static String getAppStoreId___String() {
		String result = null;
		try {
			result = AppStore.getAppStoreId();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
		return result;
	}



	public static String getName___String() {
		String result = null;
		try {
			result = AppStore.getName();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
		return result;
	}



	public static boolean supportsLoginLogout___boolean() {
		boolean result = false;
		try {
			result = AppStore.supportsLoginLogout();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = false;
		}
		return result;
	}



	public static void launchApp___void_App(String app){
		try {
			// The App is deserialized from the string the caller passes, not looked up by ID.
			final App _app = SerializationHelper.deserialize(app, new TypeToken<App>(){});
			final Context _context = Bridge.getActivity();
			AppStore.launchApp(_app, _context);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
	}



}

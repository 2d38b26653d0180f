/*
 * Forwards debug, verbose and error messages, with or without a Throwable, to android.util.Log
 * under one fixed tag.
 */
package galnofen.bridgehelper;

import android.util.Log;

public class LogUtil {
	
	private static final String TAG = "GALNOFEN_BRIDGE_JAVA";
	
	public static void d(String message) {
		Log.d(TAG, message);
	}
	
	public static void v(String message) {
		Log.v(TAG, message);
	}
	
	public static void e(String message) {
		Log.e(TAG, message);
	}
	
	public static void d(String message, Throwable t) {
		Log.d(TAG, message, t);
	}
	
	public static void v(String message, Throwable t) {
		Log.v(TAG, message, t);
	}
	
	public static void e(String message, Throwable t) {
		Log.e(TAG, message, t);
	}
}

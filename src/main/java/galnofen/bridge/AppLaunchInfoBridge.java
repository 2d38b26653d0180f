/*
 * Reads launch history from an AppLaunchInfo held in ObjectManager by ID and returns primitives,
 * so only the date needs converting. Failures are logged and mapped to 0 or false.
 */
package galnofen.bridge;

import java.util.Date;

import galnofen.android.AppLaunchInfo;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class AppLaunchInfoBridge {

 

	public static long getPreviousLaunchDate___Date(long objectID) {
		long _ret = 0;
		Date result = null;
		AppLaunchInfo calleeObj = null;
		try {
			calleeObj = (AppLaunchInfo) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getPreviousLaunchDate();
			// SerializationHelper turns the Date into a long; 0 is also what a failed lookup
			// returns.
			_ret = SerializationHelper.serialize(result, long.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = 0;
		}
		return _ret;
	}



	public static boolean isPreviousSessionCrashed___boolean(long objectID) {
		boolean result = false;
		AppLaunchInfo calleeObj = null;
		try {
			calleeObj = (AppLaunchInfo) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.isPreviousSessionCrashed();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			// A false here cannot be told apart from a real answer that the previous session did
			// not crash.
			result = false;
		}
		return result;
	}



	public static long getTotalLaunches___long(long objectID) {
		long result = 0;
		AppLaunchInfo calleeObj = null;
		try {
			calleeObj = (AppLaunchInfo) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getTotalLaunches();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = 0;
		}
		return result;
	}



}

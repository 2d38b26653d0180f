/*
 * Reads fields of a TakeoverAvailability found by object ID in ObjectManager, returning strings
 * and primitives directly. On any Exception the error is logged and a default comes back: null, 0
 * or false.
 */
package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverAvailability;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;

public class TakeoverAvailabilityBridge
{

	public static String getEvent___String(long objectID)
	{
		String ret = null;
		try {
			TakeoverAvailability calleeObj = (TakeoverAvailability)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			String res = calleeObj.getEvent();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static int getAvailableCount___int(long objectID)
	{
		// A failed lookup also returns 0, so a 0 result alone does not show whether the call
		// succeeded.
		int ret = 0;
		try {
			TakeoverAvailability calleeObj = (TakeoverAvailability)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			int res = calleeObj.getAvailableCount();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static boolean isPrecise___boolean(long objectID)
	{
		// Likewise false is both the failure value and a possible real answer from isPrecise.
		boolean ret = false;
		try {
			TakeoverAvailability calleeObj = (TakeoverAvailability)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			boolean res = calleeObj.isPrecise();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
}

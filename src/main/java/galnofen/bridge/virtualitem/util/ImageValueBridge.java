/*
 * Wraps a raw string in an ImageValue, retains it and returns its ObjectManager ID, or 0 on error.
 * toUri___Uri later turns the object at that ID into a Uri and serializes it, returning null on an
 * error or an unknown ID.
 */
package galnofen.bridge.virtualitem.util;

import android.net.Uri;

import galnofen.android.virtualitem.util.ImageValue;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class ImageValueBridge {

	public static long ImageValue____String(String rawValue) {
		try {
			 String _rawValue = rawValue;
			ImageValue result = new ImageValue(_rawValue);
			return ObjectManager.retainObject(result);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
			return 0;
		}
	}

	public static String toUri___Uri(long objectID) {
		try {
			ImageValue calleeObj = (ImageValue)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 Uri result = calleeObj.toUri();
			return SerializationHelper.serialize(result, String.class);
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

}

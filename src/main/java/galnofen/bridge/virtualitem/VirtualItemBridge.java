/*
 * Reads VirtualItem fields for a caller holding an ObjectManager ID. Each method fetches and casts
 * the object, calls one getter, and either returns the value as is (the strings) or passes it
 * through SerializationHelper (image, type, cargo). Any Exception, including a wrong-class cast or
 * a missing object, is logged and yields null, or 0 for the type.
 */
package galnofen.bridge.virtualitem;

import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItemType;
import galnofen.android.virtualitem.util.ImageValue;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class VirtualItemBridge {

	public static String getImage___ImageValue(long objectID) {
		try {
			VirtualItem calleeObj = (VirtualItem)ObjectManager.getObject(objectID);
			// An ID that belongs to another class fails the cast with ClassCastException. An
			// unknown ID gives null, which fails at the getter call unless assertions are enabled.
			assert(calleeObj != null);
			 ImageValue result = calleeObj.getImage();
			return SerializationHelper.serialize(result, String.class);
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

	public static String getVirtualItemId___String(long objectID) {
		try {
			VirtualItem calleeObj = (VirtualItem)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 String result = calleeObj.getVirtualItemId();
			return result;
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

	public static int getType___VirtualItemType(long objectID) {
		try {
			VirtualItem calleeObj = (VirtualItem)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 VirtualItemType result = calleeObj.getType();
			// SerializationHelper converts the enum type to an int. On failure this method also
			// returns 0, the same value a type that converts to 0 would give.
			return SerializationHelper.serialize(result, int.class);
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return 0;
		}
	}

	public static String getName___String(long objectID) {
		try {
			VirtualItem calleeObj = (VirtualItem)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 String result = calleeObj.getName();
			return result;
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

	public static String getDescription___String(long objectID) {
		try {
			VirtualItem calleeObj = (VirtualItem)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 String result = calleeObj.getDescription();
			return result;
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

	public static String getCargo___JSONObject(long objectID) {
		try {
			VirtualItem calleeObj = (VirtualItem)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 JSONObject result = calleeObj.getCargo();
			return SerializationHelper.serialize(result, String.class);
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

}

/*
 * Exposes VirtualItemAndQuantity through static methods keyed by ObjectManager IDs. The
 * constructor entry deserializes its item argument, builds the object and retains it, and the
 * getters look the object up by that ID. Failures are logged and turned into 0 or null instead of
 * propagating.
 */
package galnofen.bridge.virtualitem;

import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class VirtualItemAndQuantityBridge {

	public static long VirtualItemAndQuantity____VirtualItem_int(String virtualItem, int quantity) {
		try {
			VirtualItem _virtualItem = SerializationHelper.<VirtualItem>deserialize(virtualItem, new TypeToken<VirtualItem>() {});
			int _quantity = quantity;
			VirtualItemAndQuantity result = new VirtualItemAndQuantity(_virtualItem, _quantity);
			// Adds one retain, so the object stays reachable by this ID until a matching
			// ObjectManager.releaseObject.
			return ObjectManager.retainObject(result);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
			return 0;
		}
	}

	public static String getVirtualItem___VirtualItem(long objectID) {
		try {
			VirtualItemAndQuantity calleeObj = (VirtualItemAndQuantity)ObjectManager.getObject(objectID);
			// Assertions may be off; an unknown ID then gives null, which throws a
			// NullPointerException at the next call, and the catch below handles it.
			assert(calleeObj != null);
			 VirtualItem result = calleeObj.getVirtualItem();
			return SerializationHelper.serialize(result, String.class);
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

	public static int getQuantity___int(long objectID) {
		try {
			VirtualItemAndQuantity calleeObj = (VirtualItemAndQuantity)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 int result = calleeObj.getQuantity();
			return result;
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return 0;
		}
	}

}

/*
 * Builds a VirtualItemBundle from a serialized list and hands out its ID, and returns the bundle's
 * item list in serialized form. Errors are logged and give 0 or null.
 */
package galnofen.bridge.virtualitem;

import java.util.ArrayList;

import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class VirtualItemBundleBridge {

	public static long VirtualItemBundle____ArrayList(String virtualItemAndQuantities) {
		try {
			// The anonymous TypeToken subclass keeps the full element type, which a plain
			// ArrayList class literal would lose to erasure, so the elements can be rebuilt as
			// VirtualItemAndQuantity.
			ArrayList<VirtualItemAndQuantity> _virtualItemAndQuantities = SerializationHelper.<ArrayList<VirtualItemAndQuantity>>deserialize(virtualItemAndQuantities, new TypeToken<ArrayList<VirtualItemAndQuantity>>() {});
			VirtualItemBundle result = new VirtualItemBundle(_virtualItemAndQuantities);
			return ObjectManager.retainObject(result);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
			return 0;
		}
	}

	public static String getVirtualItemAndQuantities___ArrayList(long objectID) {
		try {
			VirtualItemBundle calleeObj = (VirtualItemBundle)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			 ArrayList<VirtualItemAndQuantity> result = calleeObj.getVirtualItemAndQuantities();
			return SerializationHelper.serialize(result, String.class);
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

}

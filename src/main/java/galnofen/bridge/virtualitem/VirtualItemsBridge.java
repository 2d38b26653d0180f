/*
 * Runs the static VirtualItems.find() and returns the resulting command in serialized form. Unlike
 * the other bridges it needs no object ID, and errors give null.
 */
package galnofen.bridge.virtualitem;

import galnofen.android.virtualitem.FindVirtualItemsCommand;
import galnofen.android.virtualitem.VirtualItems;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class VirtualItemsBridge {

	public static String find___FindVirtualItemsCommand() {
		try {
			FindVirtualItemsCommand result = VirtualItems.find();
			return SerializationHelper.serialize(result, String.class);
		} catch(Exception e) {
			LogUtil.e("Exception:", e);
			return null;
		}
	}

}

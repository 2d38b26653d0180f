/*
 * Static entry points that need no object handle and return the find and restore commands produced
 * by VirtualGoods, serialized for a non-Java caller. A failure is logged and yields null.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.virtualgood.FindVirtualGoodsCommand;
import galnofen.android.virtualgood.RestoreVirtualGoodsCommand;
import galnofen.android.virtualgood.VirtualGoods;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class VirtualGoodsBridge {
	public static String find___FindVirtualGoodsCommand() {
		try {
			// A new FindVirtualItemsCommand comes from VirtualGoods on each call, and the caller
			// receives only its serialized form.
			FindVirtualGoodsCommand result = VirtualGoods.find();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String restore___RestoreVirtualGoodsCommand() {
		try {
			RestoreVirtualGoodsCommand result = VirtualGoods.restore();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

}

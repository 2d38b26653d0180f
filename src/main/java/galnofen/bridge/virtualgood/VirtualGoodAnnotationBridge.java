/*
 * Read-only string accessors for a VirtualGoodAnnotation that ObjectManager holds under a handle.
 * On any exception they log it and return null, which the caller cannot tell apart from a field
 * that really is null.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.virtualgood.VirtualGoodAnnotation;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;

public class VirtualGoodAnnotationBridge {
	public static String getName___String(long objectID) {
		try {
			VirtualGoodAnnotation calleeObj = (VirtualGoodAnnotation)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			// A String needs no serialization, so it is returned to the caller exactly as the
			// annotation holds it.
			return calleeObj.getName();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getText___String(long objectID) {
		try {
			VirtualGoodAnnotation calleeObj = (VirtualGoodAnnotation)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.getText();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

}

/*
 * Exposes the properties of a VirtualGood, and a way to start its purchase, to a non-Java caller
 * that holds only a numeric handle from ObjectManager. Plain strings, ints and booleans are
 * returned directly. Objects, lists and JSON cargo are serialized to strings with
 * SerializationHelper. On any exception the error is logged and a type default is returned: null
 * for strings, 0 for ints, false for booleans. purchase is the only method that takes extra
 * context, the current Activity from Bridge.
 */
package galnofen.bridge.virtualgood;

import android.app.Activity;

import java.util.ArrayList;

import galnofen.android.virtualgood.AppStoreLocalizedData;
import galnofen.android.virtualgood.PriceAndCurrency;
import galnofen.android.virtualgood.PurchaseVirtualGoodCommand;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoodAnnotation;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.android.virtualitem.util.ImageValue;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class VirtualGoodBridge {
	public static String getVirtualGoodId___String(long objectID) {
		try {
			// The cast throws ClassCastException if the handle refers to a different kind of
			// object. The catch below turns that into a logged error and a null result.
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			// Strings such as the id are returned raw. Only object-valued getters below go through
			// the serializer.
			return calleeObj.getVirtualGoodId();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getSku___String(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.getSku();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getVirtualItemBundle___VirtualItemBundle(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			VirtualItemBundle result = calleeObj.getVirtualItemBundle();
			
			// The bundle is converted to its serialized string, so the caller gets a snapshot
			// rather than a handle it could call back into.
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getName___String(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.getName();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getDescription___String(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.getDescription();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getPriceAndCurrency___PriceAndCurrency(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			// PriceAndCurrency is serialized whole, so the caller receives every field of it in
			// one string.
			PriceAndCurrency result = calleeObj.getPriceAndCurrency();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getCategories___ArrayList(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			ArrayList<String> result = calleeObj.getCategories();
			
			// The ArrayList of category names is serialized as a single string; an empty list
			// still produces a serialized value rather than null.
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getImage___ImageValue(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			ImageValue result = calleeObj.getImage();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getAppStoreLocalizedData___AppStoreLocalizedData(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			AppStoreLocalizedData result = calleeObj.getAppStoreLocalizedData();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getAnnotations___ArrayList(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			// Each annotation in the list is serialized by value here, not registered as a
			// separate object handle.
			ArrayList<VirtualGoodAnnotation> result = calleeObj.getAnnotations();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static int getSeqNo___int(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.getSeqNo();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		// Zero is returned on failure, so a caller cannot tell a failed lookup from a good whose
		// sequence number really is 0.
		return 0;
	}

	public static boolean isVariableQuantity___boolean(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.isVariableQuantity();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		// False doubles as the failure value, so an error reads the same as a good with fixed
		// quantity.
		return false;
	}

	public static boolean isVisible___boolean(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.isVisible();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return false;
	}

	public static String getCargo___JSONObject(long objectID) {
		try {
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			// The JSONObject cargo goes through the same serializer as the other objects instead
			// of its own toString(), so its encoding follows SerializationHelper.
			JSONObject result = calleeObj.getCargo();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String purchase___PurchaseVirtualGoodCommand(long objectID) {
		try {
			// The Activity comes from Bridge, because the non-Java caller cannot pass one in. It
			// is fetched before the lookup, so an error getting it also lands in the catch.
			Activity _activity = Bridge.getActivity();
			VirtualGood calleeObj = (VirtualGood)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			// purchase runs on the calling thread, unlike execute in the restore bridge. The
			// command it returns is serialized back to the caller.
			PurchaseVirtualGoodCommand result = calleeObj.purchase(_activity);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

}

/*
 * Exposes an AppStoreLocalizedData to a caller that holds only numeric handles and strings. The
 * constructor bridge deserializes a JSONObject, builds the object and registers it with
 * ObjectManager, then returns the resulting long handle. Each getter looks the object up by that
 * handle and returns a string. Any exception is caught and logged, and the method returns its
 * default of 0 or null instead of throwing, so the caller must read those values as failure.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.virtualgood.AppStoreLocalizedData;
import galnofen.android.virtualgood.PriceAndCurrency;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class AppStoreLocalizedDataBridge {
	
	/* Bridge Method */
	public static long AppStoreLocalizedData____JSONObject(String info) {
		
		// Stays 0 if deserialization, construction or registration throws.
		long retVal = 0;
		
		try {
			JSONObject _info = SerializationHelper.deserialize(info, new TypeToken<JSONObject>(){}); 
			AppStoreLocalizedData result = new AppStoreLocalizedData(_info);
			retVal = ObjectManager.retainObject(result);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getProductTitle___String(long objectID) {
		
		String retVal = null;
		
		try {
			AppStoreLocalizedData calleeObj = (AppStoreLocalizedData) ObjectManager.getObject(objectID);
			// The assert runs only when JVM assertions are enabled; otherwise a missing object
			// surfaces as a NullPointerException on the next call, which the catch logs before
			// null is returned.
			assert(calleeObj != null);
			String result = (String) calleeObj.getProductTitle();
			retVal = result;
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getProductDescription___String(long objectID) {
		
		String retVal = null;
		
		try {
			AppStoreLocalizedData calleeObj = (AppStoreLocalizedData) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String result = (String) calleeObj.getProductDescription();
			retVal = result;
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getPriceAndCurrency___PriceAndCurrency(long objectID) {
		
		String retVal = null;
		
		try {
			AppStoreLocalizedData calleeObj = (AppStoreLocalizedData) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			PriceAndCurrency result = (PriceAndCurrency) calleeObj.getPriceAndCurrency();
			// Unlike the title and description getters, the price object is not returned as is but
			// passed through SerializationHelper into a string.
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
}

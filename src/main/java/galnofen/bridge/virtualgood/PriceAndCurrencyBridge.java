/*
 * Reads the fields of a PriceAndCurrency held by ObjectManager, looked up by its long handle.
 * Price and currency come back directly as strings, value as a double and hasValue as a boolean.
 * Each getter logs and swallows exceptions and returns null, 0 or false instead.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.virtualgood.PriceAndCurrency;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;

public class PriceAndCurrencyBridge {
	
	/* Bridge Method */
	public static String getPrice___String(long objectID) {
		
		String retVal = null;
		
		try {
			PriceAndCurrency calleeObj = (PriceAndCurrency) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			// The price string is returned as is, without passing through SerializationHelper.
			String result = (String) calleeObj.getPrice();
			retVal = result;
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getCurrency___String(long objectID) {
		
		String retVal = null;
		
		try {
			PriceAndCurrency calleeObj = (PriceAndCurrency) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String result = (String) calleeObj.getCurrency();
			retVal = result;
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static double getValue___double(long objectID) {
		
		// A return of 0.0 on failure cannot be told apart from a returned value of zero.
		double retVal = 0;
		
		try {
			PriceAndCurrency calleeObj = (PriceAndCurrency) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			double result = (double) calleeObj.getValue();
			retVal = result;
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static boolean hasValue___boolean(long objectID) {
		
		// False covers both the object reporting false and a failed lookup.
		boolean retVal = false;
		
		try {
			PriceAndCurrency calleeObj = (PriceAndCurrency) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			boolean result = (boolean) calleeObj.hasValue();
			retVal = result;
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
}

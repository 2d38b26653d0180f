/*
 * Reads and sets the type and subtype of a CustomApiException held in ObjectManager, so bridge
 * callers can inspect or change an exception object through its ID. Getters return null on
 * failure; setters only log, so a failed set gives the caller no signal.
 */
package galnofen.bridge;

import galnofen.android.CustomApiException;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;

public class CustomApiExceptionBridge {

 

	public static String getType___String(long objectID) {
		String result = null;
		CustomApiException calleeObj = null;
		try {
			calleeObj = (CustomApiException) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getType();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	/**
	 * The exception is changed in place, so later getType___String calls with the same ID see the
	 * new type.
	 */
	public static void setType___void_String(long objectID, String type) {
		CustomApiException calleeObj = null;
		final String _type = type;
		try {
			calleeObj = (CustomApiException) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			calleeObj.setType(_type);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
	}



	public static String getSubtype___String(long objectID) {
		String result = null;
		CustomApiException calleeObj = null;
		try {
			calleeObj = (CustomApiException) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			result = calleeObj.getSubtype();
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			result = null;
		}
		return result;
	}



	/**
	 * The same in-place rule as setType___void_String applies, here to the subtype.
	 */
	public static void setSubtype___void_String(long objectID, String subtype) {
		CustomApiException calleeObj = null;
		final String _subtype = subtype;
		try {
			calleeObj = (CustomApiException) ObjectManager.getObject(objectID);
			assert (calleeObj != null);	

			calleeObj.setSubtype(_subtype);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
		}
	}



}

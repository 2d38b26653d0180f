/*
 * Drives a FindVirtualGoodsCommand held by ObjectManager for a caller that passes a long object
 * handle and string-encoded arguments. Array arguments (categories, virtual good ids, skus) arrive
 * as strings and are deserialized to String[] before they reach the command's set or add method.
 * The command that each setter returns is serialized back to a string. A callback crosses as an
 * int identifier that becomes a FindVirtualGoodsCallbackProxy. Every method logs and swallows
 * exceptions and returns null, 0 or false, except validate, which returns the exception as a
 * string.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.CallbackContext;
import galnofen.android.virtualgood.FindVirtualGoodsCallback;
import galnofen.android.virtualgood.FindVirtualGoodsCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindVirtualGoodsCommandBridge {
	
	/* Bridge Method */
	public static String setCategories___FindVirtualGoodsCommand_String(long objectID, String categories) {
	
		// Stays null when deserialization, lookup or the setter throws; the exception is only
		// logged, so a null return is the caller's sole sign of failure.
		String retVal = null;
		
		try {
			// The categories string is deserialized into a String[] before the command is looked
			// up, so a malformed argument fails before the command is touched.
			String[] _categories = (String[]) SerializationHelper.deserialize(categories, new TypeToken<String[]>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			// This call is the only difference from addCategories below, which passes the same
			// deserialized array to calleeObj.addCategories instead.
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.setCategories(_categories);
			// What comes back is the command returned by the setter in serialized string form, not
			// a handle.
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String addCategories___FindVirtualGoodsCommand_String(long objectID, String categories) {
	
		String retVal = null;
		
		try {
			String[] _categories = (String[]) SerializationHelper.deserialize(categories, new TypeToken<String[]>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.addCategories(_categories);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getCategories___String(long objectID) {
	
		String retVal = null;
		
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			// The String[] is serialized into one string because this bridge returns only strings,
			// not arrays.
			String[] result = (String[]) calleeObj.getCategories();
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String setVirtualGoodIds___FindVirtualGoodsCommand_String(long objectID, String virtualGoodIds) {
	
		String retVal = null;
		
		try {
			// Virtual good ids follow the same sequence as categories: deserialize, look up, call
			// the command, serialize the result.
			String[] _virtualGoodIds = (String[]) SerializationHelper.deserialize(virtualGoodIds, new TypeToken<String[]>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.setVirtualGoodIds(_virtualGoodIds);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String addVirtualGoodIds___FindVirtualGoodsCommand_String(long objectID, String virtualGoodIds) {
	
		String retVal = null;
		
		try {
			String[] _virtualGoodIds = (String[]) SerializationHelper.deserialize(virtualGoodIds, new TypeToken<String[]>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.addVirtualGoodIds(_virtualGoodIds);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getVirtualGoodIds___String(long objectID) {
	
		String retVal = null;
		
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String[] result = (String[]) calleeObj.getVirtualGoodIds();
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String setSkus___FindVirtualGoodsCommand_String(long objectID, String skus) {
	
		String retVal = null;
		
		try {
			// Skus repeat the pattern again; set and add differ only in the command method
			// invoked.
			String[] _skus = (String[]) SerializationHelper.deserialize(skus, new TypeToken<String[]>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.setSkus(_skus);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String addSkus___FindVirtualGoodsCommand_String(long objectID, String skus) {
	
		String retVal = null;
		
		try {
			String[] _skus = (String[]) SerializationHelper.deserialize(skus, new TypeToken<String[]>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.addSkus(_skus);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getSkus___String(long objectID) {
	
		String retVal = null;
		
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String[] result = (String[]) calleeObj.getSkus();
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String setCallback___FindVirtualGoodsCommand_FindVirtualGoodsCallback(long objectID, int callback) {
	
		String retVal = null;
		
		try {
			// The callback arrives as an int rather than a string, and SerializationHelper turns
			// it into a FindVirtualGoodsCallbackProxy, so results the command reports to it are
			// forwarded through that proxy's native or Unity path.
			FindVirtualGoodsCallbackProxy _callback = (FindVirtualGoodsCallbackProxy) SerializationHelper.deserialize(callback, new TypeToken<FindVirtualGoodsCallbackProxy>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.setCallback(_callback);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static int getCallback___FindVirtualGoodsCallback(long objectID) {
	
		// Zero is the fallback when the lookup or serialization throws.
		int retVal = 0;
		
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCallback result = (FindVirtualGoodsCallback) calleeObj.getCallback();
			// The callback is serialized to an int, mirroring setCallback, which takes an int, so
			// the caller gets an identifier rather than an object.
			retVal = SerializationHelper.serialize(result, int.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String setInvokeAllCallbacks___FindVirtualGoodsCommand_boolean(long objectID, boolean invokeAllCallbacks) {
	
		String retVal = null;
		
		try {
			// The cast is a no-op on a primitive boolean; the value goes straight to the command.
			boolean _invokeAllCallbacks = (boolean) invokeAllCallbacks; 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static boolean isInvokeAllCallbacks___boolean(long objectID) {
	
		// False is returned both when the command reports false and when the lookup throws, so the
		// two cases cannot be told apart here.
		boolean retVal = false;
		
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			boolean result = (boolean) calleeObj.isInvokeAllCallbacks();
			retVal = result;
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static void execute___Void(long objectID) {
	
		// execute runs synchronously on whatever thread calls this bridge, unlike the purchase
		// bridge, which hands execute to the UI thread; any exception is logged and dropped
		// because the method returns void.
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.execute();
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
	}
	
	/* Bridge Method */
	public static String setCallbackContext___FindVirtualGoodsCommand_CallbackContext(long objectID, String callbackContext) {
	
		String retVal = null;
		
		try {
			// The context string is deserialized into a CallbackContext before the lookup;
			// getCallbackContext below serializes it back into a string.
			CallbackContext _callbackContext = (CallbackContext) SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){}); 
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			FindVirtualGoodsCommand result = (FindVirtualGoodsCommand) calleeObj.setCallbackContext(_callbackContext);
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getCallbackContext___CallbackContext(long objectID) {
	
		String retVal = null;
		
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			CallbackContext result = (CallbackContext) calleeObj.getCallbackContext();
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String validate___void(long objectID) {
		
		// The return value carries the outcome: an empty string means the command's validate call
		// did not throw, and any other string holds the serialized exception.
		String retVal = null;
		
		try {
			FindVirtualGoodsCommand calleeObj = (FindVirtualGoodsCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
			// The empty string marks success and must stay distinct from the serialized exception
			// the catch produces.
			retVal = "";
		}
		catch ( Exception e )
		{
            LogUtil.e("Exception:", e);
            // Unlike the other methods, this one serializes and returns the exception so the
            // caller can see why validation failed.
            retVal = SerializationHelper.serializeThrownException(e);
		}
		
		return retVal;
		
	}
}

/*
 * Wraps a PurchaseVirtualGoodCommand held by ObjectManager for a caller that passes a long handle
 * and strings. Getters and setters convert values through SerializationHelper. validate reports
 * failure as a serialized exception string. execute hands the command to ThreadHelper to run on
 * the UI thread instead of running it inline. Every method except validate logs and swallows its
 * exceptions and returns null.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.CallbackContext;
import galnofen.android.virtualgood.PurchaseVirtualGoodCommand;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import galnofen.bridgehelper.ThreadHelper;
import com.google.gson.reflect.TypeToken;

public class PurchaseVirtualGoodCommandBridge {
	
	/* Bridge Method */
	public static String validate___void(long objectID) {
		
		String retVal = null;
		
		try {
			PurchaseVirtualGoodCommand calleeObj = (PurchaseVirtualGoodCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
			// An empty string means validate did not throw; the catch returns the serialized
			// exception instead.
			retVal = "";
		}
		catch ( Exception e )
		{
            LogUtil.e("Exception:", e);
            retVal = SerializationHelper.serializeThrownException(e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static String getVirtualGood___VirtualGood(long objectID) {
		
		String retVal = null;
		
		try {
			PurchaseVirtualGoodCommand calleeObj = (PurchaseVirtualGoodCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			VirtualGood result = (VirtualGood) calleeObj.getVirtualGood();
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
	/* Bridge Method */
	public static void execute___Void(final long objectID) {
		
		try {
			// The command is looked up on the calling thread and captured as final for the
			// Runnable, so a bad handle is logged here rather than on the UI thread.
			final PurchaseVirtualGoodCommand calleeObj = (PurchaseVirtualGoodCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			// If the Runnable runs after this method returns, exceptions from execute fall outside
			// this try block and are not logged by it.
			ThreadHelper.runOnUiThreadASync(new Runnable() { 
				public void run() {
					calleeObj.execute();
				}
			});
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
	}
	
	/* Bridge Method */
	public static String setCallbackContext___PurchaseVirtualGoodCommand_CallbackContext(long objectID, String callbackContext) {
	
		String retVal = null;
		
		try {
			// The context is deserialized before the lookup, and the setter's return value is
			// serialized back into a string.
			CallbackContext _callbackContext = (CallbackContext) SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){}); 
			PurchaseVirtualGoodCommand calleeObj = (PurchaseVirtualGoodCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			PurchaseVirtualGoodCommand result = (PurchaseVirtualGoodCommand) calleeObj.setCallbackContext(_callbackContext);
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
			PurchaseVirtualGoodCommand calleeObj = (PurchaseVirtualGoodCommand) ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			CallbackContext result = (CallbackContext) calleeObj.getCallbackContext();
			retVal = SerializationHelper.serialize(result, String.class);
		}
		catch ( Exception e ) {
            LogUtil.e("Exception:", e);
		}
		
		return retVal;
		
	}
	
}

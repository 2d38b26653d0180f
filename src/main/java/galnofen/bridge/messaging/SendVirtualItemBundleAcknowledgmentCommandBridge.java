/*
 * Exposes a send-acknowledgment command to the host as static functions, each taking the id under
 * which ObjectManager holds the command. Each function looks the command up, calls one method on
 * it and turns the result into a string the host can read. In each name, the text after the triple
 * underscore records the return type followed by the parameter types, which gives overloads
 * distinct flat names. Exceptions are caught inside every function: validate reports them as a
 * serialized exception string, and the others return null and leave the detail in the log.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.SendVirtualItemBundleAcknowledgmentCommand;
import galnofen.android.messaging.VirtualItemBundleAcknowledgment;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SendVirtualItemBundleAcknowledgmentCommandBridge {
	
	
	/* SendVirtualItemBundleAcknowledgmentCommand validate(void): void, Throws: Exception */
	public static String validate___void(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleAcknowledgmentCommand calleeObj = (SendVirtualItemBundleAcknowledgmentCommand)ObjectManager.getObject(objectID);
			// The assert checks only when assertions are enabled; otherwise an unknown id leaves
			// calleeObj null and the next call throws a NullPointerException, which the catch
			// handles.
			assert(calleeObj != null);
			
			calleeObj.validate();
			
			// An empty string marks a passed validation, which is how the host tells it apart from
			// the serialized exception set in the catch.
			response = "";
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			// validate is the one function here that returns the failure itself, so the host
			// learns why validation failed and not just that it did.
			response = SerializationHelper.serializeThrownException(e);
		} 
		
		return response;
	}
	/* SendVirtualItemBundleAcknowledgmentCommand execute(void): VirtualItemBundleAcknowledgment, Throws: Exception */
	public static String execute___VirtualItemBundleAcknowledgment(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleAcknowledgmentCommand calleeObj = (SendVirtualItemBundleAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			VirtualItemBundleAcknowledgment result = 
				calleeObj.execute();
			
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			// A null result is the only failure signal the host gets here; the exception is
			// visible only in the log.
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleAcknowledgmentCommand setCallbackContext(CallbackContext callbackContext): SendVirtualItemBundleAcknowledgmentCommand, Throws: Exception */
	public static String setCallbackContext___SendVirtualItemBundleAcknowledgmentCommand_CallbackContext(long objectID, String callbackContext) {
		String response = null;
		try {
			// The context comes in as a serialized string and is rebuilt before the command is
			// looked up, so a malformed string fails before the command is touched.
			CallbackContext _callbackContext = 
				SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			
			SendVirtualItemBundleAcknowledgmentCommand calleeObj = (SendVirtualItemBundleAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SendVirtualItemBundleAcknowledgmentCommand result = 
				calleeObj.setCallbackContext(_callbackContext);
			
			// setCallbackContext returns a command, and that command is serialized like any other
			// result.
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}
	/* SendVirtualItemBundleAcknowledgmentCommand getCallbackContext(void): CallbackContext, Throws: Exception */
	public static String getCallbackContext___CallbackContext(long objectID) {
		String response = null;
		try {
			SendVirtualItemBundleAcknowledgmentCommand calleeObj = (SendVirtualItemBundleAcknowledgmentCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			CallbackContext result = 
				calleeObj.getCallbackContext();
			
			response = SerializationHelper.serialize(result, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = null; 
		} 
		
		return response;
	}

}

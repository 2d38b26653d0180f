/*
 * Wraps a FindVirtualItemsCommand held in ObjectManager so a non-Java caller can configure it,
 * query it, validate it and run it. Ids and item types arrive as serialized arrays. The callback
 * arrives as an int that is deserialized into a FindVirtualItemsCallbackProxy, which later reports
 * results back across the bridge. Each setter and adder serializes the command it returns, so
 * calls can be chained on the caller's side. The caller is expected to configure the command,
 * optionally call validate, and then call execute. Unlike the restore bridge, this execute runs on
 * the calling thread.
 */
package galnofen.bridge.virtualitem;

import galnofen.android.CallbackContext;
import galnofen.android.virtualitem.FindVirtualItemsCallback;
import galnofen.android.virtualitem.FindVirtualItemsCommand;
import galnofen.android.virtualitem.VirtualItemType;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindVirtualItemsCommandBridge {
	public static String setVirtualItemIds___FindVirtualItemsCommand_String(long objectID, String virtualItemIds) {
		try {
			// The string is deserialized into a String array before the lookup, so malformed input
			// fails here and the method returns null without touching the command.
			String[] _virtualItemIds = SerializationHelper.deserialize(virtualItemIds, new TypeToken<String[]>(){});
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			FindVirtualItemsCommand result = calleeObj.setVirtualItemIds(_virtualItemIds);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String addVirtualItemIds___FindVirtualItemsCommand_String(long objectID, String virtualItemIds) {
		try {
			String[] _virtualItemIds = SerializationHelper.deserialize(virtualItemIds, new TypeToken<String[]>(){});
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			// This passes the ids to addVirtualItemIds rather than setVirtualItemIds, so the
			// command decides how they combine with ids already set.
			FindVirtualItemsCommand result = calleeObj.addVirtualItemIds(_virtualItemIds);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getVirtualItemIds___String(long objectID) {
		try {
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			String[] result = calleeObj.getVirtualItemIds();
			
			// The id array is serialized back into the same string form the setters accept.
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String setVirtualItemTypes___FindVirtualItemsCommand_VirtualItemType(long objectID, String virtualItemTypes) {
		try {
			// Enum values are rebuilt through the TypeToken for VirtualItemType[]. A name that
			// matches no constant fails or yields a null element, depending on the serializer.
			VirtualItemType[] _virtualItemTypes = SerializationHelper.deserialize(virtualItemTypes, new TypeToken<VirtualItemType[]>(){});
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			FindVirtualItemsCommand result = calleeObj.setVirtualItemTypes(_virtualItemTypes);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String addVirtualItemTypes___FindVirtualItemsCommand_VirtualItemType(long objectID, String virtualItemTypes) {
		try {
			VirtualItemType[] _virtualItemTypes = SerializationHelper.deserialize(virtualItemTypes, new TypeToken<VirtualItemType[]>(){});
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			FindVirtualItemsCommand result = calleeObj.addVirtualItemTypes(_virtualItemTypes);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getVirtualItemTypes___VirtualItemType(long objectID) {
		try {
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			VirtualItemType[] result = calleeObj.getVirtualItemTypes();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String setCallback___FindVirtualItemsCommand_FindVirtualItemsCallback(long objectID, int callback) {
		try {
			// The int names a callback on the caller's side, not JSON text. It is deserialized
			// into a proxy that carries that id, so onFindVirtualItems can route the result back
			// to it.
			FindVirtualItemsCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<FindVirtualItemsCallbackProxy>(){});
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			FindVirtualItemsCommand result = calleeObj.setCallback(_callback);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static int getCallback___FindVirtualItemsCallback(long objectID) {
		try {
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			FindVirtualItemsCallback result = calleeObj.getCallback();
			
			// The callback is serialized back to an int rather than a string, presumably the same
			// kind of id the setter received.
			return SerializationHelper.serialize(result, int.class);
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		// Zero is the failure value, so it should not be used as a real callback id.
		return 0;
	}

	public static String setInvokeAllCallbacks___FindVirtualItemsCommand_boolean(long objectID, boolean invokeAllCallbacks) {
		// The primitive is copied only to follow the same local-variable shape as the other
		// setters; the value is unchanged.
		boolean _invokeAllCallbacks = invokeAllCallbacks;
		try {
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			FindVirtualItemsCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static boolean isInvokeAllCallbacks___boolean(long objectID) {
		try {
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			
			return calleeObj.isInvokeAllCallbacks();
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return false;
	}

	public static void execute___Void(long objectID) {
		try {
			final FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
		
			// The command executes synchronously on the calling thread, and results reach the
			// caller only through the callback proxy set earlier.
			calleeObj.execute();
			return;
		} catch(Exception e) {
            LogUtil.e("Exception:", e);
        }
	}

	public static String setCallbackContext___FindVirtualItemsCommand_CallbackContext(long objectID, String callbackContext) {
		try {
			// The context is deserialized from text, and the same value is later passed back in
			// onFindVirtualItems so the caller can match a result to its request.
			CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			FindVirtualItemsCommand result = calleeObj.setCallbackContext(_callbackContext);
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String getCallbackContext___CallbackContext(long objectID) {
		try {
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			CallbackContext result = calleeObj.getCallbackContext();
			
			String json = SerializationHelper.serialize(result, String.class);
			return json;
		} catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
            
		return null;
	}

	public static String validate___void(long objectID) {
		try{
			FindVirtualItemsCommand calleeObj = (FindVirtualItemsCommand)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			calleeObj.validate();
			
			// An empty string signals that validation passed. Otherwise the serialized exception
			// tells the caller what was wrong before execute is called.
			return "";
		} catch(Exception e) {
            LogUtil.e("Exception:", e);
			return SerializationHelper.serializeThrownException(e);
        }
	}

}

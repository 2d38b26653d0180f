/*
 * Exposes a VirtualItemBundleMessage to host code through static methods keyed by a long object
 * ID. Each method looks the message up in ObjectManager, casts it, calls one accessor, and returns
 * the result either unchanged (text) or as a string produced by SerializationHelper. Any
 * Exception, including a ClassCastException when the ID points at another type, is logged and the
 * caller gets null instead. The text after the triple underscore in each name encodes the return
 * and parameter types.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.SendVirtualItemBundleAcknowledgmentCommand;
import galnofen.android.messaging.VirtualItemBundleAcknowledgment;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class VirtualItemBundleMessageBridge
{

	/**
	 * Returns the message's bundle in serialized string form, or null if the lookup, cast,
	 * accessor or serialization throws.
	 */
	public static String getVirtualItemBundle___VirtualItemBundle(long objectID)
	{
		String ret = null;
		try {
			VirtualItemBundleMessage calleeObj = (VirtualItemBundleMessage)ObjectManager.getObject(objectID);
			// Assertions run only when the VM enables them; otherwise a null lookup result shows
			// up as a NullPointerException on the next call, which the catch logs and turns into a
			// null return.
			assert calleeObj != null;
			VirtualItemBundle res = calleeObj.getVirtualItemBundle();
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static String getText___String(long objectID)
	{
		String ret = null;
		try {
			VirtualItemBundleMessage calleeObj = (VirtualItemBundleMessage)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			String res = calleeObj.getText();
			// Text needs no conversion, so it is passed back as is; a null from getText looks the
			// same to the caller as a failure.
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	/**
	 * The caller's default goes straight to getText(String); the bridge adds no fallback of its
	 * own.
	 */
	public static String getText___String_String(long objectID, String defaultString)
	{
		String _defaultString = defaultString;

		String ret = null;
		try {
			VirtualItemBundleMessage calleeObj = (VirtualItemBundleMessage)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			String res = calleeObj.getText(_defaultString);
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static String getCargo___JSONObject(long objectID)
	{
		String ret = null;
		try {
			VirtualItemBundleMessage calleeObj = (VirtualItemBundleMessage)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			JSONObject res = calleeObj.getCargo();
			// The cargo JSONObject is handed back as a string, not as a live object.
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static String sendAcknowledgment___SendVirtualItemBundleAcknowledgmentCommand(long objectID)
	{
		String ret = null;
		try {
			VirtualItemBundleMessage calleeObj = (VirtualItemBundleMessage)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			SendVirtualItemBundleAcknowledgmentCommand res = calleeObj.sendAcknowledgment();
			// The command returned by sendAcknowledgment is serialized like the other results; if
			// any step throws, null is returned.
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static String getAcknowledgment___VirtualItemBundleAcknowledgment(long objectID)
	{
		String ret = null;
		try {
			VirtualItemBundleMessage calleeObj = (VirtualItemBundleMessage)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			VirtualItemBundleAcknowledgment res = calleeObj.getAcknowledgment();
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
}

/*
 * Static entry points for the VirtualItemBundleMessages service that need no object ID. Arguments
 * arrive as serialized strings and are rebuilt into typed objects, then forwarded to the service,
 * and the returned command is serialized back. Any Exception is logged and yields null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FindVirtualItemBundleMessagesCommand;
import galnofen.android.messaging.SendVirtualItemBundleMessageCommand;
import galnofen.android.messaging.SendableAddress;
import galnofen.android.messaging.VirtualItemBundleMessages;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class VirtualItemBundleMessagesBridge
{

	public static String find___FindVirtualItemBundleMessagesCommand()
	{
		String ret = null;
		try {

			FindVirtualItemBundleMessagesCommand res = VirtualItemBundleMessages.find();
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static String send___SendVirtualItemBundleMessageCommand_SendableAddress_VirtualItemBundle(String targetAddressJson, String virtualItemBundleJson)
	{
		String ret = null;
		try {
			// Each anonymous TypeToken subclass carries the target type so deserialize can build a
			// SendableAddress or a VirtualItemBundle; a malformed string throws here and send is
			// never reached.
			SendableAddress targetAddress = SerializationHelper.deserialize(targetAddressJson, new TypeToken<SendableAddress>() {});
			VirtualItemBundle virtualItemBundle = SerializationHelper.deserialize(virtualItemBundleJson, new TypeToken<VirtualItemBundle>() {});

			SendVirtualItemBundleMessageCommand res = VirtualItemBundleMessages.send(targetAddress, virtualItemBundle);
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
}

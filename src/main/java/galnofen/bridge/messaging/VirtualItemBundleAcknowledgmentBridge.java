/*
 * Builds VirtualItemBundleAcknowledgment objects for foreign callers and reads back their message.
 * The constructor method deserializes a JSONObject and a VirtualItemBundleMessage and retains the
 * new acknowledgment in ObjectManager. It then wraps the new id with serializeAsBridgeResult, or
 * returns the serialized exception on error.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.VirtualItemBundleAcknowledgment;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class VirtualItemBundleAcknowledgmentBridge {

        public static String VirtualItemBundleAcknowledgment____JSONObject_VirtualItemBundleMessage(
            String data, 
            String message) 
    {
        String result = null;
        JSONObject _data = null;
        VirtualItemBundleMessage _message = null;
        try {
            // Both arguments are deserialized before construction, so a failure in either skips
            // creating the object and the exception string is returned.
            _data = (JSONObject)SerializationHelper.deserialize(data, new TypeToken<JSONObject>(){});
            _message = (VirtualItemBundleMessage)SerializationHelper.deserialize(message, new TypeToken<VirtualItemBundleMessage>(){});
            VirtualItemBundleAcknowledgment calleeObj = new VirtualItemBundleAcknowledgment(_data, _message);
            long id = ObjectManager.retainObject(calleeObj);
            result = SerializationHelper.serializeAsBridgeResult(id);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = SerializationHelper.serializeThrownException(e);
        }
        return result;
    }

    public static String getMessage___VirtualItemBundleMessage(
            long objectID) 
    {
        String result = null;
        try {
            VirtualItemBundleAcknowledgment calleeObj = (VirtualItemBundleAcknowledgment)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // The message is serialized back to a string; any failure, including an unknown id,
            // yields null.
            VirtualItemBundleMessage rest = calleeObj.getMessage();
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

}

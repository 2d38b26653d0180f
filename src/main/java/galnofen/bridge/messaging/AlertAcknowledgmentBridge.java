/*
 * Builds AlertAcknowledgment objects from serialized input and reads their message back out. The
 * constructor bridge deserializes the JSON and the AlertMessage, registers the new object with
 * ObjectManager, and returns the id wrapped by serializeAsBridgeResult. That id is what
 * getMessage___AlertMessage takes later as objectID.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.AlertAcknowledgment;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class AlertAcknowledgmentBridge
{
    public static String AlertAcknowledgment____JSONObject_AlertMessage(String json, String message)
    {
        String result;
        try {
            // Anonymous TypeToken subclasses carry the full target type to
            // SerializationHelper.deserialize.
            org.json.JSONObject _json = SerializationHelper.deserialize(json, new TypeToken<org.json.JSONObject>(){});
            galnofen.android.messaging.AlertMessage _message = SerializationHelper.deserialize(message, new TypeToken<galnofen.android.messaging.AlertMessage>(){});
            AlertAcknowledgment _result = new AlertAcknowledgment(_json, _message);
            // Without this registration, no later bridge call could reach the new acknowledgment
            // by id.
            long resultId = ObjectManager.retainObject(_result);
            result = SerializationHelper.serializeAsBridgeResult(resultId);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // Unlike the getters, a failure here returns the thrown exception serialized as a
            // String rather than null.
            result = SerializationHelper.serializeThrownException(e);
        }
    return result;
    }


    public static String getMessage___AlertMessage(long objectID)
    {
        String _result;
        try {
            AlertAcknowledgment calleeObj = (AlertAcknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.AlertMessage result = calleeObj.getMessage();
            // The AlertMessage is returned as serialized text, with no ObjectManager id attached.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}

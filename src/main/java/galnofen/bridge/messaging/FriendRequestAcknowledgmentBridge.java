/*
 * Creates FriendRequestAcknowledgment objects for a bridge caller and reads their message back.
 * The constructor method deserializes its two String arguments, builds the object, registers it
 * with ObjectManager and returns its id as a bridge result; getMessage later finds that instance
 * by the id.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FriendRequestAcknowledgment;
import galnofen.android.messaging.FriendRequestMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class FriendRequestAcknowledgmentBridge {

    /**
     * A failure here returns the serialized exception rather than null, so the caller learns why
     * construction failed.
     */
    public static String FriendRequestAcknowledgment____JSONObject_FriendRequestMessage(String json, String message) {

        String result = null;
        try {
            JSONObject _json = SerializationHelper.deserialize(json, new TypeToken<JSONObject>() {
            });
            FriendRequestMessage _message = SerializationHelper.deserialize(message, new TypeToken<FriendRequestMessage>() {
            });


            FriendRequestAcknowledgment returnValue = new FriendRequestAcknowledgment(_json, _message);

            // Retaining the object under a new id is what lets getMessage and other id-taking
            // calls find it later.
            long objectId = ObjectManager.retainObject(returnValue);
            result = SerializationHelper.serializeAsBridgeResult(objectId);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
            result = SerializationHelper.serializeThrownException(e);
        }
        return result;

    }

    /**
     * Returns the message serialized as a String; any failure yields null after logging.
     */
    public static String getMessage___FriendRequestMessage(long objectID) {

        String result = null;
        try {


            FriendRequestAcknowledgment calleeObj = (FriendRequestAcknowledgment) ObjectManager.getObject(objectID);
            assert calleeObj != null;

            FriendRequestMessage returnValue = calleeObj.getMessage();

            result = SerializationHelper.serialize(returnValue, String.class);

        } catch (Exception e) {

            LogUtil.e("Exception:", e);
        }
        return result;

    }
}

/*
 * Creates CustomResponseAcknowledgment objects for the other side of the bridge and reads their
 * message back. The constructor wrapper decodes a JSON object and a CustomResponseMessage, builds
 * the acknowledgment, stores it in ObjectManager and returns its handle. getMessage later uses
 * that handle to look the acknowledgment up again.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomResponseAcknowledgment;
import galnofen.android.messaging.CustomResponseMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CustomResponseAcknowledgmentBridge {

  public static String CustomResponseAcknowledgment____JSONObject_CustomResponseMessage(String json,String message)
  {
    String serialized;
    try
    {
      JSONObject _json = SerializationHelper.deserialize(json, new TypeToken<JSONObject>() { });
      CustomResponseMessage _message = SerializationHelper.deserialize(message, new TypeToken<CustomResponseMessage>() { });
      CustomResponseAcknowledgment result = new CustomResponseAcknowledgment(_json,_message);
      // The caller receives only the id from retainObject, not the object itself. That id is the
      // objectID later passed to getMessage.
      long resultId = ObjectManager.retainObject(result);
      serialized = SerializationHelper.serializeAsBridgeResult(resultId);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      // Unlike getMessage below, a failure here returns a serialized form of the exception instead
      // of null.
      serialized = SerializationHelper.serializeThrownException(e);
    }
    return serialized;
  }
  public static String getMessage___CustomResponseMessage(long objectID)
  {
    String serialized;
    try
    {
      
      CustomResponseAcknowledgment calleeObj = ObjectManager.<CustomResponseAcknowledgment>getObject(objectID);
      assert(calleeObj != null);
      CustomResponseMessage result = calleeObj.getMessage();
      serialized = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      serialized = null;
    }
    return serialized;

  }
}

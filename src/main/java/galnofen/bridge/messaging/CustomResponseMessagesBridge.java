/*
 * Does the same for CustomResponseMessages as the request-side bridge does for requests. send
 * decodes a serialized SendableAddress and JSON body and returns the serialized send command; find
 * returns the serialized find command. Neither method keeps state, and each logs any Exception and
 * returns null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomResponseMessages;
import galnofen.android.messaging.FindCustomResponseMessagesCommand;
import galnofen.android.messaging.SendCustomResponseMessageCommand;
import galnofen.android.messaging.SendableAddress;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CustomResponseMessagesBridge {

  public static String send___SendCustomResponseMessageCommand_SendableAddress_JSONObject(String targetAddress,String body)
  {
    String serialized;
    try
    {
      SendableAddress _targetAddress = SerializationHelper.deserialize(targetAddress, new TypeToken<SendableAddress>() { });
      // If the body string fails to decode, the exception is thrown before
      // CustomResponseMessages.send runs. No message is sent and the caller gets null.
      JSONObject _body = SerializationHelper.deserialize(body, new TypeToken<JSONObject>() { });
      SendCustomResponseMessageCommand result =CustomResponseMessages.send(_targetAddress,_body);
      serialized = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      serialized = null;
    }
    return serialized;
  }
  public static String find___FindCustomResponseMessagesCommand()
  {
    String serialized;
    try
    {
      
      FindCustomResponseMessagesCommand result =CustomResponseMessages.find();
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

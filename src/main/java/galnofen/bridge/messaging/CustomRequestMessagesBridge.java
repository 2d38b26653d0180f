/*
 * Static entry points for CustomRequestMessages that take and return strings. send decodes a
 * target address and a JSON body, calls CustomRequestMessages.send and serializes the command it
 * returns. find serializes the command returned by CustomRequestMessages.find. On any Exception,
 * both methods log it and return null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomRequestMessages;
import galnofen.android.messaging.FindCustomRequestMessagesCommand;
import galnofen.android.messaging.SendCustomRequestMessageCommand;
import galnofen.android.messaging.SendableAddress;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CustomRequestMessagesBridge {

  public static String send___SendCustomRequestMessageCommand_SendableAddress_JSONObject(String targetAddress,String body)
  {
    String serialized;
    try
    {
      // Both arguments are decoded before CustomRequestMessages.send runs, so a bad address or
      // body string throws here and send is never called. The anonymous TypeToken subclass carries
      // the target type to the deserializer.
      SendableAddress _targetAddress = SerializationHelper.deserialize(targetAddress, new TypeToken<SendableAddress>() { });
      JSONObject _body = SerializationHelper.deserialize(body, new TypeToken<JSONObject>() { });
      SendCustomRequestMessageCommand result =CustomRequestMessages.send(_targetAddress,_body);
      serialized = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      serialized = null;
    }
    return serialized;
  }
  public static String find___FindCustomRequestMessagesCommand()
  {
    String serialized;
    try
    {
      
      FindCustomRequestMessagesCommand result =CustomRequestMessages.find();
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

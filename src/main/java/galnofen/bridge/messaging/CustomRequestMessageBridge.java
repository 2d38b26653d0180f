/*
 * Exposes three operations of a CustomRequestMessage as static calls that return strings, with the
 * message found through its numeric ObjectManager handle. Each method looks the object up by id
 * and calls either one getter or sendAcknowledgment on it. It then passes the result through
 * SerializationHelper.serialize to a String. Any Exception is logged and becomes a null return, so
 * callers cannot tell a failed lookup from a failed call or a failed serialization.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomRequestAcknowledgment;
import galnofen.android.messaging.CustomRequestMessage;
import galnofen.android.messaging.SendCustomRequestAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class CustomRequestMessageBridge {

  public static String getBody___JSONObject(long objectID)
  {
    String serialized;
    try
    {
      
      CustomRequestMessage calleeObj = ObjectManager.<CustomRequestMessage>getObject(objectID);
      // The assert is checked only when assertions are enabled. Otherwise a null lookup fails on
      // the next call with NullPointerException, which the catch below turns into a null return.
      assert(calleeObj != null);
      JSONObject result = calleeObj.getBody();
      serialized = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      serialized = null;
    }
    return serialized;

  }
  public static String sendAcknowledgment___SendCustomRequestAcknowledgmentCommand_String(long objectID,String acknowledgmentType)
  {
    String _acknowledgmentType = acknowledgmentType;
    String serialized;
    try
    {
      
      CustomRequestMessage calleeObj = ObjectManager.<CustomRequestMessage>getObject(objectID);
      assert(calleeObj != null);
      // The acknowledgment type string is forwarded unchanged, and the returned command is
      // serialized rather than kept in ObjectManager.
      SendCustomRequestAcknowledgmentCommand result = calleeObj.sendAcknowledgment(_acknowledgmentType);
      serialized = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      serialized = null;
    }
    return serialized;

  }
  public static String getAcknowledgment___CustomRequestAcknowledgment(long objectID)
  {
    String serialized;
    try
    {
      
      CustomRequestMessage calleeObj = ObjectManager.<CustomRequestMessage>getObject(objectID);
      assert(calleeObj != null);
      CustomRequestAcknowledgment result = calleeObj.getAcknowledgment();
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

/*
 * Exposes a CustomResponseMessage, found by its ObjectManager handle, through four static calls.
 * These read its JSON body, its request acknowledgment type and its acknowledgment, or send an
 * acknowledgment. Each call looks the object up, invokes one method on it and returns a String. If
 * any Exception occurs, the call logs it and returns null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomResponseAcknowledgment;
import galnofen.android.messaging.CustomResponseMessage;
import galnofen.android.messaging.SendCustomResponseAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class CustomResponseMessageBridge {

  public static String getBody___JSONObject(long objectID)
  {
    String serialized;
    try
    {
      
      CustomResponseMessage calleeObj = ObjectManager.<CustomResponseMessage>getObject(objectID);
      // This assert fires on a null lookup only when assertions are enabled. Otherwise getBody
      // throws NullPointerException and the method returns null.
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
  /**
   * Returns the type string as it comes, with no serialization step, unlike the other methods
   * here. A null result can mean either a null value from the message or a caught exception.
   */
  public static String getRequestAcknowledgmentType___String(long objectID)
  {
    String result;
    try
    {
      
      CustomResponseMessage calleeObj = ObjectManager.<CustomResponseMessage>getObject(objectID);
      assert(calleeObj != null);
      result = calleeObj.getRequestAcknowledgmentType();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = null;
    }
    return result;
  }
  public static String sendAcknowledgment___SendCustomResponseAcknowledgmentCommand_String(long objectID,String acknowledgmentType)
  {
    String _acknowledgmentType = acknowledgmentType;
    String serialized;
    try
    {
      
      CustomResponseMessage calleeObj = ObjectManager.<CustomResponseMessage>getObject(objectID);
      assert(calleeObj != null);
      // The acknowledgment type is passed through unchanged. The returned command is serialized,
      // not retained in ObjectManager.
      SendCustomResponseAcknowledgmentCommand result = calleeObj.sendAcknowledgment(_acknowledgmentType);
      serialized = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      serialized = null;
    }
    return serialized;

  }
  public static String getAcknowledgment___CustomResponseAcknowledgment(long objectID)
  {
    String serialized;
    try
    {
      
      CustomResponseMessage calleeObj = ObjectManager.<CustomResponseMessage>getObject(objectID);
      assert(calleeObj != null);
      CustomResponseAcknowledgment result = calleeObj.getAcknowledgment();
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

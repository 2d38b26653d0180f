/*
 * Gives native code access to a SendCouponAcknowledgmentCommand kept by ObjectManager under a
 * numeric object ID. Each static method fetches the command, makes a single call such as setting
 * cargo or a callback context, validating or executing, and returns the result serialized through
 * SerializationHelper. Object arguments arrive as strings and are deserialized with a Gson
 * TypeToken before use. All exceptions are caught and logged: validate reports them as a
 * serialized exception, while every other method returns null.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.CouponAcknowledgment;
import galnofen.android.messaging.SendCouponAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendCouponAcknowledgmentCommandBridge
{

  /**
   * The cargo string is deserialized into a JSONObject before the command is looked up, so bad
   * input fails before the command changes.
   */
  public static String setCargo___SendCouponAcknowledgmentCommand_JSONObject(long objectID, String cargo)
  {
    String returnValue;

    try
    {
      JSONObject cargoObject =  SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});

      SendCouponAcknowledgmentCommand  calleeObj = (SendCouponAcknowledgmentCommand) ObjectManager.getObject(objectID);

      // With assertions disabled this check does nothing, and a missing command leads to a
      // NullPointerException on the next call, which the catch converts to null.
      assert calleeObj != null;

      SendCouponAcknowledgmentCommand result  = calleeObj.setCargo(cargoObject);



      // The serialized return of setCargo goes back to the caller; null signals that
      // deserialization, lookup, the setter or serialization threw.
      returnValue = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = null;
    }

    return returnValue;
  }

  /**
   * Returns the cargo serialized, or null on failure; a null result can also come from a command
   * whose cargo is unset, if serialize maps null to null.
   */
  public static String getCargo___JSONObject(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponAcknowledgmentCommand  calleeObj = (SendCouponAcknowledgmentCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      JSONObject result  = calleeObj.getCargo();



      returnValue = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = null;
    }

    return returnValue;
  }

  /**
   * Success returns the empty string, and failure returns the serialized exception, so validation
   * errors reach the caller as data rather than as null.
   */
  public static String validate___void(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponAcknowledgmentCommand  calleeObj = (SendCouponAcknowledgmentCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      calleeObj.validate();

      returnValue = "";
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = SerializationHelper.serializeThrownException(e);
    }

    return returnValue;
  }

  /**
   * Executes the command and returns the serialized CouponAcknowledgment, or null when execution
   * or serialization threw.
   */
  public static String execute___CouponAcknowledgment(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponAcknowledgmentCommand  calleeObj = (SendCouponAcknowledgmentCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      CouponAcknowledgment result  = calleeObj.execute();



      returnValue = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = null;
    }

    return returnValue;
  }

  /**
   * The context is rebuilt from its string form first, so a malformed value ends in null without
   * altering the command.
   */
  public static String setCallbackContext___SendCouponAcknowledgmentCommand_CallbackContext(long objectID, String callbackContext)
  {
    String returnValue;

    try
    {
      CallbackContext callbackContextObject =  SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});

      SendCouponAcknowledgmentCommand  calleeObj = (SendCouponAcknowledgmentCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      SendCouponAcknowledgmentCommand result  = calleeObj.setCallbackContext(callbackContextObject);



      returnValue = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = null;
    }

    return returnValue;
  }

  /**
   * Returns the command's CallbackContext serialized, or null when any step threw.
   */
  public static String getCallbackContext___CallbackContext(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponAcknowledgmentCommand  calleeObj = (SendCouponAcknowledgmentCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      CallbackContext result  = calleeObj.getCallbackContext();



      returnValue = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = null;
    }

    return returnValue;
  }
}

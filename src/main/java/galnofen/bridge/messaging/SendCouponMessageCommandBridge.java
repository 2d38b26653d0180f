/*
 * Exposes a SendCouponMessageCommand, held by ObjectManager under a numeric object ID, to native
 * callers through static methods that use only primitives and strings. Getters return strings and
 * longs directly, while object results and builder-style setter returns are serialized with
 * SerializationHelper, and object arguments are deserialized from their transport form first.
 * Every method catches and logs its exceptions and turns them into a sentinel: null for string
 * results, 0 for long results, and a serialized exception for validate. A caller typically sets
 * text, cargo, expiry and a callback context, may call validate, then calls execute.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.CouponMessage;
import galnofen.android.messaging.SendCouponMessageCommand;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendCouponMessageCommandBridge
{

  /**
   * Returns the coupon code unchanged with no serialization; null means either the lookup or
   * getter threw or the command returned null.
   */
  public static String getCouponCode___String(long objectID)
  {
    String result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      // Checked only when assertions are enabled; without them a missing object throws
      // NullPointerException on the getter, and the catch returns null.
      assert calleeObj != null;

      result  = calleeObj.getCouponCode();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = null;
    }

    return result;
  }

  public static String getName___String(long objectID)
  {
    String result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      result  = calleeObj.getName();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = null;
    }

    return result;
  }

  /**
   * As with the other string getters, the value passes through raw, and a thrown exception yields
   * null.
   */
  public static String getDescription___String(long objectID)
  {
    String result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      result  = calleeObj.getDescription();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = null;
    }

    return result;
  }

  public static String getImage___String(long objectID)
  {
    String result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      result  = calleeObj.getImage();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = null;
    }

    return result;
  }

  /**
   * Returns 0 when anything throws, so the result alone cannot tell a failure apart from a start
   * time that really is 0.
   */
  public static long getStartTime___long(long objectID)
  {
    long result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      result  = calleeObj.getStartTime();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = 0;
    }

    return result;
  }

  /**
   * Uses the same 0-on-failure rule as getStartTime.
   */
  public static long getEndTime___long(long objectID)
  {
    long result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      result  = calleeObj.getEndTime();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = 0;
    }

    return result;
  }

  /**
   * Unlike the plain string getters, this result is an object, so it is serialized before being
   * returned; null signals a failure.
   */
  public static String getVirtualItemBundle___VirtualItemBundle(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      VirtualItemBundle result  = calleeObj.getVirtualItemBundle();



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
   * The text goes to setText unchanged; the setter's return value is then serialized, so null here
   * means one of the steps threw.
   */
  public static String setText___SendCouponMessageCommand_String(long objectID, String text)
  {
    String returnValue;

    String textValue = text;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      SendCouponMessageCommand result  = calleeObj.setText(textValue);



      returnValue = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = null;
    }

    return returnValue;
  }

  public static String getText___String(long objectID)
  {
    String result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      // Returns the text as stored, or null when the lookup or getter threw.
      result  = calleeObj.getText();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = null;
    }

    return result;
  }

  /**
   * The cargo string is deserialized into a JSONObject before the lookup, so malformed cargo fails
   * without changing the command.
   */
  public static String setCargo___SendCouponMessageCommand_JSONObject(long objectID, String cargo)
  {
    String returnValue;

    try
    {
      JSONObject cargoObject =  SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});

      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      SendCouponMessageCommand result  = calleeObj.setCargo(cargoObject);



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
   * Returns the cargo serialized, or null when any step threw.
   */
  public static String getCargo___JSONObject(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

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
   * Receives the expiry as a long and converts it to a Date through SerializationHelper, so the
   * command's Date overload of setExpiry is called; compare the long variant below, which takes
   * the same input type.
   */
  public static String setExpiry___SendCouponMessageCommand_Date(long objectID, long expiry)
  {
    String returnValue;

    try
    {
      // If the conversion throws, the method returns null and the command is not changed.
      Date expiryDate =  SerializationHelper.deserialize(expiry, new TypeToken<Date>(){});

      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      SendCouponMessageCommand result  = calleeObj.setExpiry(expiryDate);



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
   * The long goes to the long overload of setExpiry without conversion, so the two bridge methods
   * differ only in which overload runs.
   */
  public static String setExpiry___SendCouponMessageCommand_long(long objectID, long expiry)
  {
    String returnValue;

    long expiryMillis = expiry;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      SendCouponMessageCommand result  = calleeObj.setExpiry(expiryMillis);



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
   * Returns 0 on failure, which cannot be told apart from a stored expiry of 0.
   */
  public static long getExpiry___long(long objectID)
  {
    long result;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      result  = calleeObj.getExpiry();
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      result = 0;
    }

    return result;
  }

  /**
   * The empty string means validate() passed, and any other value is the serialized exception,
   * giving callers the validation error instead of a bare null.
   */
  public static String validate___void(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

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
   * Executes the command and returns the serialized CouponMessage, or null if execution or
   * serialization threw.
   */
  public static String execute___CouponMessage(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      CouponMessage result  = calleeObj.execute();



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
   * The context string is deserialized before the lookup, so a malformed argument returns null and
   * leaves the command unchanged.
   */
  public static String setCallbackContext___SendCouponMessageCommand_CallbackContext(long objectID, String callbackContext)
  {
    String returnValue;

    try
    {
      CallbackContext callbackContextObject =  SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});

      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      SendCouponMessageCommand result  = calleeObj.setCallbackContext(callbackContextObject);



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
   * Returns the CallbackContext serialized, or null when the lookup, getter or serialization
   * threw.
   */
  public static String getCallbackContext___CallbackContext(long objectID)
  {
    String returnValue;

    try
    {
      SendCouponMessageCommand  calleeObj = (SendCouponMessageCommand) ObjectManager.getObject(objectID);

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

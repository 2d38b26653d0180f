/*
 * Lets native code drive a SendCommunityActivityAcknowledgmentCommand that ObjectManager holds
 * under a numeric object ID, using static methods that pass only primitives and strings. Each
 * method looks up the command, makes one call on it and returns the outcome as a string built by
 * SerializationHelper. Every exception is caught and logged, so failures come back as return
 * values instead of crossing the native boundary.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.CommunityActivityAcknowledgment;
import galnofen.android.messaging.SendCommunityActivityAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SendCommunityActivityAcknowledgmentCommandBridge
{

  /**
   * An empty string means validate() completed, and any other value is the serialized exception,
   * so callers should test for emptiness rather than for null.
   */
  public static String validate___void(long objectID)
  {
    String returnValue;

    try
    {
      SendCommunityActivityAcknowledgmentCommand  calleeObj = (SendCommunityActivityAcknowledgmentCommand) ObjectManager.getObject(objectID);

      // The assert runs only when assertions are enabled; otherwise a missing object makes the
      // call below throw NullPointerException, which the catch turns into the error result.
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
   * Returns the serialized CommunityActivityAcknowledgment produced by execute(), or null when any
   * step threw.
   */
  public static String execute___CommunityActivityAcknowledgment(long objectID)
  {
    String returnValue;

    try
    {
      SendCommunityActivityAcknowledgmentCommand  calleeObj = (SendCommunityActivityAcknowledgmentCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      CommunityActivityAcknowledgment result  = calleeObj.execute();



      returnValue = SerializationHelper.serialize(result, String.class);
    }
    catch (Exception e)
    {
      LogUtil.e("Exception:", e);
      returnValue = null;
    }

    return returnValue;
  }

  public static String setCallbackContext___SendCommunityActivityAcknowledgmentCommand_CallbackContext(long objectID, String callbackContext)
  {
    String returnValue;

    try
    {
      // The argument is deserialized before the lookup, so a malformed context string fails here
      // and the command is never touched.
      CallbackContext callbackContextObject =  SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});

      SendCommunityActivityAcknowledgmentCommand  calleeObj = (SendCommunityActivityAcknowledgmentCommand) ObjectManager.getObject(objectID);

      assert calleeObj != null;

      SendCommunityActivityAcknowledgmentCommand result  = calleeObj.setCallbackContext(callbackContextObject);



      // The serialized return value of setCallbackContext is what the native side receives; null
      // means a failure.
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
   * Returns the stored CallbackContext serialized, or null when the lookup or serialization threw.
   */
  public static String getCallbackContext___CallbackContext(long objectID)
  {
    String returnValue;

    try
    {
      SendCommunityActivityAcknowledgmentCommand  calleeObj = (SendCommunityActivityAcknowledgmentCommand) ObjectManager.getObject(objectID);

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

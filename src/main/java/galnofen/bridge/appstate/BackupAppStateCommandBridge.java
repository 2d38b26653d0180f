/*
 * Bridges a BackupAppStateCommand held in ObjectManager, which native or Unity code reaches by
 * object ID to set its callback, context and invoke-all flag, and to call validate and execute.
 * Each setter calls the command's own setter and sends back the command that setter returns,
 * serialized as a String. Failures never throw across the bridge. Depending on the return type,
 * they are logged and mapped to null, 0, false or a serialized exception.
 */
package galnofen.bridge.appstate;

import galnofen.android.CallbackContext;
import galnofen.android.appstate.BackupAppStateCallback;
import galnofen.android.appstate.BackupAppStateCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class BackupAppStateCommandBridge {
  public static String getKeyspace___String(final long objectID) {

    String outboundValue;
    try
    {
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        String inboundValue = backupAppStateCommand.getKeyspace();
        outboundValue = inboundValue;
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = null;
    }
    return outboundValue;
  }

  /**
   * The incoming int is the callback ID from the native or Unity side. deserialize turns it into a
   * BackupAppStateCallbackProxy, the class that relays onBackupAppState back across the bridge.
   */
  public static String setCallback___BackupAppStateCommand_BackupAppStateCallback(final long objectID, final int nativeCallbackID) {

    String outboundValue;
    try
    {
        BackupAppStateCallbackProxy backupAppStateCallback;
        int callbackID1;
        callbackID1 = nativeCallbackID;
        backupAppStateCallback = SerializationHelper.deserialize(callbackID1, new TypeToken<BackupAppStateCallbackProxy>(){});
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        BackupAppStateCommand inboundValue = backupAppStateCommand.setCallback(backupAppStateCallback);
        outboundValue = SerializationHelper.serialize(inboundValue, String.class);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = null;
    }
    return outboundValue;
  }

  /**
   * Returns the stored callback converted to an int through serialize(..., int.class), or 0 if any
   * exception is thrown.
   */
  public static int getCallback___BackupAppStateCallback(final long objectID) {

    int outboundValue;
    try
    {
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        BackupAppStateCallback inboundValue = backupAppStateCommand.getCallback();
        outboundValue = SerializationHelper.serialize(inboundValue, int.class).intValue();
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = 0;
    }
    return outboundValue;
  }

  /**
   * Passes the flag through unchanged; the returned command is serialized like the other setters,
   * or null is returned on failure.
   */
  public static String setInvokeAllCallbacks___BackupAppStateCommand_boolean(final long objectID, final boolean invoke) {

    String outboundValue;
    try
    {
        boolean invoke1;
        invoke1 = invoke;
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        BackupAppStateCommand inboundValue = backupAppStateCommand.setInvokeAllCallbacks(invoke1);
        outboundValue = SerializationHelper.serialize(inboundValue, String.class);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = null;
    }
    return outboundValue;
  }

  /**
   * false is both the failure value and a legitimate flag value, so only the log shows which one
   * occurred.
   */
  public static boolean isInvokeAllCallbacks___boolean(final long objectID) {

    boolean outboundValue;
    try
    {
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        boolean inboundValue = backupAppStateCommand.isInvokeAllCallbacks();
        outboundValue = inboundValue;
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = false;
    }
    return outboundValue;
  }

  /**
   * Has no return value, so a failure inside execute shows up only in the log. validate, by
   * contrast, reports its failure as a returned exception string.
   */
  public static void execute___Void(final long objectID) {

    try
    {
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        backupAppStateCommand.execute();
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
    }
  }

  /**
   * The context arrives as a String and is deserialized into a CallbackContext before being
   * stored. getCallbackContext and the callback proxy turn it back into a String with
   * serialize(..., String.class).
   */
  public static String setCallbackContext___BackupAppStateCommand_CallbackContext(final long objectID, final String nativeCallbackContext) {

    String outboundValue;
    try
    {
        CallbackContext callbackContext;
        String context;
        context = nativeCallbackContext;
        callbackContext = SerializationHelper.deserialize(context, new TypeToken<CallbackContext>(){});
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        BackupAppStateCommand inboundValue = backupAppStateCommand.setCallbackContext(callbackContext);
        outboundValue = SerializationHelper.serialize(inboundValue, String.class);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = null;
    }
    return outboundValue;
  }

  public static String getCallbackContext___CallbackContext(final long objectID) {

    String outboundValue;
    try
    {
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        CallbackContext inboundValue = backupAppStateCommand.getCallbackContext();
        outboundValue = SerializationHelper.serialize(inboundValue, String.class);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = null;
    }
    return outboundValue;
  }

  /**
   * Returns "" when validate completes and the serialized exception when it throws, matching the
   * void calls in AppStateBridge.
   */
  public static String validate___void(final long objectID) {

    String outboundValue;
    try
    {
        BackupAppStateCommand backupAppStateCommand = (BackupAppStateCommand)ObjectManager.getObject(objectID);
        assert backupAppStateCommand != null;
        backupAppStateCommand.validate();
        outboundValue = "";
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }
}

/*
 * Bridges a ResolveAppStateVersionConflictCommand by object ID, following the same pattern as the
 * backup command bridge and adding access to the conflict and the chosen resolution strategy. Each
 * call fetches the command from ObjectManager, calls one method and converts the result: objects
 * go through serialize(..., String.class), the strategy and the callback become ints, and the flag
 * is returned as a boolean. Exceptions are logged and replaced by null, 0, false or a serialized
 * exception. execute returns nothing and only logs.
 */
package galnofen.bridge.appstate;

import galnofen.android.CallbackContext;
import galnofen.android.appstate.ResolveAppStateVersionConflictCallback;
import galnofen.android.appstate.ResolveAppStateVersionConflictCommand;
import galnofen.android.appstate.VersionConflict;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class ResolveAppStateVersionConflictCommandBridge {
  /**
   * Returns the keyspace string as is, so null covers both a failure and a command whose keyspace
   * is null.
   */
  public static String getKeyspace___String(final long objectID) {

    String outboundValue;
    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        // If objectID names an object of another type, the cast above throws ClassCastException,
        // which the catch below turns into null.
        assert resolveAppStateVersionConflictCommand != null;
        String inboundValue = resolveAppStateVersionConflictCommand.getKeyspace();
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
   * Returns the VersionConflict in the same String form that RestoreAppStateCallbackProxy uses for
   * the conflict it relays, since both call serialize(..., String.class).
   */
  public static String getConflict___VersionConflict(final long objectID) {

    String outboundValue;
    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        VersionConflict inboundValue = resolveAppStateVersionConflictCommand.getConflict();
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
   * The strategy crosses the bridge as an int from serialize(..., int.class), the same conversion
   * the conflict callback proxy applies. 0 is also returned on failure, so a strategy whose int is
   * 0 looks the same as an error here.
   */
  public static int getStrategy___VersionConflict_ResolutionStrategy(final long objectID) {

    int outboundValue;
    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        VersionConflict.ResolutionStrategy inboundValue = resolveAppStateVersionConflictCommand.getStrategy();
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
   * The native callback ID is deserialized into a ResolveAppStateVersionConflictCallbackProxy, the
   * class that forwards onResolveAppStateVersionConflict to native or Unity code. The command
   * returned by setCallback is sent back serialized, or null is returned on failure.
   */
  public static String setCallback___ResolveAppStateVersionConflictCommand_ResolveAppStateVersionConflictCallback(final long objectID, final int nativeCallbackID) {

    String outboundValue;
    try
    {
        ResolveAppStateVersionConflictCallbackProxy resolveAppStateVersionConflictCallback;
        int callbackID1;
        callbackID1 = nativeCallbackID;
        resolveAppStateVersionConflictCallback = SerializationHelper.deserialize(callbackID1, new TypeToken<ResolveAppStateVersionConflictCallbackProxy>(){});
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        ResolveAppStateVersionConflictCommand inboundValue = resolveAppStateVersionConflictCommand.setCallback(resolveAppStateVersionConflictCallback);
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
   * Converts the stored callback back to an int with serialize(..., int.class), or returns 0 if
   * any exception is thrown.
   */
  public static int getCallback___ResolveAppStateVersionConflictCallback(final long objectID) {

    int outboundValue;
    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        ResolveAppStateVersionConflictCallback inboundValue = resolveAppStateVersionConflictCommand.getCallback();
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
   * Stores the flag through the command's setter and returns the resulting command as a serialized
   * String, or null on failure.
   */
  public static String setInvokeAllCallbacks___ResolveAppStateVersionConflictCommand_boolean(final long objectID, final boolean invoke) {

    String outboundValue;
    try
    {
        boolean invoke1;
        invoke1 = invoke;
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        ResolveAppStateVersionConflictCommand inboundValue = resolveAppStateVersionConflictCommand.setInvokeAllCallbacks(invoke1);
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
   * false is returned both for a false flag and on failure; only the log tells them apart.
   */
  public static boolean isInvokeAllCallbacks___boolean(final long objectID) {

    boolean outboundValue;
    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        boolean inboundValue = resolveAppStateVersionConflictCommand.isInvokeAllCallbacks();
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
   * With no return value, exceptions from execute are only logged. validate is the call that
   * reports a failure back as a string.
   */
  public static void execute___Void(final long objectID) {

    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        resolveAppStateVersionConflictCommand.execute();
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
    }
  }

  /**
   * If deserialize throws on the incoming string, setCallbackContext is never reached, so the
   * stored context is untouched and null is returned.
   */
  public static String setCallbackContext___ResolveAppStateVersionConflictCommand_CallbackContext(final long objectID, final String nativeCallbackContext) {

    String outboundValue;
    try
    {
        CallbackContext callbackContext;
        String context;
        context = nativeCallbackContext;
        callbackContext = SerializationHelper.deserialize(context, new TypeToken<CallbackContext>(){});
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        ResolveAppStateVersionConflictCommand inboundValue = resolveAppStateVersionConflictCommand.setCallbackContext(callbackContext);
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
   * Returns the context serialized to a String, the same conversion the callback proxy applies
   * before relaying it.
   */
  public static String getCallbackContext___CallbackContext(final long objectID) {

    String outboundValue;
    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        CallbackContext inboundValue = resolveAppStateVersionConflictCommand.getCallbackContext();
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
   * Returns "" on success, or the serialized exception if validate throws.
   */
  public static String validate___void(final long objectID) {

    String outboundValue;
    try
    {
        ResolveAppStateVersionConflictCommand resolveAppStateVersionConflictCommand = (ResolveAppStateVersionConflictCommand)ObjectManager.getObject(objectID);
        assert resolveAppStateVersionConflictCommand != null;
        resolveAppStateVersionConflictCommand.validate();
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

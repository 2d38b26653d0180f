/*
 * Exposes the operations of an AppState held in ObjectManager as static calls keyed by a long
 * object ID, so native or Unity code can drive a Java AppState through a handle. Every method
 * looks the object up, casts it, calls one AppState method and converts the result into a String
 * for the bridge, catching any Exception so none escapes. Three failure conventions are used:
 * serializeAsBridgeResult paired with serializeThrownException, an empty string for void calls
 * that succeed, and null for the methods that return a command or the keyspace.
 */
package galnofen.bridge.appstate;

import java.util.Iterator;

import galnofen.android.appstate.AppState;
import galnofen.android.appstate.BackupAppStateCommand;
import galnofen.android.appstate.RestoreAppStateCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class AppStateBridge {
  /**
   * Returns the value for key wrapped by serializeAsBridgeResult. If objectID names an object of
   * another type, the cast throws ClassCastException; if the lookup yields null, the get call
   * throws NullPointerException. Either way the catch returns a serialized exception instead.
   */
  public static String get___String_String(final long objectID, final String key) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        // The assert is only checked when assertions are enabled. AssertionError is an Error, not
        // an Exception, so the catch below does not handle it.
        assert appState != null;
        String inboundValue = appState.get(key);
        outboundValue = SerializationHelper.serializeAsBridgeResult(inboundValue);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }

  public static String set___void_String_String(final long objectID, final String key, final String value) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        appState.set(key, value);
        // An empty string is the success value for void calls, while a failure returns the
        // serialized exception from the catch.
        outboundValue = "";
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }

  public static String unset___void_String(final long objectID, final String key) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        appState.unset(key);
        outboundValue = "";
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }

  /**
   * The keys arrive as an Iterator and are passed whole to serializeAsBridgeResult; this method
   * does not walk them itself.
   */
  public static String getKeys___Iterator(final long objectID) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        Iterator<String> inboundValue = appState.getKeys();
        outboundValue = SerializationHelper.serializeAsBridgeResult(inboundValue);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }

  public static String containsKey___boolean_String(final long objectID, final String key) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        boolean inboundValue = appState.containsKey(key);
        outboundValue = SerializationHelper.serializeAsBridgeResult(inboundValue);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }

  /**
   * save returns nothing, so success is reported as "" in the same way as set and unset.
   */
  public static String save___void(final long objectID) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        appState.save();
        outboundValue = "";
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }

  /**
   * Unlike the calls above, a failure here returns null rather than a serialized exception, so the
   * cause appears only in the log.
   */
  public static String backup___BackupAppStateCommand(final long objectID) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        BackupAppStateCommand inboundValue = appState.backup();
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
   * Same conventions as backup: the restore command is serialized to a String, and any failure
   * becomes null.
   */
  public static String restore___RestoreAppStateCommand(final long objectID) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        RestoreAppStateCommand inboundValue = appState.restore();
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
   * The keyspace is returned as a raw String without serializeAsBridgeResult, so null means either
   * a failed call or a null keyspace from AppState.
   */
  public static String getKeyspace___String(final long objectID) {

    String outboundValue;
    try
    {
        AppState appState = (AppState)ObjectManager.getObject(objectID);
        assert appState != null;
        String inboundValue = appState.getKeyspace();
        outboundValue = inboundValue;
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = null;
    }
    return outboundValue;
  }
}

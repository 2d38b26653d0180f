/*
 * Static bridge entry points that fetch AppState objects from AppStates and return them to the
 * native or Unity side in serialized form.
 */
package galnofen.bridge.appstate;

import galnofen.android.appstate.AppState;
import galnofen.android.appstate.AppStates;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class AppStatesBridge {
  /**
   * Any failure returns null, and the cause appears only in the log.
   */
  public static String getDefaultAppState___AppState() {

    String outboundValue;
    try
    {
        AppState inboundValue = AppStates.getDefaultAppState();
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
   * Unlike the default lookup, errors here come back through serializeThrownException, and the
   * AppState goes through serializeAsBridgeResult.
   */
  public static String getAppState___AppState_String(final String keyspace) {

    String outboundValue;
    try
    {
        String keyspace1;
        keyspace1 = keyspace;
        AppState inboundValue = AppStates.getAppState(keyspace1);
        outboundValue = SerializationHelper.serializeAsBridgeResult(inboundValue);
    }
    catch(Exception e)
    {
        LogUtil.e("Exception:", e);
        outboundValue = SerializationHelper.serializeThrownException(e);
    }
    return outboundValue;
  }
}

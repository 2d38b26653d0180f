/*
 * Starts an app-event report by passing the event name and the current Activity from Bridge to
 * AppEvents.report. The resulting ReportAppEventCommand is returned serialized as a String, and
 * null is returned on any failure.
 */
package galnofen.bridge.appevent;

import android.app.Activity;

import galnofen.android.appevent.AppEvents;
import galnofen.android.appevent.ReportAppEventCommand;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class AppEventsBridge {

    public static String report___ReportAppEventCommand_String(String name) {
        String result = null;
        try {
            String name$ = name;
            Activity activity = Bridge.getActivity();
            ReportAppEventCommand appEventCommand = AppEvents.report(name$, activity);
            // The command object, not an outcome of the report, is what goes back to the caller.
            result = SerializationHelper.serialize(appEventCommand, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
}

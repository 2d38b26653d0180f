package galnofen.android.appevent;

import android.app.Activity;

import java.util.Map;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;

/**
 * Receives every app event reported: the command's callback, the app's global listeners and the
 * plugins that track events.
 */
public interface ReportAppEventCallback extends Callback {
	/**
	 * parameters is a copy of the command's map, so changing it leaves the command unchanged.
	 */
	void onReportAppEvent(String name, Map<String, String> parameters, Activity activity, CallbackContext callbackContext);
}

/*
 * Logs each received broadcast and, for any action other than the push-notification delete action,
 * sets RESULT_OK as the ordered broadcast result.
 */
package galnofen.android.cppwrapper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import galnofen.android.impl.util.Logger;

public class GalnofenPushNotificationBroadcastReceiver extends BroadcastReceiver {
	private static boolean mReceiverSet = false;

	public static final String GALNOFEN_PUSH_NOTIFICATION_DELETE_ACTION = "GALNOFEN_PUSH_NOTIFICATION_DELETED";
	private static final Logger log = new Logger(BroadcastReceiver.class);

	@Override
	final public void onReceive(Context context, Intent intent) {
		Log.d("Galnofen", "Intent Received " + intent.toString());
		// A delete intent leaves the broadcast result as it was; every other action reports
		// RESULT_OK.
		if (!intent.getAction().equals(GALNOFEN_PUSH_NOTIFICATION_DELETE_ACTION)) {
			setResult(Activity.RESULT_OK, null, null);
		}
	}
}

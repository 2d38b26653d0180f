/*
 * Reports a keyspace backup's end with the command's context; when the command itself fails, it
 * passes the wrapped exception as e.
 */
package galnofen.android.appstate;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

public interface BackupAppStateCallback extends Callback {
	void onBackupAppState(String keyspace, CallbackContext callbackContext, GalnofenException e);
}

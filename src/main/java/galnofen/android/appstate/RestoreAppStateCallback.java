package galnofen.android.appstate;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Told how a restore ended: conflict is null when the backend's copy (if any) was loaded, else the
 * backend's copy that differs from the device's, which stays as it is until the conflict is resolved.
 */
public interface RestoreAppStateCallback extends Callback {
	/**
	 * On the failure path of execute, conflict is always null and e holds the wrapped cause.
	 */
	void onRestoreAppState(String keyspace, VersionConflict conflict, CallbackContext callbackContext, GalnofenException e);
}

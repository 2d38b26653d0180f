/*
 * Reports how resolving a keyspace's conflict ended, with the strategy used and the context; a
 * failed command passes its wrapped exception as e.
 */
package galnofen.android.appstate;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

public interface ResolveAppStateVersionConflictCallback extends Callback {
	void onResolveAppStateVersionConflict(String keyspace, VersionConflict.ResolutionStrategy resolutionStrategy,
			CallbackContext callbackContext, GalnofenException e);
}

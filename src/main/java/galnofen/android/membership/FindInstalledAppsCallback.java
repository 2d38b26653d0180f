package galnofen.android.membership;

import java.util.ArrayList;

import galnofen.android.App;
import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Outcome of a membership command: one page of the apps the member has installed, and the command of the next page (null on the last); on failure the exception (else null).
 */
public interface FindInstalledAppsCallback extends Callback {
	/**
	 * apps is null when no result came back; more asks for the same member's next page.
	 */
	void onFindInstalledApps(ArrayList<App> apps, FindInstalledAppsCommand more, CallbackContext callbackContext, GalnofenException exception);
}

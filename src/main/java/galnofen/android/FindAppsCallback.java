package galnofen.android;

import java.util.ArrayList;

/**
 * Receives a page of the apps that Apps.find asked for; more is the command for the next page, or
 * null on the last one.
 */
public interface FindAppsCallback extends Callback {
	/**
	 * On failure apps and more are null and e carries the cause.
	 */
	void onFindApps(ArrayList<App> apps, FindAppsCommand more, CallbackContext callbackContext, GalnofenException e);
}

package galnofen.android.appevent;

import android.app.Activity;

import galnofen.android.impl.GalnofenInternal;

/**
 * Reports what happens in the app (level reached, item bought, ...) to whoever tracks events.
 */
public class AppEvents {

	/**
	 * Nothing is reported until execute(); add the parameters to the returned command first.
	 */
	public static ReportAppEventCommand report(String name, Activity activity) {
		return new ReportAppEventCommand(GalnofenInternal.getInstance(), name, activity);
	}
}

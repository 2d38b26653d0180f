package galnofen.android;

import galnofen.android.impl.GalnofenInternal;

/**
 * The backend's catalogue of apps.
 */
public class Apps {

	/** The apps of those ids that the backend knows, page by page. */
	public static FindAppsCommand find(String[] appIds) {
		// Always the first page, at offset 0; later pages come from FindAppsCommand.nextPage.
		return new FindAppsCommand(GalnofenInternal.getInstance(), appIds, 0);
	}
}

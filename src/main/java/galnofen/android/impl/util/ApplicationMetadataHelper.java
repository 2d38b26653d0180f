package galnofen.android.impl.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's manifest <meta-data>.
 */
public class ApplicationMetadataHelper {
	private static final Logger LOGGER = new Logger(ApplicationMetadataHelper.class);

	/** Never null: an empty bundle when the app has none. */
	public static Bundle getMetadata(Context context) {
		Bundle metadata = null;
		try {
			metadata = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is logged rather than thrown, and the caller gets an empty bundle.
			LOGGER.e(e);
		}
		// metaData is null when the manifest declares no meta-data.
		return metadata != null ? metadata : new Bundle();
	}
}

package galnofen.android;

import android.content.Context;
import android.os.Bundle;

import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.util.ApplicationMetadataHelper;
import galnofen.android.impl.util.Logger;

/**
 * What Galnofen boots with: the app's id and secret, the envars bundled with the app (JSON text,
 * may be null) and the app's age rating.
 */
public class Configuration {
	private static final Logger LOGGER = new Logger(Configuration.class);

	/** Manifest meta-data names of the app's settings. */
	public static final String METADATA_APP_ID = "galnofen.AppId";
	public static final String METADATA_APP_SECRET = "galnofen.AppSecret";
	public static final String METADATA_AGE_RATING = "galnofen.AgeRating";
	/** Raw resource holding the bundled envars. */
	public static final String BUNDLED_ENVARS_RESOURCE = "galnofen_envars";

	private final String appId;
	private final String appSecret;
	private final String bundledEnvars;
	private final AgeRating ageRating;

	public Configuration(String appId, String appSecret, String bundledEnvars, AgeRating ageRating) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.bundledEnvars = bundledEnvars;
		this.ageRating = ageRating;
	}

	/**
	 * Reads the app's settings: the galnofen.* meta-data of the manifest and the raw resource
	 * galnofen_envars. A missing or unknown age rating counts as Child, the most restrictive one.
	 */
	public static Configuration fromManifest(Context context) {
		Bundle metadata = ApplicationMetadataHelper.getMetadata(context);
		// Child stays when the meta-data is missing (valueOf(null) throws) or matches no constant
		// exactly. Case matters: "child" is rejected.
		AgeRating ageRating = AgeRating.Child;
		try {
			ageRating = AgeRating.valueOf(metadata.getString(METADATA_AGE_RATING));
		} catch (Exception e) {
			LOGGER.w("No valid " + METADATA_AGE_RATING + " in the manifest, using " + ageRating);
		}
		// Id and secret are not checked here. A missing entry gives null, and so does a purely
		// numeric android:value, because the Bundle then holds a number, not a string.
		return new Configuration(metadata.getString(METADATA_APP_ID), metadata.getString(METADATA_APP_SECRET),
				readBundledEnvars(context), ageRating);
	}

	private static String readBundledEnvars(Context context) {
		// Id 0 means res/raw has no galnofen_envars; the app then boots without bundled envars,
		// and this is not an error.
		int id = context.getResources().getIdentifier(BUNDLED_ENVARS_RESOURCE, "raw", context.getPackageName());
		if (id == 0) {
			return null;
		}
		try {
			return ApiManager.read(context.getResources().openRawResource(id));
		} catch (Exception e) {
			LOGGER.e("Failed to read bundled envars", e);
			return null;
		}
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getBundledEnvars() {
		return bundledEnvars;
	}

	public AgeRating getAgeRating() {
		return ageRating;
	}
}

package galnofen.android.impl;

/**
 * The takeover features the Heyzap plugin shows, by their envars/request key.
 */
public enum HeyzapFeature {
	INTERSTITIAL("takeover"), REWARDEDVIDEO("rewardedVideo");

	public final String key;

	HeyzapFeature(String key) {
		this.key = key;
	}

	/** The feature of that key; IllegalArgumentException for any other. */
	public static HeyzapFeature lookup(String key) {
		for (HeyzapFeature feature : values()) {
			if (feature.key.equals(key)) {
				return feature;
			}
		}
		throw new IllegalArgumentException("Unknown Heyzap feature: " + key);
	}
}

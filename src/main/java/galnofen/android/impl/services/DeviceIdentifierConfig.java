package galnofen.android.impl.services;

import galnofen.android.impl.GalnofenContext;

/**
 * Which device identifiers the SDK may report: the advertising id is Google's, so only where
 * Google Play services are supported.
 */
public class DeviceIdentifierConfig {
	private final GalnofenContext galnofenContext;

	public DeviceIdentifierConfig(GalnofenContext galnofenContext) {
		this.galnofenContext = galnofenContext;
	}

	public boolean shouldEnableAdvertisingId() {
		// Decided only by Play services support; nothing else is consulted here.
		return galnofenContext.isGooglePlayServiceSupported();
	}
}

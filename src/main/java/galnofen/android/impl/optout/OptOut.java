/*
 * Holds four privacy flags, each stored as the string "true" or "false" under its own key. Reading
 * parses the stored string, so a flag never set reads as false. Setting writes the value and
 * notifies OptOutChangeCallback on the system channel only when the stored value actually changes.
 */
package galnofen.android.impl.optout;

import galnofen.android.impl.OptOutChangeCallback;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.services.Store;

/**
 * The privacy flags behind PrivacyPreferences, kept in the store. A change is announced with
 * OptOutChangeCallback on the system channel.
 */
public class OptOut {
	private static final String LIMIT_DATA_USAGE = "limitDataUsage";
	private static final String OPT_OUT_TARGETED_ADS = "optOutTargetedAds";
	private static final String OPT_OUT_LOCATION_TRACKING = "optOutLocationTracking";
	private static final String OPT_OUT_PERSONAL_IDENTIFICATION = "optOutPersonalIdentification";

	private final Store store;
	private final CallbackCenter callbackCenter;

	public OptOut(Store store, CallbackCenter callbackCenter) {
		this.store = store;
		this.callbackCenter = callbackCenter;
	}

	private boolean get(String key) {
		// Boolean.parseBoolean is false for null and for any string other than "true", ignoring
		// case.
		return Boolean.parseBoolean(store.get(key, this));
	}

	private void set(String key, boolean value) {
		// Setting a value equal to the stored one, such as false on a flag never set, neither
		// writes nor notifies.
		if (get(key) != value) {
			store.save(key, String.valueOf(value), this);
			// The notice comes after the write, so listeners that read the flag see the new value.
			callbackCenter.getCallback(OptOutChangeCallback.class,
					callbackCenter.getChannelManager().getSystemChannel()).onOptOutChange();
		}
	}

	public boolean isLimitDataUsage() {
		return get(LIMIT_DATA_USAGE);
	}

	public void setLimitDataUsage(boolean limitDataUsage) {
		set(LIMIT_DATA_USAGE, limitDataUsage);
	}

	public boolean isOptOutTargetedAds() {
		return get(OPT_OUT_TARGETED_ADS);
	}

	public void setOptOutTargetedAds(boolean optOutTargetedAds) {
		set(OPT_OUT_TARGETED_ADS, optOutTargetedAds);
	}

	public boolean isOptOutLocationTracking() {
		return get(OPT_OUT_LOCATION_TRACKING);
	}

	public void setOptOutLocationTracking(boolean optOutLocationTracking) {
		set(OPT_OUT_LOCATION_TRACKING, optOutLocationTracking);
	}

	public boolean isOptOutPersonalIdentification() {
		return get(OPT_OUT_PERSONAL_IDENTIFICATION);
	}

	public void setOptOutPersonalIdentification(boolean optOutPersonalIdentification) {
		set(OPT_OUT_PERSONAL_IDENTIFICATION, optOutPersonalIdentification);
	}

	/** Whether the advertising id may be collected: not when the user opted out of targeted ads. */
	public boolean getAdvertisingIdTracking() {
		// The value is just the inverse of the targeted-ads flag; it has no key of its own.
		return !isOptOutTargetedAds();
	}
}

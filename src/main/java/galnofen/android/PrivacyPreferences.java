/*
 * Static getters and setters that pass each of four privacy flags straight to the OptOut object of
 * Galnofen's services. That object is looked up on every call, so this class keeps no state of its
 * own.
 */
package galnofen.android;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.optout.OptOut;

/**
 * The user's privacy choices. They persist across restarts, and each change tells the SDK's
 * plugins (OptOutChangeCallback). Galnofen must be booted.
 */
public class PrivacyPreferences {

	/**
	 * There is no null check on the instance, its services or the OptOut it returns, so every
	 * getter and setter depends on each of them being present.
	 */
	private static OptOut optOut() {
		return GalnofenInternal.getInstance().getGalnofenServices().getOptOut();
	}

	public static boolean isLimitDataUsage() {
		return optOut().isLimitDataUsage();
	}

	public static void setLimitDataUsage(boolean limitDataUsage) {
		optOut().setLimitDataUsage(limitDataUsage);
	}

	public static boolean isOptOutTargetedAds() {
		return optOut().isOptOutTargetedAds();
	}

	public static void setOptOutTargetedAds(boolean optOutTargetedAds) {
		optOut().setOptOutTargetedAds(optOutTargetedAds);
	}

	public static boolean isOptOutLocationTracking() {
		return optOut().isOptOutLocationTracking();
	}

	public static void setOptOutLocationTracking(boolean optOutLocationTracking) {
		optOut().setOptOutLocationTracking(optOutLocationTracking);
	}

	public static boolean isOptOutPersonalIdentification() {
		return optOut().isOptOutPersonalIdentification();
	}

	public static void setOptOutPersonalIdentification(boolean optOutPersonalIdentification) {
		optOut().setOptOutPersonalIdentification(optOutPersonalIdentification);
	}
}

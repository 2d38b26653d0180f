/*
 * Static getter and setter pairs for four privacy flags on PrivacyPreferences. Each method
 * forwards one call with no conversion, and exceptions are logged and not rethrown.
 */
package galnofen.bridge;

import galnofen.android.PrivacyPreferences;
import galnofen.bridgehelper.LogUtil;

public class PrivacyPreferencesBridge {

    /**
     * A false result means either that the flag is off or that the read threw. The caller sees the
     * same value in both cases, and only the log tells them apart. The same holds for every getter
     * below.
     */
    public static boolean isLimitDataUsage___boolean() {
        boolean result = false;
        try {
            result = PrivacyPreferences.isLimitDataUsage();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    /**
     * Setters return nothing, so a failed write is visible only in the log. Reading the flag back
     * through the matching getter is the caller's only way to confirm the new value.
     */
    public static void setLimitDataUsage___void_boolean(boolean limitDataUsage) {
        try {
            PrivacyPreferences.setLimitDataUsage(limitDataUsage);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }
    
    /**
     * Same contract as isLimitDataUsage___boolean: false is returned both for an unset flag and
     * for a failed read.
     */
    public static boolean isOptOutTargetedAds___boolean() {
        boolean result = false;
        try {
            result = PrivacyPreferences.isOptOutTargetedAds();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static void setOptOutTargetedAds___void_boolean(boolean optOutTargetedAds) {
        try {
            PrivacyPreferences.setOptOutTargetedAds(optOutTargetedAds);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }
    
    public static boolean isOptOutLocationTracking___boolean() {
        boolean result = false;
        try {
            result = PrivacyPreferences.isOptOutLocationTracking();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static void setOptOutLocationTracking___void_boolean(boolean optOutLocationTracking) {
        try {
            PrivacyPreferences.setOptOutLocationTracking(optOutLocationTracking);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }
    
    public static boolean isOptOutPersonalIdentification___boolean() {
        boolean result = false;
        try {
            result = PrivacyPreferences.isOptOutPersonalIdentification();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static void setOptOutPersonalIdentification___void_boolean(boolean optOutPersonalIdentification) {
        try {
            PrivacyPreferences.setOptOutPersonalIdentification(optOutPersonalIdentification);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }
    

}

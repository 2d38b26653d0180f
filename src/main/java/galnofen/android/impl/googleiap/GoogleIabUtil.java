/*
 * Turns the RESPONSE_CODE extra of a Play billing bundle or intent into an int, and maps codes to
 * text from two tables. Codes from 0 upward index the Play table directly, while codes of -1000
 * and below index the local table by their distance from -1000.
 */
package galnofen.android.impl.googleiap;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads Play billing's response codes and names them.
 */
public class GoogleIabUtil {
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    /**
     * Each entry's position equals its code, so the code itself is the index.
     */
    private static final String[] PLAY_DESCRIPTIONS = ("0:OK/1:User Canceled/2:Service Unavailable/3:Billing Unavailable/"
            + "4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
    /**
     * The entry at position i stands for code -1000 minus i, e.g. position 3 for -1003.
     */
    private static final String[] LOCAL_DESCRIPTIONS = ("0:OK/-1001:Remote exception during initialization/"
            + "-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/"
            + "-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
            + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");

    /** The bundle's response code (Integer or Long); absent means 0 (OK). */
    public static int getResponseCodeFromBundle(Bundle bundle) {
        return toCode(bundle.get(RESPONSE_CODE));
    }

    public static int getResponseCodeFromIntent(Intent intent) {
        return toCode(intent.getExtras() == null ? null : intent.getExtras().get(RESPONSE_CODE));
    }

    private static int toCode(Object code) {
        if (code == null) {
            return 0;
        }
        // A Long is narrowed with intValue; any other type is rejected with an exception.
        if (code instanceof Integer || code instanceof Long) {
            return ((Number) code).intValue();
        }
        throw new IllegalArgumentException("Unexpected type for response code: " + code.getClass().getName());
    }

    public static String getResponseDesc(int code) {
        if (code <= -1000) {
            // Example: -1003 gives index 3, "-1003:Purchase signature verification failed"; -1011
            // falls past the table and gets "-1011:Unknown".
            int index = -1000 - code;
            if (index < LOCAL_DESCRIPTIONS.length) {
                return LOCAL_DESCRIPTIONS[index];
            }
        } else if (code >= 0 && code < PLAY_DESCRIPTIONS.length) {
            return PLAY_DESCRIPTIONS[code];
        }
        // Codes from -999 to -1 and Play codes past 8 also land here.
        return code + ":Unknown";
    }
}

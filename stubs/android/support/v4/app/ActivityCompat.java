// Stand-in for the support library's ActivityCompat: runtime permissions through the framework's own calls (API 23+).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The support library also answers before API 23 itself; this stub does not.
        activity.requestPermissions(permissions, requestCode);
    }
}

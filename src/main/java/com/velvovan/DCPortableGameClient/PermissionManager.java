/*
 * Static bridge that lets native code check and request Android runtime permissions through the
 * Activity set by setActivityRef, and passes grant results back to native code as JSON array
 * strings. Results reach native code only when the Activity forwards its own callback to
 * onRequestPermissionsResult.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;

import org.json.JSONArray;

public class PermissionManager {

    private static PermissionManager s_instance = null;
    private static Activity mActivity;

    public static void setActivityRef(Activity activity)
    {
        mActivity = activity;
    }
    public static boolean isPermissionGranted(String permission)
    {
        return ActivityCompat.checkSelfPermission(mActivity, permission)  == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(String permissions)
    {
        String[] permissionsArr;
        // A comma-separated list is split without trimming, e.g. "A,B" gives ["A","B"] while "A,
        // B" keeps a leading space on " B".
        if ( permissions.indexOf(",") != -1 ) {
            permissionsArr = permissions.split(",");
        } else {
            permissionsArr = new String[]{permissions};
        }
        // Request code 0 is used every time, and that value comes back as requestCode.
        ActivityCompat.requestPermissions(mActivity, permissionsArr, 0);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Example: permissions ["A","B"] with results [0,-1] reach native code as the strings
        // ["A","B"] and [0,-1].
        JSONArray permissionArr = new JSONArray(Arrays.asList(permissions));
        JSONArray grantResultArr = new JSONArray();
        for ( int i = 0; i < grantResults.length; i++ ) {
            grantResultArr.put(grantResults[i]);
        }

        nativeOnRequestPermissionResult(requestCode, permissionArr.toString(), grantResultArr.toString());
    }

    // native methods
    public static native void nativeOnRequestPermissionResult(int requestCode, String permissions, String grantResults);
}

/*
 * Hosts the game in one activity. onCreate shows the game_demo layout, publishes the activity and
 * its mainlayout view through static getters, and hands the activity to each manager. It then
 * boots Galnofen with the manifest configuration and treats the launching intent as a link. Later
 * intents, activity results and permission results are forwarded the same way, so anything that
 * reads the statics must wait until onCreate has run.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.velvovan.DCPortableGameClient.Crashlytics.CrashlyticsManager;
import com.velvovan.DCPortableGameClient.Firebase.FirebaseManager;
import com.velvovan.DCPortableGameClient.PushNotification.PushNotificationManager;

import galnofen.android.Configuration;
import galnofen.android.GalnofenClient;
import galnofen.android.impl.GalnofenInternal;

/**
 * The game's main activity: shows layout game_demo and hands itself to the managers that the
 * native game drives through their static entry points.
 */
public class DCPortableGameClient extends Activity {

    /**
     * Set in onCreate and not cleared in onDestroy, so it is null before the first onCreate and
     * refers to the last created instance afterwards.
     */
    private static Activity sActivity;
    private static RelativeLayout sMainLayout;

    public static Activity getActivity() {
        return sActivity;
    }

    public static RelativeLayout getMainLayout() {
        return sMainLayout;
    }

    /** Posts to the main thread, in call order. */
    public static void runOnMainThread(Runnable runnable) {
        // A fresh Handler is made on each call, and post never runs inline, so the runnable runs
        // later even when this is called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        // Resources are found by name at run time, so the layout must contain a RelativeLayout
        // whose id is mainlayout for the cast and the getter to work.
        setContentView(getResources().getIdentifier("game_demo", "layout", getPackageName()));
        sMainLayout = (RelativeLayout) findViewById(getResources().getIdentifier("mainlayout", "id", getPackageName()));

        PermissionManager.setActivityRef(this);
        FacebookManager.setActivityRef(this);
        OrientationManager.setActivity(this);
        NotificationChannelManager.setContext(this);
        FirebaseManager.init(this);
        PushNotificationManager.init(this);
        CrashlyticsManager.init(this);

        // Galnofen is booted before handleLink, because handleLink passes any link that is not an
        // OAuth redirect to GalnofenInternal's instance.
        GalnofenClient.boot(Configuration.fromManifest(this), this);
        SocialShareNativeController.setActivityRef(this);
        OAuthConnector.setActivity(this);
        handleLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent instead of the one the activity was created
        // with.
        setIntent(intent);
        handleLink(intent);
    }

    /**
     * The browser's return from an OAuth sign-in: oauth-<package>://<service>?oauth_verifier=...
     * Any other link that opens the game goes to the SDK as deep link data.
     */
    private void handleLink(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // For example, package com.velvovan.DCPortableGameClient gives the scheme
        // oauth-com.velvovan.dcportablegameclient. A null intent, or an intent without data, also
        // goes to receiveDeepLink.
        if (uri == null || !("oauth-" + getPackageName().toLowerCase()).equals(uri.getScheme())) {
            GalnofenInternal.getInstance().receiveDeepLink(intent);
            return;
        }
        String verifier = uri.getQueryParameter("oauth_verifier");
        try {
            // The host names the service. If the connector is null or the verifier is missing, the
            // redirect is dropped without a trace, while an unknown service only logs a warning.
            OAuthConnector connector = OAuthConnector.getService(uri.getHost());
            if (connector != null && verifier != null) {
                connector.exchangeAccessToken(verifier);
            }
        } catch (UnknownServiceException e) {
            Log.w("DCPortableGameClient", "OAuth redirect for an unknown service: " + uri.getHost());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three handlers is offered every result, whatever its request code.
        FacebookManager.onActivityResult(requestCode, resultCode, data);
        SocialShareNativeController.onActivityResult(requestCode, resultCode, data);
        GalnofenInternal.getInstance().getGalnofenServices().getActivityLifecycleHandler().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        FacebookManager.onDestroy();
        super.onDestroy();
    }
}

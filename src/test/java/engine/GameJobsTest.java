/*
 * Drives each Android-side job of the game client once, inside the activity that the GameRun base
 * class starts. Each test checks the visible effect (views, layout params, system services) and
 * the native calls the client makes into the engine. Those calls are kept as text in Engine, so
 * tests compare Engine.calls or Engine.last(name) with the exact call string. Jobs whose effects
 * appear only after main-thread work are followed by idle() before anything is checked.
 */
package engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.onesignal.OneSignal;
import com.velvovan.DCPortableGameClient.BANNER_POSITION;
import com.velvovan.DCPortableGameClient.DCBannerAdContainer;
import com.velvovan.DCPortableGameClient.DCPortableGameClient;
import com.velvovan.DCPortableGameClient.FacebookManager;
import com.velvovan.DCPortableGameClient.NotificationChannelManager;
import com.velvovan.DCPortableGameClient.OrientationManager;
import com.velvovan.DCPortableGameClient.PermissionManager;
import com.velvovan.DCPortableGameClient.Firebase.FirebaseManagerBridge;
import com.velvovan.DCPortableGameClient.PushNotification.PushNotificationManagerBridge;
import com.velvovan.DCPortableGameClient.Youtube.DCYTPlayerView;
import com.velvovan.DCPortableGameClient.Youtube.StarTVViewFragmentBridge;

import galnofen.android.bannerad.BannerAdSize;
import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

/** One run of each job of the game client, from the start, with the engine's calls as it makes them. */
public class GameJobsTest extends GameRun {

    @Test
    public void startShowsMainLayoutAndSetsUpManagers() {
        // The client's static accessor must return the activity the base class started, since the
        // bridge calls below pass no context of their own.
        assertSame(activity, DCPortableGameClient.getActivity());
        RelativeLayout main = DCPortableGameClient.getMainLayout();
        // The layout needs a real id, or the findViewById lookup on the next line could not find
        // it.
        assertNotEquals(View.NO_ID, main.getId());
        assertSame(main, activity.findViewById(main.getId()));
        assertTrue(main.isAttachedToWindow());
        // The app id is looked up by resource name at run time, so this holds whatever value the
        // string resource carries.
        assertEquals(activity.getString(activity.getResources().getIdentifier("facebook_app_id", "string", activity.getPackageName())),
                FacebookManager.getFacebookAppID());
    }

    @Test
    public void permissionsAreCheckedAndRequestedWithResultsToEngine() {
        // Robolectric starts with no runtime permissions granted, so the check is false until the
        // shadow application grants CAMERA.
        assertFalse(PermissionManager.isPermissionGranted(Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionManager.isPermissionGranted(Manifest.permission.CAMERA));

        // The permissions arrive as one comma-separated string, which must be split into the
        // two-element array below, keeping the order.
        PermissionManager.requestPermissions("android.permission.CAMERA,android.permission.RECORD_AUDIO");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Grant results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, and going through
        // the activity's callback is what routes them to the engine.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The engine receives the request code, the names as a JSON array and the raw grant codes,
        // so request code 0 with [0,-1] gives exactly this text.
        assertEquals("nativeOnRequestPermissionResult(0, [\"android.permission.CAMERA\",\"android.permission.RECORD_AUDIO\"], [0,-1])",
                Engine.last("nativeOnRequestPermissionResult"));
    }

    @Test
    public void orientationSensorTurnsIntoScreenOrientations() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow sensor manager so that events can be sent to the
        // listener the OrientationManager registered.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        final List<Integer> seen = new ArrayList<>();
        OrientationManager.getInstance().setOrientationChangeListener(new OrientationManager.OrientationChangeListener() {
            public void onOrientationChanged(int o) {
                seen.add(o);
            }
        });
        // Gravity of 9.8 on x means the device lies on its side and is expected to map to
        // landscape; the same value on y means upright and maps to portrait.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {9.8f, 0, 0}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 9.8f, 0}).build());
        // The listener records each change in order, so the list must show landscape first, then
        // portrait.
        assertEquals(Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT), seen);
    }

    @Test
    public void notificationChannelIsCreatedOnce() {
        // The no-argument call creates the default channel keyed by the package name, and the
        // second call reuses that id with another name, importance and colour.
        NotificationChannelManager.createChannel();
        NotificationChannelManager.createChannel(activity.getPackageName(), "Other", NotificationManager.IMPORTANCE_HIGH, true, false, 0, Color.RED);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // One channel named "Game" shows that the second call left the existing channel as it was.
        assertEquals(1, nm.getNotificationChannels().size());
        NotificationChannel channel = nm.getNotificationChannel(activity.getPackageName());
        assertEquals("Game", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        // The default channel has lights off and vibration on, yet still carries GREEN as its
        // light colour.
        assertFalse(channel.shouldShowLights());
        assertTrue(channel.shouldVibrate());
        assertEquals(Color.GREEN, channel.getLightColor());
    }

    @Test
    public void crashReportingStartsWithTheGame() {
        // The test starts none of these itself, so Fabric and both Crashlytics kits must already
        // be running once the game has started.
        assertTrue(Fabric.isInitialized());
        assertNotNull(Fabric.getKit(Crashlytics.class));
        assertNotNull(Fabric.getKit(CrashlyticsNdk.class));
    }

    @Test
    public void remoteConfigKeepsDefaultsAndFetchEndsInEngine() {
        // Defaults come in as one JSON object, and each value is read back as a string, so 5
        // becomes "5" and true becomes "true".
        FirebaseManagerBridge.setDefaults("{\"coins\":5,\"name\":\"gold\",\"on\":true}");
        assertEquals("5", FirebaseManagerBridge.getConfigValue("coins"));
        assertEquals("true", FirebaseManagerBridge.getConfigValue("on"));
        // A key with no default gives an empty string, not null.
        assertEquals("", FirebaseManagerBridge.getConfigValue("missing"));
        FirebaseManagerBridge.fetch();
        // Only after idle() has the fetch finished: exactly one engine call has been made, and the
        // name default is still in place afterwards.
        idle();
        assertEquals(Arrays.asList("nativeOnHandleFetchComplete()"), Engine.calls);
        assertEquals("gold", FirebaseManagerBridge.getConfigValue("name"));
    }

    @Test
    public void pushIdsSubscriptionAndOpenedNotification() throws Exception {
        // After idle(), the player id is expected to be 36 characters long and the push token
        // non-empty.
        idle();
        assertEquals(36, PushNotificationManagerBridge.getPlayerId().length());
        assertFalse(PushNotificationManagerBridge.getPushToken().isEmpty());

        // While unsubscribed, opening a notification returns false, and nothing reaches the
        // engine.
        PushNotificationManagerBridge.setSubscription(false);
        assertFalse(OneSignal.openNotification("Hi", new JSONObject("{\"gift\":3}"), true));
        PushNotificationManagerBridge.setSubscription(true);
        assertTrue(OneSignal.openNotification("Hi", new JSONObject("{\"gift\":3}"), true));
        // A null payload reaches the engine as {}, so the two forwarded calls, in order, are the
        // only entries in Engine.calls.
        assertTrue(OneSignal.openNotification("Bye", null, false));
        assertEquals(Arrays.asList("nativeOnHandleOpenedPushNotification(Hi, {\"gift\":3}, true)",
                "nativeOnHandleOpenedPushNotification(Bye, {}, false)"), Engine.calls);
    }

    @Test
    public void facebookLoginGraphShareRequestAndLogout() {
        assertFalse(FacebookManager.isFacebookLoggedIn());
        // Only user_friends is asked for, yet the login screen's intent lists email and
        // public_profile before it.
        FacebookManager.login(0, "user_friends");
        // facebookAnswers is given the result code and data for the screen and returns the intent
        // the client opened, so the requested permissions can be read from its extras.
        Intent screen = facebookAnswers(Activity.RESULT_OK, signedIn("42", "tok"));
        assertEquals(Arrays.asList("email", "public_profile", "user_friends"),
                screen.getStringArrayListExtra(com.facebook.login.LoginManager.EXTRA_PERMISSIONS));
        // On success the engine gets the user data as JSON, with the id under
        // FacebookManagerUserLoginUserId, and the token becomes readable from the client.
        assertTrue(Engine.last("nativeOnLoginSuccess").contains("\"FacebookManagerUserLoginUserId\":\"42\""));
        assertEquals("tok", FacebookManager.getFacebookAccessToken());

        // The graph request finishes only after idle(), and the caller's tag c1 comes back with
        // the result.
        FacebookManager.fbGraphAPI("me", "", "GET", "", "c1");
        idle();
        assertEquals("nativeOnFbGraphAPIResult({\"id\":\"42\"}, c1)", Engine.last("nativeOnFbGraphAPIResult"));

        // The share is answered with a fresh sign-in carrying tok2; the numeric suffix of the post
        // id is replaced with 1, so the check does not depend on it.
        FacebookManager.fbImageShare("me/photos", "{\"caption\":\"win\"}", new byte[] {1, 2, 3}, "c2");
        facebookAnswers(Activity.RESULT_OK, signedIn("42", "tok2"));
        assertEquals("nativeOnFbImageShareResult({\"id\":\"42_1\"}, c2)", Engine.last("nativeOnFbImageShareResult").replaceAll("42_\\d+", "42_1"));

        // A single recipient is given as a string in "to", and an empty dialog result reaches the
        // engine as {} with the tag c3.
        FacebookManager.fbGameRequest("{\"message\":\"Join\",\"to\":\"7\"}", "c3");
        facebookAnswers(Activity.RESULT_OK, null);
        assertEquals("nativeOnFbGameRequestResult({}, c3)", Engine.last("nativeOnFbGameRequestResult"));
        // A list in "to" is passed on whole, so both ids appear in the game request dialog's
        // recipients extra.
        FacebookManager.fbGameRequest("{\"message\":\"Join\",\"to\":[\"7\",\"8\"]}", "c4");
        assertEquals(Arrays.asList("7", "8"), facebookAnswers(Activity.RESULT_OK, null)
                .getStringArrayListExtra(com.facebook.share.widget.GameRequestDialog.EXTRA_RECIPIENTS));

        // Logout is reported to the engine as a one-element JSON array and clears the logged-in
        // state.
        FacebookManager.logout();
        assertEquals("nativeOnLogoutResult([{\"FacebookManagerUserLogout\":true}])", Engine.last("nativeOnLogoutResult"));
        assertFalse(FacebookManager.isFacebookLoggedIn());
    }

    @Test
    public void bannerIsPlacedShownHiddenAndCleared() {
        View ad = new View(activity);
        // The size is in dp; the checks below expect it scaled by density and truncated to int, so
        // 300x250 at density 2.0 gives 600x500 pixels.
        DCBannerAdContainer.setBannerAdView(ad, BannerAdSize.Size300x250);
        DCBannerAdContainer.showBannerAdView(BANNER_POSITION.TOP, false);
        // Only after idle() is the banner inside the main layout and visible.
        idle();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ad.getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        assertSame(DCPortableGameClient.getMainLayout(), ad.getParent());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals((int) (300 * density), lp.width);
        assertEquals((int) (250 * density), lp.height);
        // The TOP position becomes an ALIGN_PARENT_TOP rule, and the banner is switched to a
        // software layer.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(View.LAYER_TYPE_SOFTWARE, ad.getLayerType());

        DCBannerAdContainer.hideBannerAdView(false);
        idle();
        // Hiding uses INVISIBLE, so the banner keeps its place in the layout instead of being
        // removed.
        assertEquals(View.INVISIBLE, ad.getVisibility());
        DCBannerAdContainer.clearBannerAdView();
        idle();
        assertFalse(DCBannerAdContainer.isBannerAdsLoaded());
    }

    @Test
    public void starTVAttachesPlaysAndSwitchesSizes() throws Exception {
        // The engine supplies playlists by id: P0 holds three videos, so playVideo(0, 1) below
        // picks its second video, a1.
        Engine.playlists.put("P0", Arrays.asList("a0", "a1", "a2"));
        Engine.playlists.put("P1", Arrays.asList("b0", "b1"));
        StarTVViewFragmentBridge.attachView();
        idle();
        // After idle() the fragment is attached, the engine has heard onViewAttached once, and the
        // subscribe label is set.
        assertTrue(StarTVViewFragmentBridge.isViewAttached());
        assertEquals(1, Engine.count("onViewAttached"));
        assertEquals("Subscribe", ((TextView) view(activity, "fstvrightsubscribetextview")).getText().toString());

        // Size 1 shows the mini TV container and size 2 the full one, as the visibility checks
        // further down show.
        StarTVViewFragmentBridge.setTVSize(1, false);
        idle();
        StarTVViewFragmentBridge.playVideo(0, 1);
        idle();
        FrameLayout mini = view(activity, "youtubewebview");
        DCYTPlayerView page = (DCYTPlayerView) mini.getChildAt(0);
        ShadowWebView player = shadowOf(page);
        // The player page is loaded with videoId a1, and the engine is told playerWillPlayVideo
        // with the same playlist and video indexes.
        assertTrue(player.getLastLoadData().data.contains("\"videoId\":\"a1\""));
        assertEquals("playerWillPlayVideo(0, 1)", Engine.last("playerWillPlayVideo"));

        StarTVViewFragmentBridge.setTVSize(2, false);
        idle();
        // onReady is called by hand, and the player then loads the pending a1 from 0.0 seconds at
        // default quality through one JavaScript call.
        page.onReady();
        idle();
        assertEquals("player.loadVideoById('a1', 0.0, 'default');", player.getLastEvaluatedJavascript());
        // The nested quality enum and cuePlaylistByVideos are reached by reflection; cueing b0 and
        // b1 from index 1 gives a single cuePlaylist call.
        Class<?> quality = Class.forName(DCYTPlayerView.class.getName() + "$YTPlaybackQuality");
        DCYTPlayerView.class.getMethod("cuePlaylistByVideos", ArrayList.class, int.class, float.class, quality)
                .invoke(page, new ArrayList<>(Arrays.asList("b0", "b1")), 1, 0f, quality.getField("YT_PLAYBACK_QUALITY_DEFAULT").get(null));
        assertEquals("player.cuePlaylist(['b0', 'b1'], 1, 0.0, 'default');", player.getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, ((View) view(activity, "fstvcontainer")).getVisibility());
        ListView playlists = view(activity, "fstvrightplaylistlistview");
        // One list row per engine playlist (two here), and the subscriber count is shown with a
        // thousands separator.
        assertEquals(2, playlists.getAdapter().getCount());
        assertEquals("12,345", ((TextView) view(activity, "fstvrightsubscribecounttextview")).getText().toString());

        // Pause and resume each turn into one JavaScript call on the player once idle() has run.
        StarTVViewFragmentBridge.pausePlayer();
        idle();
        assertEquals("player.pauseVideo();", player.getLastEvaluatedJavascript());
        StarTVViewFragmentBridge.resumePlayer();
        idle();
        assertEquals("player.playVideo();", player.getLastEvaluatedJavascript());

        // Back at full size is reported to the engine as an exit click, the size goes back to 1,
        // and the mini container shows again.
        StarTVViewFragmentBridge.handleBackButtonClicked();
        idle();
        assertEquals("exitFullScreenButtonDidClicked()", Engine.last("exitFullScreenButtonDidClicked"));
        assertEquals("tvSizeDidChange(1)", Engine.last("tvSizeDidChange"));
        assertEquals(View.VISIBLE, ((View) view(activity, "minitvcontainer")).getVisibility());

        // Mini state and vertical aspect both go back to the engine with the values given, with
        // 0.5 printed as 0.5.
        StarTVViewFragmentBridge.setTVMiniState(3, false);
        StarTVViewFragmentBridge.setTVMiniAspectY(0.5f, false);
        idle();
        assertEquals("tvMiniStateDidChange(3)", Engine.last("tvMiniStateDidChange"));
        assertEquals("tvMiniAspectYDidChange(0.5)", Engine.last("tvMiniAspectYDidChange"));

        StarTVViewFragmentBridge.detachView();
        idle();
        // Detaching keeps the fragment in the manager, only marked detached, and takes
        // youtubemainview out of the hierarchy; attaching again restores both.
        assertTrue(activity.getFragmentManager().findFragmentByTag("STAR_TV_FRAGMENT_TAG").isDetached());
        assertFalse(StarTVViewFragmentBridge.isViewAttached());
        assertNull(view(activity, "youtubemainview"));

        StarTVViewFragmentBridge.attachView(); // shown again
        idle();
        assertTrue(StarTVViewFragmentBridge.isViewAttached());
        assertNotNull(view(activity, "youtubemainview"));
    }
}

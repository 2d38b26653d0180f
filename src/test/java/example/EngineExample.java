/*
 * Plays the engine's side of one whole session and prints each step. A backend server starts and
 * its URL goes to the SDK, then the game activity starts and boots the SDK against it. run walks
 * the jobs in turn, feeding each the input Robolectric can fake, such as a permission answer,
 * accelerometer readings, Facebook screen results and StarTV page callbacks. All steps share one
 * activity, so state from an earlier step, such as the Facebook sign-in, carries into later ones.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

import backend.BackendServer;
import engine.Engine;
import engine.GameRun;
import galnofen.android.Sdk;
import galnofen.android.DeviceIdentifiers;
import galnofen.android.GalnofenClient;
import galnofen.android.bannerad.BannerAdSize;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.cppwrapper.GalnofenWrapper;
import io.fabric.sdk.android.Fabric;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The C++ engine's part, played under Robolectric: the game activity starts, the engine calls each job's
 * static entry points, answers StarTV's data and prints the native calls it gets ("native <- ...").
 * Run: mvn -B -q test -Dtest=EngineExample -Dsurefire.failIfNoSpecifiedTests=false
 */
public class EngineExample extends GameRun {
    /**
     * Started before each test and stopped after it.
     */
    private BackendServer server;

    /** The SDK's backend (the stand-in on 127.0.0.1) is up before the game starts. */
    @Before
    @Override
    public void start() throws Exception {
        server = BackendServer.start(0);
        // Must be set before super.start(), because the activity's start boots the SDK, which uses
        // this URL.
        Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
        super.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // Turned off in finally because Engine is static and shared with the tests that run later.
        Engine.echo = true;
        try {
            say("started " + DCPortableGameClient.getActivity().getClass().getSimpleName() + ", main layout "
                    + activity.getResources().getResourceEntryName(DCPortableGameClient.getMainLayout().getId()));
            say("SDK booted by the start: ready " + GalnofenClient.isReady() + ", age rating " + GalnofenClient.getAgeRating()
                    + ", install id " + DeviceIdentifiers.getInstallationId().getId()
                    + ", cargo keys " + GalnofenWrapper.getCargo().names());
            // Blocks until the booted SDK has sent the backend at least one getEnvars request.
            Sdk.await(() -> !server.getRequests("getEnvars").isEmpty());
            say("backend " + server.getUrl() + " answered " + server.getRequests("getEnvars").size() + " getEnvars call(s)");
            permissions();
            orientation();
            // The channel is looked up with the package name as its id.
            NotificationChannelManager.createChannel();
            NotificationChannel channel = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotificationChannel(activity.getPackageName());
            say("notification channel " + channel.getId() + " \"" + channel.getName() + "\" importance " + channel.getImportance());
            say("crash reporting started: " + Fabric.isInitialized());
            remoteConfig();
            push();
            facebook();
            banner();
            starTV();
        } finally {
            Engine.echo = false;
        }
    }

    private void permissions() {
        say("PermissionManager.isPermissionGranted(CAMERA) = " + PermissionManager.isPermissionGranted(Manifest.permission.CAMERA));
        PermissionManager.requestPermissions("android.permission.CAMERA,android.permission.RECORD_AUDIO");
        say("  the user allows the camera, not the microphone");
        // Only this grant changes what isPermissionGranted reads; the result callback below just
        // reports the user's answers.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 0, with results lined up with the request order: CAMERA granted,
        // RECORD_AUDIO denied.
        activity.onRequestPermissionsResult(0, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        say("PermissionManager.isPermissionGranted(CAMERA) = " + PermissionManager.isPermissionGranted(Manifest.permission.CAMERA));
    }

    private void orientation() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric offers no accelerometer until one is added.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        OrientationManager.getInstance().setOrientationChangeListener(new OrientationManager.OrientationChangeListener() {
            public void onOrientationChanged(int o) {
                // Values are ActivityInfo screen orientations, where 0 is landscape and 1
                // portrait.
                say("  orientation listener <- " + o + (o == 0 ? " (landscape)" : o == 1 ? " (portrait)" : ""));
            }
        });
        say("the device turns on its side, then upright");
        // Gravity along x is the device on its side; along y it is upright.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {9.8f, 0, 0}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 9.8f, 0}).build());
    }

    private void remoteConfig() {
        // Defaults come as one JSON object, and getConfigValue reads them back before any fetch.
        FirebaseManagerBridge.setDefaults("{\"coins\":5,\"event\":\"spring\"}");
        say("remote config coins = " + FirebaseManagerBridge.getConfigValue("coins") + ", event = " + FirebaseManagerBridge.getConfigValue("event"));
        FirebaseManagerBridge.fetch();
        // Lets the fetch's posted callbacks run.
        idle();
    }

    private void push() throws Exception {
        // Runs queued main-thread work before the ids are read.
        idle();
        say("push player id " + PushNotificationManagerBridge.getPlayerId() + ", token " + PushNotificationManagerBridge.getPushToken());
        PushNotificationManagerBridge.setSubscription(true);
        say("the user opens a notification");
        OneSignal.openNotification("Your energy is full", new JSONObject("{\"screen\":\"play\"}"), true);
    }

    private void facebook() {
        say("facebook app id " + FacebookManager.getFacebookAppID() + ", logged in " + FacebookManager.isFacebookLoggedIn());
        FacebookManager.login(0, "user_friends");
        say("  the login screen answers: signed in as 42");
        // The sign-in answer carries the user id and token as result extras.
        facebookAnswers(Activity.RESULT_OK, signedIn("42", "token-42"));
        FacebookManager.fbGraphAPI("me", "", "GET", "", "cargo-graph");
        // Lets the graph request's outcome reach the engine before the next job.
        idle();
        // Image sharing asks for publishing, so a second login screen is answered, with a new
        // token.
        FacebookManager.fbImageShare("me/photos", "{\"caption\":\"high score\"}", new byte[] {1, 2, 3}, "cargo-image");
        say("  the login screen answers: publish allowed");
        facebookAnswers(Activity.RESULT_OK, signedIn("42", "token-42b"));
        // The "to" id becomes the recipient list of the request screen.
        FacebookManager.fbGameRequest("{\"message\":\"Play with me\",\"to\":\"7\"}", "cargo-request");
        say("  the request screen answers: sent");
        facebookAnswers(Activity.RESULT_OK, null);
        FacebookManager.logout();
        say("facebook logged in " + FacebookManager.isFacebookLoggedIn());
    }

    private void banner() {
        View ad = new View(activity);
        // Here the view is set before the show, the reverse of the order in GameBranchesTest.
        DCBannerAdContainer.setBannerAdView(ad, BannerAdSize.Size320x50);
        DCBannerAdContainer.showBannerAdView(BANNER_POSITION.TOP, false);
        idle();
        say("banner " + ad.getLayoutParams().width + "x" + ad.getLayoutParams().height + "px in main layout: "
                + (ad.getParent() == DCPortableGameClient.getMainLayout()) + ", visible: " + (ad.getVisibility() == View.VISIBLE));
        // Hiding leaves the view in place and makes it INVISIBLE.
        DCBannerAdContainer.hideBannerAdView(false);
        idle();
        say("banner hidden: " + (ad.getVisibility() == View.INVISIBLE));
        DCBannerAdContainer.clearBannerAdView();
        idle();
        say("banner loaded: " + DCBannerAdContainer.isBannerAdsLoaded());
    }

    private void starTV() {
        Engine.playlists.put("PL-news", Arrays.asList("n1", "n2", "n3"));
        Engine.playlists.put("PL-tips", Arrays.asList("t1", "t2"));
        say("StarTV: attach, mini size, play playlist 0 video 1");
        StarTVViewFragmentBridge.attachView();
        idle();
        StarTVViewFragmentBridge.setTVSize(1, false);
        StarTVViewFragmentBridge.playVideo(0, 1);
        idle();
        // In mini size the player page is the first child of youtubewebview.
        DCYTPlayerView page = (DCYTPlayerView) ((ViewGroup) view(activity, "youtubewebview")).getChildAt(0);
        String html = shadowOf(page).getLastLoadData().data;
        // Prints 15 characters from the page's "videoId" key, enough to show which video was
        // picked.
        say("  player page loaded with " + html.substring(html.indexOf("\"videoId\""), html.indexOf("\"videoId\"") + 15));
        say("StarTV: full screen; the page says it is ready");
        StarTVViewFragmentBridge.setTVSize(2, false);
        page.onReady();
        idle();
        // Each "page <-" line is the last script the page evaluated, which shows the command the
        // step sent.
        say("  page <- " + shadowOf(page).getLastEvaluatedJavascript());
        ListView right = view(activity, "fstvrightplaylistlistview");
        for (int i = 0; i < right.getChildCount(); i++) {
            say("  playlist row " + i + ": " + ((TextView) right.getChildAt(i).findViewById(
                    activity.getResources().getIdentifier("playlistitemtitle", "id", activity.getPackageName()))).getText());
        }
        StarTVViewFragmentBridge.pausePlayer();
        say("  page <- " + shadowOf(page).getLastEvaluatedJavascript());
        StarTVViewFragmentBridge.resumePlayer();
        say("  page <- " + shadowOf(page).getLastEvaluatedJavascript());
        say("StarTV: back button, then mini TV to the left side at 30% height");
        // Back button, mini state 0 and aspect 0.3 are all applied before detaching.
        StarTVViewFragmentBridge.handleBackButtonClicked();
        StarTVViewFragmentBridge.setTVMiniState(0, false);
        StarTVViewFragmentBridge.setTVMiniAspectY(0.3f, false);
        StarTVViewFragmentBridge.detachView();
        idle();
        // After detach the fragment is still found under its tag; isDetached tells whether it has
        // been taken off the screen.
        say("StarTV detached: " + activity.getFragmentManager().findFragmentByTag("STAR_TV_FRAGMENT_TAG").isDetached());
    }

    private static void say(String line) {
        System.out.println(line);
    }
}

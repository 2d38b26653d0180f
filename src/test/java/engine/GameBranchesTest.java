/*
 * Drives the game client's edge and failure cases through its static entry points under
 * Robolectric. Each case checks either what reached the engine, read back through Engine.last or
 * Engine.calls, or what the activity and its views now show. Each test starts from the fresh
 * activity GameRun builds and feeds in input such as orientation readings, Facebook screen
 * results, broadcasts or StarTV commands. It then drains the main looper with idle() before
 * asserting, because most effects are posted there. Facebook flows depend on call order: a request
 * starts a screen, and facebookAnswers must answer that same screen before the next step.
 */
package engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.velvovan.DCPortableGameClient.BANNER_POSITION;
import com.velvovan.DCPortableGameClient.DCBannerAdContainer;
import com.velvovan.DCPortableGameClient.DCPortableGameClient;
import com.velvovan.DCPortableGameClient.FacebookManager;
import com.velvovan.DCPortableGameClient.OrientationManager;
import com.velvovan.DCPortableGameClient.Youtube.DCYTPlayerView;
import com.velvovan.DCPortableGameClient.Youtube.StarTVViewFragmentBridge;

import galnofen.android.bannerad.BannerAdSize;
import galnofen.android.cppwrapper.GalnofenPushNotificationBroadcastReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The rules and error paths the game client's jobs rest on. */
public class GameBranchesTest extends GameRun {
    /**
     * JSON body the engine gets when a Facebook screen is cancelled, for login and graph requests
     * alike.
     */
    private static final String CANCELLED = "[{\"FacebookManagerUserLoginCancelled\":true}]";
    /**
     * JSON body sent when a Facebook screen returns OK with no data; login and game-request
     * failures both carry it.
     */
    private static final String ERROR = "[{\"FacebookManagerUserLoginError\":true}]";

    @Test
    public void orientationBandsAtTheirEdges() {
        final List<Integer> seen = new ArrayList<>();
        OrientationManager orientation = OrientationManager.getInstance();
        orientation.setOrientationChangeListener(new OrientationManager.OrientationChangeListener() {
            public void onOrientationChanged(int o) {
                seen.add(o);
            }
        });
        // One ORIENTATION_UNKNOWN reading, then readings in pairs on both sides of each band edge.
        for (int degrees : new int[] {OrientationEventListener.ORIENTATION_UNKNOWN, 45, 46, 135, 136, 225, 226, 314, 315}) {
            orientation.onOrientationChanged(degrees);
        }
        int p = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, rl = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        int rp = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, l = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Matched to the readings from 45 on, the eight reports put 45 and 315 in portrait, 46 to
        // 135 in reverse landscape, 136 to 225 in reverse portrait and 226 to 314 in landscape, so
        // the unknown reading reports nothing.
        assertEquals(Arrays.asList(p, rl, rl, rp, rp, l, l, p), seen);
    }

    @Test
    public void facebookLoginCancelErrorAndAlreadySignedIn() {
        // An empty permission list still starts a login screen; cancelling it sends the CANCELLED
        // body.
        FacebookManager.login(0, "");
        facebookAnswers(Activity.RESULT_CANCELED, null);
        assertEquals("nativeOnLoginCancelled(" + CANCELLED + ")", Engine.last("nativeOnLoginCancelled"));
        FacebookManager.login(1, "publish_actions");
        // RESULT_OK with null data counts as a failure, not as a sign-in.
        facebookAnswers(Activity.RESULT_OK, null);
        assertEquals("nativeOnLoginError(" + ERROR + ")", Engine.last("nativeOnLoginError"));

        // A current token that already grants user_friends; its dates are given in milliseconds.
        AccessToken.setCurrentAccessToken(new AccessToken("t7", "7", Arrays.asList("user_friends"), new Date(4102444800000L), new Date(1500000000000L)));
        FacebookManager.login(0, "user_friends");
        // No screen starts when the current token already holds every permission asked for, and
        // success is reported at once.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Expiry and refresh go out as whole seconds: 4102444800000 ms becomes "4102444800" and
        // 1500000000000 ms becomes "1500000000".
        assertEquals("nativeOnLoginSuccess([{\"FacebookManagerUserLoginUserId\":\"7\",\"FacebookManagerUserLoginUserToken\":\"t7\","
                + "\"FacebookManagerUserLoginUserTokenExpiry\":\"4102444800\",\"FacebookManagerUserLoginUserTokenLastRefresh\":\"1500000000\"}])",
                Engine.last("nativeOnLoginSuccess"));

        FacebookManager.login(0, "user_friends,user_photos");
        // Only the missing user_photos is asked for, alongside email and public_profile; the
        // already granted user_friends is left out.
        assertEquals(Arrays.asList("email", "public_profile", "user_photos"),
                facebookAnswers(Activity.RESULT_CANCELED, null).getStringArrayListExtra(com.facebook.login.LoginManager.EXTRA_PERMISSIONS));
    }

    @Test
    public void facebookRequestsEndInTheirErrors() {
        // A POST with no signed-in user first asks for publish_actions.
        FacebookManager.fbGraphAPI("me/feed", "{\"link\":\"l\"}", "POST", "", "c1");
        assertEquals(Arrays.asList("publish_actions"),
                facebookAnswers(Activity.RESULT_CANCELED, null).getStringArrayListExtra(com.facebook.login.LoginManager.EXTRA_PERMISSIONS));
        // Cancelling that permission screen ends the graph request with the CANCELLED body and its
        // cargo c1.
        assertEquals("nativeOnFbGraphAPIError(" + CANCELLED + ", c1)", Engine.last("nativeOnFbGraphAPIError"));

        // Fields that are not JSON fail at once, with no screen started.
        FacebookManager.fbImageShare("me/photos", "not json", new byte[1], "c2");
        assertEquals("nativeOnFbImageShareError([{\"FacebookManagerFbImageShareError\":\"convert jsonStrToMap failed, please make sure fields are supplied\"}], c2)",
                Engine.last("nativeOnFbImageShareError"));

        // Without a "message" field the request is refused before any screen, as "invalid params".
        FacebookManager.fbGameRequest("{\"title\":\"no message\"}", "c3");
        assertEquals("nativeOnFbGameRequestError(invalid params, c3)", Engine.last("nativeOnFbGameRequestError"));
        FacebookManager.fbGameRequest("{\"message\":\"Join\"}", "c4");
        // An OK answer with no data ends the request with the ERROR body.
        facebookAnswers(Activity.RESULT_OK, null);
        assertEquals("nativeOnFbGameRequestError(" + ERROR + ", c4)", Engine.last("nativeOnFbGameRequestError"));

        FacebookManager.fbGameRequest("{\"message\":\"Join\",\"to\":\"1\"}", "c5");
        // The first screen is answered as a sign-in; only after that does a second screen start,
        // carrying the "to" ids as its recipients.
        facebookAnswers(Activity.RESULT_OK, signedIn("9", "t9"));
        assertEquals(Arrays.asList("1"), facebookAnswers(Activity.RESULT_CANCELED, null)
                .getStringArrayListExtra(com.facebook.share.widget.GameRequestDialog.EXTRA_RECIPIENTS));
        // Cancelling the request screen reports a cancel with cargo c5, not an error.
        assertEquals("nativeOnFbGameRequestCancelled(c5)", Engine.last("nativeOnFbGameRequestCancelled"));
    }

    @Test
    public void pushBroadcastIsAnsweredOkUnlessDeleted() {
        final List<Integer> codes = new ArrayList<>();
        // The first action is a plain received notification; the second is the receiver's delete
        // action.
        for (String action : new String[] {"GALNOFEN_PUSH_NOTIFICATION_RECEIVED", GalnofenPushNotificationBroadcastReceiver.GALNOFEN_PUSH_NOTIFICATION_DELETE_ACTION}) {
            // An ordered broadcast whose initial result code is RESULT_CANCELED, so the final
            // receiver sees OK only if the push receiver set it.
            activity.sendOrderedBroadcast(new Intent(action).setClass(activity, GalnofenPushNotificationBroadcastReceiver.class), null,
                    new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                            codes.add(getResultCode());
                        }
                    }, null, Activity.RESULT_CANCELED, null, null);
            // Delivers this broadcast and its final receiver before the next one is sent.
            idle();
        }
        // The received notification is answered OK, while the delete leaves the initial CANCELED
        // code.
        assertEquals(Arrays.asList(Activity.RESULT_OK, Activity.RESULT_CANCELED), codes);
    }

    @Test
    public void bannerReplaysEarlierShowAndIsReplaced() {
        // The show arrives before any view exists, so the container has to remember it and apply
        // it when a view comes.
        DCBannerAdContainer.showBannerAdView(BANNER_POSITION.BOTTOM, false);
        View first = new View(activity);
        // A null size falls back to a 320-wide banner.
        DCBannerAdContainer.setBannerAdView(first, null);
        idle();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) first.getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(View.VISIBLE, first.getVisibility());
        // Sizes are dp scaled by density and truncated: at density 1.5, 320 dp gives 480 px.
        assertEquals((int) (320 * density), lp.width);
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        View second = new View(activity);
        // A new view replaces the one already shown in the main layout and takes that view's size.
        DCBannerAdContainer.setBannerAdView(second, BannerAdSize.Size728x90);
        idle();
        assertNull(first.getParent());
        assertSame(DCPortableGameClient.getMainLayout(), second.getParent());
        assertEquals((int) (90 * density), second.getLayoutParams().height);
    }

    @Test
    public void starTVEndedVideoPlaysTheNextWrapping() {
        DCYTPlayerView page = fullScreenTV();
        // Index 2 is the last of P0's three videos.
        StarTVViewFragmentBridge.playVideo(0, 2);
        idle();
        // State 0 is the YouTube player's ended state.
        page.onStateChange(0);
        idle();
        assertEquals("playerDidChangeToState(1)", Engine.last("playerDidChangeToState"));
        // The next index, 3, runs past the end of the list and wraps to video 0.
        assertEquals("playerWillPlayVideo(0, 0)", Engine.last("playerWillPlayVideo"));
        // The page is told to load a0 from 0 seconds.
        assertEquals("player.loadVideoById('a0', 0.0, 'default');", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void starTVVideoChangeRefreshesTheOpenedPlaylist() {
        fullScreenTV();
        ListView right = view(activity, "fstvrightplaylistlistview");
        // Clicking position 1 opens the second playlist, P1, whose row 1 is video b1.
        right.performItemClick(right.getChildAt(1), 1, 1);
        idle();
        // The title changes on the engine side only; the row can show it only if the list reads
        // titles again.
        Engine.titles.put("b1", "Renamed");
        StarTVViewFragmentBridge.videoOnChange("b1");
        idle();
        assertEquals("Renamed", ((TextView) right.getChildAt(1).findViewById(
                activity.getResources().getIdentifier("playlistitemtitle", "id", activity.getPackageName()))).getText().toString());
    }

    @Test
    public void starTVButtonsReportToEngine() {
        // One playlist is enough for the TV to attach.
        Engine.playlists.put("P0", Arrays.asList("a0"));
        StarTVViewFragmentBridge.attachView();
        idle();
        StarTVViewFragmentBridge.setTVSize(1, false);
        // Drops the calls made while attaching, so only the four clicks are compared.
        Engine.calls.clear();
        ((View) view(activity, "leftminimizebtn")).performClick();
        ((View) view(activity, "leftmutebtn")).performClick();
        ((View) view(activity, "leftenlargebtn")).performClick();
        ((View) view(activity, "fstvminimizebtn")).performClick();
        // Calls follow click order: enlarge reports size 2, and the full-screen minimize brings
        // the size back to 1 with mini state 3 again.
        assertEquals(Arrays.asList("tvMiniStateDidChange(3)", "hideMiniTVButtonDidClicked()", "playerMuteStatusDidChange(false)",
                "tvSizeDidChange(2)", "enterFullScreenButtonDidClicked()", "tvSizeDidChange(1)", "tvMiniStateDidChange(3)",
                "exitFullScreenButtonDidClicked()"), Engine.calls);
        Engine.calls.clear();
        game.pause().resume(); // the hidden mini TV stays hidden
        idle();
        assertEquals(Arrays.asList(), Engine.calls);
    }

    @Test
    public void miniTVKeepsItsHeightClampedAtTheScreenEdges() {
        Engine.playlists.put("P0", Arrays.asList("a0"));
        StarTVViewFragmentBridge.attachView();
        idle();
        // Size 1 is the mini TV that the aspect calls below move.
        StarTVViewFragmentBridge.setTVSize(1, false);
        idle();
        View mini = view(activity, "minitvcontainer");
        int screen = activity.getWindow().getDecorView().getHeight(), height = mini.getHeight();
        // border is half the gap between the container and the real frame inside it.
        int border = (height - ((View) view(activity, "realframesizeview")).getHeight()) / 2;
        for (float aspect : new float[] {0.25f, 0.95f, -0.5f}) {
            StarTVViewFragmentBridge.setTVMiniAspectY(aspect, false);
            idle();
            // With screen 1000, height 200 and border 10: 0.25 gives 250; 0.95 gives 950, clamped
            // to 1000 - 190 = 810; -0.5 gives -500, clamped to -10, so only the border may leave
            // the screen.
            int top = Math.max(-border, Math.min((int) (screen * aspect), screen - (height - border)));
            assertEquals(top, ((RelativeLayout.LayoutParams) mini.getLayoutParams()).topMargin);
            // getTop matching the margin shows layout has run after the change.
            assertEquals(top, mini.getTop());
            // Clamping moves the TV and never resizes it.
            assertEquals(height, mini.getHeight());
        }
    }

    /** StarTV attached in full screen with two playlists, its player page ready. */
    private DCYTPlayerView fullScreenTV() {
        // P0 has three videos so the wrap case has a last index; P1 gives the playlist list a
        // second row.
        Engine.playlists.put("P0", Arrays.asList("a0", "a1", "a2"));
        Engine.playlists.put("P1", Arrays.asList("b0", "b1"));
        StarTVViewFragmentBridge.attachView();
        // Size 2 is full screen, where the player sits in fstvleftplayercontainer.
        StarTVViewFragmentBridge.setTVSize(2, false);
        StarTVViewFragmentBridge.playVideo(0, 0);
        idle();
        DCYTPlayerView page = (DCYTPlayerView) ((android.view.ViewGroup) view(activity, "fstvleftplayercontainer")).getChildAt(0);
        // Calls the ready callback the page's own script would call.
        page.onReady();
        idle();
        return page;
    }
}

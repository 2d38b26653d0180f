/*
 * Base of the Robolectric tests. Before each test it clears recorded engine calls, the Facebook
 * token and the client's static singletons, then builds and resumes the game activity, so each
 * test starts as a first launch. Helpers drain the main looper, answer the Facebook screen the
 * activity started, and find views by resource name.
 */
package engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.velvovan.DCPortableGameClient.DCBannerAdContainer;
import com.velvovan.DCPortableGameClient.DCPortableGameClient;
import com.velvovan.DCPortableGameClient.OrientationManager;
import com.velvovan.DCPortableGameClient.Youtube.StarTVViewFragment;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Starts the game as the device does; the process-wide singletons of an earlier run are dropped first. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    protected ActivityController<DCPortableGameClient> game;
    protected DCPortableGameClient activity;

    @Before
    public void start() throws Exception {
        // Must run before the build, or the activity's start would find the earlier test's
        // singletons already set.
        Engine.reset();
        AccessToken.setCurrentAccessToken(null);
        drop(OrientationManager.class, "instance");
        drop(DCBannerAdContainer.class, "s_Instance");
        drop(StarTVViewFragment.class, "s_instance");
        drop(StarTVViewFragment.class, "mContextRef");
        drop(Fabric.class, "singleton");
        // setup() takes the activity through create, start and resume.
        game = Robolectric.buildActivity(DCPortableGameClient.class).setup();
        activity = game.get();
    }

    private static void drop(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        // The null target works because the field is static; a renamed field fails here with
        // NoSuchFieldException.
        f.set(null, null);
    }

    protected static void idle() {
        // Runs the main looper's queued tasks, so posted UI work and callbacks finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Facebook screen the game started answers with resultCode and data; returns what it was started with. */
    protected Intent facebookAnswers(int resultCode, Intent data) {
        // Null when no screen was started, which then fails at started.intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        idle();
        return started.intent;
    }

    protected static Intent signedIn(String userId, String token) {
        return new Intent().putExtra(com.facebook.login.LoginManager.EXTRA_USER_ID, userId)
                .putExtra(com.facebook.login.LoginManager.EXTRA_ACCESS_TOKEN, token);
    }

    protected <T> T view(Activity a, String id) {
        return (T) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }
}

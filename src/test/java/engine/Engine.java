package engine;

import com.velvovan.DCPortableGameClient.PermissionManager;
import com.velvovan.DCPortableGameClient.FacebookManager;
import com.velvovan.DCPortableGameClient.OAuthConnector;
import com.velvovan.DCPortableGameClient.SocialShareNativeController;
import com.velvovan.DCPortableGameClient.Firebase.FirebaseManager;
import com.velvovan.DCPortableGameClient.PushNotification.PushNotificationManager;
import com.velvovan.DCPortableGameClient.Youtube.StarTVManagerNativeBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The C++ engine's side of the game's native methods, as Robolectric shadows (robolectric.properties):
 * callbacks are recorded as "name(arg, ...)"; StarTV data is answered from {@link #playlists}.
 */
public final class Engine {
    /**
     * CopyOnWriteArrayList lets shadows record from any thread, and iteration in count works on a
     * snapshot, so a concurrent record does not raise ConcurrentModificationException.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    /** StarTV playlists the engine holds: playlist id to its video ids, in order. */
    public static final Map<String, List<String>> playlists = new LinkedHashMap<>();
    /** Video titles the engine changed; others are "Video <id>". */
    public static final Map<String, String> titles = new HashMap<>();
    /** Print each call as it is recorded. */
    public static boolean echo;

    /**
     * Clears the three collections but leaves echo as it was.
     */
    public static void reset() {
        calls.clear();
        playlists.clear();
        titles.clear();
    }

    /**
     * StringBuilder.append renders each argument as its text, with null shown as "null". For
     * example, record("tvSizeDidChange", 2) stores "tvSizeDidChange(2)", record("x", "a", null)
     * stores "x(a, null)", and no arguments give "onViewAttached()".
     */
    static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            // Arguments are written verbatim, so a comma inside a string argument looks like an
            // extra argument in the record.
            sb.append(i > 0 ? ", " : "").append(args[i]);
        }
        String call = sb.append(')').toString();
        calls.add(call);
        if (echo) {
            System.out.println("  native <- " + call);
        }
    }

    /** The last recorded call of that name, or null. */
    public static String last(String name) {
        // Scans from the end so the newest matching call is returned.
        for (int i = calls.size() - 1; i >= 0; i--) {
            // Appending "(" stops a name from matching a longer one with the same prefix:
            // last("playerWillPlay") does not match "playerWillPlayVideo(...)".
            if (calls.get(i).startsWith(name + "(")) {
                return calls.get(i);
            }
        }
        return null;
    }

    public static int count(String name) {
        int n = 0;
        for (String call : calls) {
            // Both playerWillPlayVideo overloads record under one name, so
            // count("playerWillPlayVideo") sums them.
            n += call.startsWith(name + "(") ? 1 : 0;
        }
        return n;
    }

    /**
     * Builds a new list of playlist ids in insertion order (playlists is a LinkedHashMap), so
     * indexes follow the order in which a test added the playlists.
     */
    static List<String> ids() {
        return new ArrayList<>(playlists.keySet());
    }

    @Implements(PermissionManager.class)
    public static class Permissions {
        @Implementation
        public static void nativeOnRequestPermissionResult(int requestCode, String permissions, String grantResults) {
            record("nativeOnRequestPermissionResult", requestCode, permissions, grantResults);
        }
    }

    @Implements(FirebaseManager.class)
    public static class Firebase {
        @Implementation
        protected static void nativeOnHandleFetchComplete() {
            record("nativeOnHandleFetchComplete");
        }

        @Implementation
        protected static void nativeOnHandleFetchFailed() {
            record("nativeOnHandleFetchFailed");
        }
    }

    @Implements(PushNotificationManager.class)
    public static class Push {
        /**
         * isActive is recorded as true or false after the message and data strings.
         */
        @Implementation
        protected static void nativeOnHandleOpenedPushNotification(String message, String data, boolean isActive) {
            record("nativeOnHandleOpenedPushNotification", message, data, isActive);
        }
    }

    @Implements(FacebookManager.class)
    public static class Facebook {
        /**
         * Each Facebook shadow records all of its arguments in declaration order, so result, error
         * and cargo strings appear verbatim.
         */
        @Implementation protected static void nativeOnLoginError(String info) { record("nativeOnLoginError", info); }
        @Implementation protected static void nativeOnLoginCancelled(String info) { record("nativeOnLoginCancelled", info); }
        @Implementation protected static void nativeOnLoginSuccess(String info) { record("nativeOnLoginSuccess", info); }
        @Implementation protected static void nativeOnLogoutResult(String info) { record("nativeOnLogoutResult", info); }
        @Implementation protected static void nativeOnFbGameRequestResult(String result, String cargo) { record("nativeOnFbGameRequestResult", result, cargo); }
        @Implementation protected static void nativeOnFbGraphAPIResult(String result, String cargo) { record("nativeOnFbGraphAPIResult", result, cargo); }
        @Implementation protected static void nativeOnFbImageShareResult(String result, String cargo) { record("nativeOnFbImageShareResult", result, cargo); }
        @Implementation protected static void nativeOnFbGameRequestCancelled(String cargo) { record("nativeOnFbGameRequestCancelled", cargo); }
        @Implementation protected static void nativeOnFbGameRequestError(String error, String cargo) { record("nativeOnFbGameRequestError", error, cargo); }
        @Implementation protected static void nativeOnFbGraphAPIError(String error, String cargo) { record("nativeOnFbGraphAPIError", error, cargo); }
        @Implementation protected static void nativeOnFbImageShareError(String error, String cargo) { record("nativeOnFbImageShareError", error, cargo); }
    }

    @Implements(SocialShareNativeController.class)
    public static class Share {
        /**
         * Unlike the static shadows, these are instance methods, and the recorded string does not
         * identify which instance made the call.
         */
        @Implementation protected void nativeOnShareCompleted() { record("nativeOnShareCompleted"); }
        @Implementation protected void nativeOnShareFailed(String errorMsg) { record("nativeOnShareFailed", errorMsg); }
    }

    @Implements(OAuthConnector.class)
    public static class OAuth {
        /**
         * Records nothing, so count("nativeOnDestroyInstance") is always 0.
         */
        @Implementation protected void nativeOnDestroyInstance(String serviceName) { }
        /**
         * Only serviceName is recorded and the reason is dropped, so tests match
         * "nativeOnAuthenticationFailed(<service>)" whatever the message.
         */
        @Implementation protected void nativeOnAuthenticationFailed(String serviceName, String reason) { record("nativeOnAuthenticationFailed", serviceName); }
        /**
         * token and secret go into calls as given and, with echo on, to standard output.
         */
        @Implementation protected void nativeOnAuthenticationSuccess(String serviceName, String token, String secret) { record("nativeOnAuthenticationSuccess", serviceName, token, secret); }
        @Implementation protected void nativeOnRequestComplete(int session, String serviceName, int code, String body) { record("nativeOnRequestComplete", session, serviceName, code, body); }
        /**
         * The reason is dropped here too, so the record is "nativeOnRequestFailed(<session>,
         * <service>)".
         */
        @Implementation protected void nativeOnRequestFailed(int session, String serviceName, String reason) { record("nativeOnRequestFailed", session, serviceName); }
    }

    @Implements(StarTVManagerNativeBridge.class)
    public static class StarTV {
        /**
         * Fixed texts for four UI keys. getLocalizedString returns any other key unchanged:
         * "SUBSCRIBE" gives "Subscribe", while "CLOSE" gives "CLOSE".
         */
        private static final Map<String, String> TEXTS = new HashMap<>();
        static {
            TEXTS.put("SUBSCRIBE", "Subscribe");
            TEXTS.put("PLAYLISTS", "Playlists");
            TEXTS.put("SHOW_MORE", "Show more");
            TEXTS.put("SHOW_LESS", "Show less");
        }

        @Implementation public static String getLocalizedString(String key) { return TEXTS.containsKey(key) ? TEXTS.get(key) : key; }
        /**
         * These answers do not depend on test state; for example, getLocalizedVideoCount(3) gives
         * "3 videos" and every thumbnail is about:blank.
         */
        @Implementation public static String getChannelTitle(String channelID) { return "Channel " + channelID; }
        @Implementation public static String getChannelThumbnailURL(String channelID) { return "about:blank"; }
        @Implementation public static String getLocalizedVideoCount(int count) { return count + " videos"; }
        @Implementation public static String getLocalizedViewCount(int count) { return count + " views"; }
        /**
         * Counts come from playlists, and an unknown id counts 0 videos.
         */
        @Implementation public static int getPlaylistCount() { return playlists.size(); }
        @Implementation public static int getVideoCountByPlaylistID(String id) { return playlists.containsKey(id) ? playlists.get(id).size() : 0; }
        /**
         * An out-of-range index gives "" instead of throwing: with playlists {P1:[a, b]},
         * getPlaylistID(0) is "P1" and getPlaylistID(1) is "". Each call copies the key set
         * through ids().
         */
        @Implementation public static String getPlaylistID(int index) { return index >= 0 && index < playlists.size() ? ids().get(index) : ""; }
        @Implementation public static String getVideoID(int p, int v) {
            // An invalid p yields "", which is not a key unless a test added a "" playlist, so
            // videos is null and the result is "". With {P1:[a, b]}, getVideoID(0, 1) is "b" and
            // getVideoID(0, 2) is "".
            List<String> videos = playlists.get(getPlaylistID(p));
            return videos != null && v >= 0 && v < videos.size() ? videos.get(v) : "";
        }
        @Implementation public static String getPlaylistTitle(String id) { return "Playlist " + id; }
        @Implementation public static String getPlaylistThumbnailURL(String id) { return "about:blank"; }
        /**
         * The channel values are constants: getVideoChannelID returns "UC1" for every video, the
         * same id as the subscribe channel, and the subscriber count is always 12345.
         */
        @Implementation public static String getSubscribeChannelID() { return "UC1"; }
        @Implementation public static int getChannelSubscriberCount() { return 12345; }
        @Implementation public static String getVideoChannelID(String videoID) { return "UC1"; }
        /**
         * titles overrides the default, so with no entry for "v1" the title is "Video v1".
         */
        @Implementation public static String getVideoTitle(String id) { return titles.containsKey(id) ? titles.get(id) : "Video " + id; }
        @Implementation public static String getVideoDescription(String id) { return "About " + id; }
        @Implementation public static String getVideoThumbnailURL(String id) { return "about:blank"; }
        @Implementation public static int getVideoViewCount(String id) { return 1000; }
        @Implementation public static boolean canAutoplay() { return true; }

        /**
         * The player and view callbacks only record. Floats print in Java's default form, so
         * playerDidPlayTime(1.5f) records "playerDidPlayTime(1.5)".
         */
        @Implementation public static void playerDidChangeToState(int state) { record("playerDidChangeToState", state); }
        @Implementation public static void playerDidPlayTime(float time) { record("playerDidPlayTime", time); }
        @Implementation public static void playerWillPlayVideo(String videoID) { record("playerWillPlayVideo", videoID); }
        /**
         * Shares its record name with the String overload, and the two differ only in argument
         * count: "playerWillPlayVideo(0, 1)" versus "playerWillPlayVideo(v1)".
         */
        @Implementation public static void playerWillPlayVideo(int p, int v) { record("playerWillPlayVideo", p, v); }
        @Implementation public static void tvSizeDidChange(int size) { record("tvSizeDidChange", size); }
        @Implementation public static void onViewAttached() { record("onViewAttached"); }
        @Implementation public static void playerMuteStatusDidChange(boolean muted) { record("playerMuteStatusDidChange", muted); }
        @Implementation public static void tvMiniAspectYDidChange(float aspectY) { record("tvMiniAspectYDidChange", aspectY); }
        @Implementation public static void tvMiniStateDidChange(int state) { record("tvMiniStateDidChange", state); }
        @Implementation public static void enterFullScreenButtonDidClicked() { record("enterFullScreenButtonDidClicked"); }
        @Implementation public static void exitFullScreenButtonDidClicked() { record("exitFullScreenButtonDidClicked"); }
        @Implementation public static void showMiniTVButtonDidClicked() { record("showMiniTVButtonDidClicked"); }
        @Implementation public static void hideMiniTVButtonDidClicked() { record("hideMiniTVButtonDidClicked"); }
        @Implementation public static void subscribeChannelButtonDidClicked() { record("subscribeChannelButtonDidClicked"); }
    }

}

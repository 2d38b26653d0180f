/*
 * Hosts a YouTube IFrame player page inside this WebView and links the Java side and the page in
 * both directions. Loading builds a JSON parameter object, puts it into the raw HTML template
 * dc_ytplayer_view and loads the result. After that, control methods send short script calls such
 * as player.playVideo() through executeJavascript. The page reports back by calling the
 * @JavascriptInterface methods on the object registered as "Android". Each of those posts a
 * runnable to the view's thread, which hands a converted value to the single
 * DCYTPlayerViewListener. Getter-style methods are void, so their values arrive only through those
 * callbacks, and helper methods at the end convert between the player's strings and integers and
 * the nested enums.
 */
package com.velvovan.DCPortableGameClient.Youtube;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCYTPlayerView extends WebView {

    // Constants
    protected final String TAG = "DCYTPlayerView";

    /**
     * The one receiver of all player events. While it is null, the bridge callbacks drop their
     * events, and setListener simply replaces whatever receiver was set before.
     */
    protected DCYTPlayerViewListener _listener = null;

    /**
     * Every constructor runs init right after the superclass constructor, so JavaScript, the
     * "Android" bridge and the media setting are in place before any load call.
     */
    public DCYTPlayerView(Context context) {
        super(context);
        this.init();
    }

    public DCYTPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DCYTPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Only usable on API level 21 and above, where WebView offers this four-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DCYTPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    public void setListener(DCYTPlayerViewListener listener) {
        _listener = listener;
    }

    /**
     * Loads the player with an YouTube video id.
     */
    public boolean loadWithVideoID(String videoID, JSONObject playerVars) {
        // A null playerVars becomes an empty object, so the JSON passed on always has a playerVars
        // entry; for example ("abc", null) yields {"videoId":"abc","playerVars":{}}.
        if (playerVars == null) playerVars = new JSONObject();

        JSONObject params = new JSONObject();
        try {
            params.put("videoId", videoID);
            params.put("playerVars", playerVars);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return this.loadWithPlayerParams(params);
    }

    /*
     * Loads the player with a playlist ID.
     */
    public boolean loadWithPlaylistID(String playlistID, JSONObject playerVars) {
        // Unlike loadWithVideoID, no videoId is set here; the playlist is chosen only through
        // listType and list inside playerVars.
        JSONObject params = new JSONObject();
        try {
            JSONObject tempParams = new JSONObject();
            tempParams.put("listType", "playlist");
            tempParams.put("list", playlistID);
            // Caller keys are copied after listType and list, so they win on a clash: playlistID
            // "P1" with playerVars {"list":"P2","autoplay":1} ends with list P2 and autoplay 1.
            if (playerVars != null) {
                JSONArray keys = playerVars.names();
                for (int i = 0; keys != null && i < keys.length(); i++) {
                    String key = keys.getString(i);
                    if (!playerVars.has(key)) {
                        continue;
                    }

                    tempParams.put(key, playerVars.get(key));
                }
            }

            params.put("playerVars", tempParams);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return this.loadWithPlayerParams(params);
    }

    /*
     * Loads the player with video params.
     */
    public boolean loadWithPlayerParams(JSONObject jsonObj) {
        // Builds a new top-level object from the caller's keys instead of adding the defaults and
        // events to jsonObj itself.
        JSONObject params = new JSONObject();
        // Stays empty unless playerVars carries an origin; the empty value selects the plain
        // loadData branch below.
        String origin = "";
        try {
            if (jsonObj != null) {
                JSONArray keys = jsonObj.names();
                for (int i = 0; keys != null && i < keys.length(); i++) {
                    String key = keys.getString(i);
                    if (!jsonObj.has(key)) {
                        continue;
                    }

                    params.put(key, jsonObj.get(key));
                }
            }

            // A missing size defaults to filling the view, while a caller value such as "640" is
            // kept as given.
            if (!params.has("width")) params.put("width", "100%");
            if (!params.has("height")) params.put("height", "100%");

            // Always overwrites any caller "events" entry. Each value names a bridge method of
            // this class, for example onError maps to onPlayerError, so the page can call back
            // through the "Android" object.
            JSONObject callback = new JSONObject();
            callback.put("onReady", "onReady");
            callback.put("onStateChange", "onStateChange");
            callback.put("onPlaybackQualityChange", "onPlaybackQualityChange");
            callback.put("onError", "onPlayerError");
            params.put("events", callback);

            // If playerVars exists but is not a JSON object, getJSONObject throws and the method
            // returns false without loading anything. If playerVars is absent, an empty object is
            // added.
            if (params.has("playerVars")) {
                JSONObject vars = params.getJSONObject("playerVars");
                if (vars != null && vars.has("origin")) {
                    origin = vars.getString("origin");
                }
            } else {
                params.put("playerVars", new JSONObject());
            }
        } catch (JSONException e) {
            Log.d(TAG, "Failed to create json params");
            e.printStackTrace();
            return false;
        }

        final String sourceHTML = getHTMLSource();
        // Every "%@" in the template is replaced by the serialized params, for example
        // {"videoId":"abc","width":"100%","height":"100%","events":{...},"playerVars":{}}.
        String targetHTMLSource = sourceHTML.replace("%@", params.toString());
        // With an origin, the page goes through loadDataWithBaseURL with a null base URL and the
        // origin as the history URL; otherwise it goes through loadData.
        if (origin.length() != 0) {
            loadDataWithBaseURL(null, targetHTMLSource, "text/html", "UTF-8", origin);
        } else {
            loadData(targetHTMLSource, "text/html", "UTF-8");
        }

        // True means only that the page load was started; readiness is reported separately through
        // the bridge callbacks.
        return true;
    }

    /**
     * Like the other control methods, this only submits a script call and returns at once; it has
     * an effect only once the loaded page has defined player.
     */
    public void playVideo() {
        executeJavascript("player.playVideo();");
    }

    public void pauseVideo() {
        // The listener hears PAUSED right away, on the calling thread and before the pause script
        // runs, without waiting for the page's own state report.
        if (_listener != null) {
            _listener.didChangeToState(this, YTPlayerState.YT_PLAYER_STATE_PAUSED);
        }

        executeJavascript("player.pauseVideo();");
    }

    public void stopVideo() {
        executeJavascript("player.stopVideo();");
    }

    /**
     * Floats use Java's default formatting, so seekToSeconds(12.5f, true) sends
     * player.seekTo(12.5, true);.
     */
    public void seekToSeconds(float seconds, boolean allowSeekAhead) { executeJavascript("player.seekTo(" + seconds + ", " + String.valueOf(allowSeekAhead) + ");"); }

    /**
     * Positional form. videoID is placed between single quotes, so it must not contain a quote
     * itself; ("id", 3.0f, HD720) sends player.cueVideoById('id', 3.0, 'hd720');.
     */
    public void cueVideoByID(String videoID, float startSecond, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.cueVideoById('" + videoID + "', " + startSecond + ", '" + getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    /**
     * Object form, which carries endSeconds together with the start time and the quality.
     */
    public void cueVideoByID(String videoID, float startSecond, float endSecond, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.cueVideoById({'videoId': '" + videoID + "', " + "'startSeconds': " + startSecond + ", " + "'endSeconds': " + endSecond + ", 'suggestedQuality': '" + getStringFromPlaybackQuality(suggestedQuality) + "'});");
    }

    public void loadVideoByID(String videoID, float startSecond, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.loadVideoById('" + videoID + "', " + startSecond + ", '" + getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    public void loadVideoByID(String videoID, float startSeconds, float endSeconds, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.loadVideoById({'videoId': '" + videoID + "', " + "'startSeconds': " + startSeconds + ", " + "'endSeconds': " + endSeconds + ", 'suggestedQuality': '" + getStringFromPlaybackQuality(suggestedQuality) + "'});");
    }

    public void cueVideoByURL(String videoURL, float startSecond, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.cueVideoByUrl('" + videoURL + "', " + startSecond + ", '" + getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    /**
     * Unlike the ID overloads with an end time, the URL variants pass endSeconds as a positional
     * argument between the start time and the quality.
     */
    public void cueVideoByURL(String videoURL, float startSeconds, float endSeconds, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.cueVideoByUrl('" + videoURL + "', " + startSeconds + ", " + endSeconds + ", '" + getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    public void loadVideoByURL(String videoURL, float startSecond, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.loadVideoByUrl('" + videoURL + "', " + startSecond + ", '" + getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    public void loadVideoByURL(String videoURL, float startSeconds, float endSeconds, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.loadVideoByUrl('" + videoURL + "', " + startSeconds + ", " + endSeconds + ", '" + getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    /**
     * Wraps the id in quotes here, so cuePlaylist receives a finished script literal such as
     * 'PL1'.
     */
    public void cuePlaylistByPlaylistID(String playlistID, int index, float startSeconds, YTPlaybackQuality suggestedQuality) {
        this.cuePlaylist("'" + playlistID + "'", index, startSeconds, suggestedQuality);
    }

    /**
     * getStringWithVideoIDs turns the list into a script array literal, which cuePlaylist inserts
     * as its first argument.
     */
    public void cuePlaylistByVideos(ArrayList<String> videoIDs, int index, float startSeconds, YTPlaybackQuality suggestedQuality) {
        this.cuePlaylist(getStringWithVideoIDs(videoIDs), index, startSeconds, suggestedQuality);
    }

    /**
     * Builds the object form with listType playlist directly instead of going through
     * loadPlaylist, unlike cuePlaylistByPlaylistID.
     */
    public void loadPlaylistByPlaylistID(String playlistID, int index, float startSeconds, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.loadPlaylist({'list': '" + playlistID + "', 'listType': 'playlist', " + "'index': " + index + ", " + "'startSeconds': " + startSeconds + ", " + "'suggestedQuality': " + "'" + getStringFromPlaybackQuality(suggestedQuality) + "'});");
    }

    public void loadPlaylistByVideos(ArrayList<String> videoIDs, int index, float startSeconds, YTPlaybackQuality suggestedQuality) {
        this.loadPlaylist(getStringWithVideoIDs(videoIDs), index, startSeconds, suggestedQuality);
    }

    public void nextVideo() {
        executeJavascript("player.nextVideo()");
    }

    public void previousVideo() {
        executeJavascript("player.previousVideo()");
    }

    public void playVideoAt(int index) {
        executeJavascript("player.playVideoAt(" + index + ");");
    }

    /**
     * Calls a page-level function, not the player object, and returns nothing. evaluateJavascript
     * gets no result callback, so the value can come back only through a bridge method such as
     * onPlaybackRate.
     */
    public void getPlaybackRate() {
        executeJavascript("getPlaybackRate();");
    }

    public void setPlaybackRate(float suggestedRate) {
        executeJavascript("player.setPlaybackRate(" + suggestedRate + ");");
    }

    /**
     * The answer is a single comma-separated string, split and parsed in onAvailablePlaybackRates.
     */
    public void getAvailablePlaybackRates() {
        executeJavascript("getAvailablePlaybackRates();");
    }

    public void setLoop(boolean loop) {
        executeJavascript("player.setLoop(" + String.valueOf(loop) + ");");
    }

    public void setShuffle(boolean shuffle) {
        executeJavascript("player.setShuffle(" + String.valueOf(shuffle) + ");");
    }

    public void getVideoLoadedFraction() {
        executeJavascript("getVideoLoadedFraction();");
    }

    /**
     * The state is returned through onPlayerState as a string, which that method parses back to an
     * int.
     */
    public void getPlayerState() {
        executeJavascript("getPlayerState();");
    }

    public void getCurrentTime() {
        executeJavascript("getCurrentTime();");
    }

    public void getPlaybackQuality() {
        executeJavascript("getPlaybackQuality();");
    }

    public void setPlaybackQuality(YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.setPlaybackQuality(" + "'" + getStringFromPlaybackQuality(suggestedQuality) + "'" + ");");
    }

    /**
     * Returned through onAvailablePlaybackQuality as one comma-separated list of quality names.
     */
    public void getAvailablePlaybackQuality() {
        executeJavascript("getAvailablePlaybackQuality();");
    }

    public void getDuration() {
        executeJavascript("getDuration();");
    }

    public void getVideoURL() {
        executeJavascript("getVideoURL();");
    }

    public void getVideoEmbedCode() {
        executeJavascript("getVideoEmbedCode();");
    }

    /**
     * Returned through onPlaylist as one comma-separated list of video ids.
     */
    public void getPlaylist() {
        executeJavascript("getPlaylist();");
    }

    public void getPlaylistIndex() {
        executeJavascript("getPlaylistIndex();");
    }

    public void getIsMuted() {
        executeJavascript("getIsMuted();");
    }

    /**
     * Maps the boolean onto two separate player commands, mute and unMute.
     */
    public void setIsMuted(boolean isMuted) {
        if (isMuted) {
            executeJavascript("player.mute();");
        } else {
            executeJavascript("player.unMute();");
        }
    }

    /**
     * Called from page script on a WebView bridge thread, not the main thread; post moves the
     * listener call onto the view's UI thread.
     */
    @JavascriptInterface
    public void onYouTubeIframeAPIReady(){
        Log.d(TAG, "onYouTubeIframeAPIReady");

        // The runnable reaches the view only through this weak reference. It skips delivery when
        // the view is gone or no listener is set at the time it runs, and every bridge method
        // below follows the same pattern.
        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.youtubeIFrameAPIDidReady(view.get());
            }
        });

    }

    /**
     * Reports that the player script could not be loaded; nothing reaches the listener unless one
     * is set when the runnable runs.
     */
    @JavascriptInterface
    public void onYouTubeIframeAPIFailedToLoad() {
        Log.d(TAG, "onYouTubeIframeAPIFailedToLoad");

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.youtubeIFrameAPIDidFailed(view.get());
            }
        });
    }

    @JavascriptInterface
    public void onPlayTime(final float currentTime) {
        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didPlayTime(view.get(), currentTime);
            }
        });
    }

    /**
     * Matches the "onReady" event name set in loadWithPlayerParams.
     */
    @JavascriptInterface
    public void onReady(){
        Log.d(TAG, "onReady");

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didBecomeReady(view.get());
            }
        });
    }

    /**
     * Receives the raw player integer, and getStateFromInt converts it: 1 reaches the listener as
     * PLAYING, and an unmapped 4 arrives as UNKNOWN.
     */
    @JavascriptInterface
    public void onStateChange(final int state){
        Log.d(TAG, "onStateChange: " + state);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didChangeToState(view.get(), getStateFromInt(state));
            }
        });
    }

    /**
     * Matches the "onPlaybackQualityChange" event name. An unrecognized name such as "tiny"
     * reaches didChangeTotQuality as UNKNOWN.
     */
    @JavascriptInterface
    public void onPlaybackQualityChange(final String quality){
        Log.d(TAG, "onPlaybackQualityChange " + quality);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didChangeTotQuality(view.get(), getQualityFromString(quality));
            }
        });
    }

    /**
     * Bound to the "onError" event. Codes 100 and 105 both reach receivedError as VIDEO_NOT_FOUND,
     * and unlisted codes become UNKNOWN.
     */
    @JavascriptInterface
    public void onPlayerError(final int code){
        Log.d(TAG, "onPlayerError " + code);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.receivedError(view.get(), getErrorFromInt(code));
            }
        });
    }

    @JavascriptInterface
    public void onPlaybackRate(final float playbackRate) {
        Log.d(TAG, "onPlaybackRate " + playbackRate);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetPlaybackRate(view.get(), playbackRate);
            }
        });
    }

    @JavascriptInterface
    public void onAvailablePlaybackRates(final String availablePlaybackRates) {
        Log.d(TAG, "onAvailablePlaybackRates " + availablePlaybackRates);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                // Splits the comma list and parses each part, so "0.5,1,2" gives [0.5, 1.0, 2.0].
                // Any part that is not a number makes Float.parseFloat throw on the UI thread,
                // including the single empty part from an empty string.
                ArrayList<String> strList = new ArrayList<String>(Arrays.asList(availablePlaybackRates.split(",")));
                ArrayList<Float> resultList = new ArrayList<Float>();
                for (int i = 0; i < strList.size(); i++) {
                    resultList.add(Float.parseFloat(strList.get(i)));
                }
                _listener.didGetAvailablePlaybackRates(view.get(), resultList);
            }
        });
    }

    @JavascriptInterface
    public void onVideoLoadedFraction(final float fraction) {
        Log.d(TAG, "onVideoLoadedFraction " + fraction);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetVideoLoadedFraction(view.get(), fraction);
            }
        });
    }

    /**
     * The state arrives as a string here, unlike in onStateChange. "2" parses to PAUSED, while a
     * non-numeric string throws NumberFormatException inside the posted runnable.
     */
    @JavascriptInterface
    public void onPlayerState(final String state) {
        Log.d(TAG, "onPlayerState " + state);
        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetPlayerState(view.get(), getStateFromInt(Integer.parseInt(state)));
            }
        });
    }

    @JavascriptInterface
    public void onCurrentTime(final float time) {
        Log.d(TAG, "onCurrentTime "+time);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetCurrentTime(view.get(), time);
            }
        });
    }

    @JavascriptInterface
    public void onPlaybackQuality(final String playbackQuality) {
        Log.d(TAG, "onPlaybackQuality "+playbackQuality);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetPlaybackQuality(view.get(), getQualityFromString(playbackQuality));
            }
        });
    }

    @JavascriptInterface
    public void onAvailablePlaybackQuality(final String availablePlaybackQualities) {
        Log.d(TAG, "onAvailablePlaybackQuality "+availablePlaybackQualities);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                // Each name goes through getQualityFromString, so "hd720,large,tiny" gives [HD720,
                // LARGE, UNKNOWN], and an empty string yields a single UNKNOWN entry.
                ArrayList<String> strList = new ArrayList<String>(Arrays.asList(availablePlaybackQualities.split(",")));
                ArrayList<YTPlaybackQuality> resultList = new ArrayList<YTPlaybackQuality>();
                for (int i=0; i<strList.size(); i++) {
                    resultList.add(getQualityFromString(strList.get(i)));
                }
                _listener.didGetAvailablePlaybackQuality(view.get(), resultList);
            }
        });
    }

    @JavascriptInterface
    public void onDuration(final float duration) {
        Log.d(TAG, "onDuration "+duration);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetDuration(view.get(), duration);
            }
        });
    }

    @JavascriptInterface
    public void onVideoURL(final String videoURL) {
        Log.d(TAG, "onVideoURL "+videoURL);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetVideoURL(view.get(), videoURL);
            }
        });
    }

    @JavascriptInterface
    public void onVideoEmbedCode(final String videoEmbedCode) {
        Log.d(TAG, "onVideoEmbedCode "+videoEmbedCode);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetVideoEmbedCode(view.get(), videoEmbedCode);
            }
        });
    }

    @JavascriptInterface
    public void onPlaylist(final String playlist) {
        Log.d(TAG, "onPlaylist "+playlist);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                // The comma list becomes the video ids in their order; an empty string gives a
                // list holding one empty id.
                _listener.didGetPlaylist(view.get(), new ArrayList<String>(Arrays.asList(playlist.split(","))));
            }
        });
    }

    @JavascriptInterface
    public void onPlaylistIndex(final int index) {
        Log.d(TAG, "onPlaylistIndex "+index);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetPlaylistIndex(view.get(), index);
            }
        });
    }

    @JavascriptInterface
    public void onIsMuted(final boolean isMuted) {
        Log.d(TAG, "onIsMuted "+isMuted);

        final WeakReference<DCYTPlayerView> view = new WeakReference<DCYTPlayerView>(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null || view.get() == null) return;
                _listener.didGetIsMuted(view.get(), isMuted);
            }
        });
    }


    // Internal methods

    protected void init() {
        Log.d(TAG, "init");

        // Web view settings
        this.setPadding(0, 0, 0, 0);
        this.setBackgroundColor(Color.GREEN);
        this.getSettings().setSupportZoom(false);
        this.getSettings().setBuiltInZoomControls(false);

        // JS Interface
        this.getSettings().setJavaScriptEnabled(true);
        // Exposes this view to page script as the global "Android". On API 17 and above, only the
        // methods marked @JavascriptInterface can be reached through it.
        this.addJavascriptInterface(this, "Android");

        // From Jelly Bean MR1 on, media may auto play without a user gesture
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Add a default web chrome client
        this.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Looks the template up by name at run time. If no raw resource named dc_ytplayer_view exists,
     * getIdentifier returns 0 and openRawResource throws Resources.NotFoundException.
     */
    protected String getHTMLSource() {
        // Get file from raw file (res/raw/file_name)
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier("dc_ytplayer_view", "raw", getContext().getPackageName()));

        char[] buffer = new char[1000];
        StringBuilder out = new StringBuilder();
        try {
            Reader in = new InputStreamReader(inputStream, "UTF-8");
            int charsRead;
            // Reads chunks of up to 1000 characters until read returns -1; a zero-length read
            // appends nothing and does not end the loop.
            do {
                charsRead = in.read(buffer, 0, buffer.length);
                if (charsRead > 0) {
                    out.append(buffer, 0, charsRead);
                }
            } while (charsRead >= 0);
        } catch (IOException e) {
            // On a read failure, the characters read so far are returned, possibly none, and the
            // caller goes on to load that text.
            Log.d(TAG, "Fail to read source file");
            e.printStackTrace();
        }

        return out.toString();
    }

    /**
     * On API 19 and above, the script runs through evaluateJavascript with no result callback;
     * earlier versions load it as a javascript: URL. In both cases nothing is returned to the
     * caller.
     */
    protected void executeJavascript(String cmd) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(cmd, null);
        } else {
            loadUrl("javascript:" + cmd);
        }
    }

    /**
     * cueingString is inserted exactly as written, so it must already be a script literal, either
     * a quoted id or an array from getStringWithVideoIDs.
     */
    protected void cuePlaylist(String cueingString, int index, float startSeconds, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.cuePlaylist(" + cueingString + ", " + index + ", " + startSeconds + ", '" + getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    /**
     * Same argument order as cuePlaylist, used for the video-list case; loadPlaylistByPlaylistID
     * builds its own script instead.
     */
    protected void loadPlaylist(String cueingString, int index, float startSeconds, YTPlaybackQuality suggestedQuality) {
        executeJavascript("player.loadPlaylist(" + cueingString + ", " + index + ", " + startSeconds + ", '" +getStringFromPlaybackQuality(suggestedQuality) + "');");
    }

    /**
     * Quotes the ids and joins them with ", " inside brackets, for example [a, b] gives "['a',
     * 'b']"; an empty list gives "[]".
     */
    protected String getStringWithVideoIDs(ArrayList<String> videoIDs) {
        String videosStr = "[";
        for (int i=0; i<videoIDs.size(); i++) {
            videosStr += "'" + videoIDs.get(i) + "'";
            if(i + 1 < videoIDs.size()) videosStr += ", ";
        }
        videosStr += "]";
        return videosStr;
    }

    /**
     * The reverse of getQualityFromString for every constant. UNKNOWN falls to the default and
     * becomes "unknown", which maps back to UNKNOWN. A null quality makes the switch throw
     * NullPointerException.
     */
    protected String getStringFromPlaybackQuality(YTPlaybackQuality quality) {
        String qualityStr = "";
        switch (quality) {
            case YT_PLAYBACK_QUALITY_AUTO:
                qualityStr = "auto";
                break;
            case YT_PLAYBACK_QUALITY_SMALL:
                qualityStr = "small";
                break;
            case YT_PLAYBACK_QUALITY_MEDIUM:
                qualityStr = "medium";
                break;
            case YT_PLAYBACK_QUALITY_LARGE:
                qualityStr = "large";
                break;
            case YT_PLAYBACK_QUALITY_HD720:
                qualityStr = "hd720";
                break;
            case YT_PLAYBACK_QUALITY_HD1080:
                qualityStr = "hd1080";
                break;
            case YT_PLAYBACK_QUALITY_HIGHRES:
                qualityStr = "highres";
                break;
            case YT_PLAYBACK_QUALITY_DEFAULT:
                qualityStr = "default";
                break;
            default:
                qualityStr = "unknown";
                break;
        }

        return qualityStr;
    }

    /**
     * A null str makes the string switch throw NullPointerException; any other unlisted name keeps
     * the UNKNOWN result.
     */
    protected YTPlaybackQuality getQualityFromString(String str) {
        YTPlaybackQuality quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_UNKNOWN;

        switch (str) {
            case "auto":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_AUTO;
                break;
            case "small":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_SMALL;
                break;
            case "medium":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_MEDIUM;
                break;
            case "large":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_LARGE;
                break;
            case "hd720":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_HD720;
                break;
            case "hd1080":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_HD1080;
                break;
            case "highres":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_HIGHRES;
                break;
            case "default":
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_DEFAULT;
                break;
            default:
                quality = YTPlaybackQuality.YT_PLAYBACK_QUALITY_UNKNOWN;
                break;
        }

        return quality;
    }

    /**
     * Translates the player's raw codes, which differ from the enum's own toInt values: -1 gives
     * UNSTARTED, whose toInt is 0. The code 4 and any other unlisted value stay UNKNOWN.
     */
    protected YTPlayerState getStateFromInt(int state) {
        YTPlayerState playerState = YTPlayerState.YT_PLAYER_STATE_UNKNOWN;

        switch (state) {
            case -1: playerState = YTPlayerState.YT_PLAYER_STATE_UNSTARTED; break;
            case 0: playerState = YTPlayerState.YT_PLAYER_STATE_ENDED; break;
            case 1: playerState = YTPlayerState.YT_PLAYER_STATE_PLAYING; break;
            case 2: playerState = YTPlayerState.YT_PLAYER_STATE_PAUSED; break;
            case 3: playerState = YTPlayerState.YT_PLAYER_STATE_BUFFERING; break;
            case 5: playerState = YTPlayerState.YT_PLAYER_STATE_QUEUED; break;
        }

        return playerState;

    }

    /**
     * 101 and 150 both give NOT_EMBEDDABLE. For example, 2 gives INVALID_PARAM, whose toInt is 0,
     * and any unlisted code keeps the UNKNOWN default.
     */
    protected YTPlayerError getErrorFromInt(int code) {
        YTPlayerError error = YTPlayerError.YT_PLAYER_ERROR_UNKNOWN;

        switch (code) {
            case 2: error = YTPlayerError.YT_PLAYER_ERROR_INVALID_PARAM; break;
            case 5: error = YTPlayerError.YT_PLAYER_ERROR_HTML5_ERROR; break;
            case 100:
            case 105: error = YTPlayerError.YT_PLAYER_ERROR_VIDEO_NOT_FOUND; break;
            case 101:
            case 150: error = YTPlayerError.YT_PLAYER_ERROR_NOT_EMBEDDABLE; break;
        }

        return error;
    }

    // Define a state enum for easier indexing
    enum YTPlayerState {
        /**
         * The toInt values run from 0 to 6 in declaration order and so equal ordinal(). They are
         * not the player's raw state codes, which getStateFromInt translates.
         */
        YT_PLAYER_STATE_UNSTARTED(0),
        YT_PLAYER_STATE_ENDED(1),
        YT_PLAYER_STATE_PLAYING(2),
        YT_PLAYER_STATE_PAUSED(3),
        YT_PLAYER_STATE_BUFFERING(4),
        YT_PLAYER_STATE_QUEUED(5),
        YT_PLAYER_STATE_UNKNOWN(6);

        private final int value;
        YTPlayerState(int value) { this.value = value;}
        public int toInt() {
            return value;
        }
    }

    // Define a PlaybackQuality enum for easier indexing
    enum YTPlaybackQuality {
        /**
         * The toInt values 0 to 8 follow declaration order; only the string names, never these
         * numbers, are exchanged with the page.
         */
        YT_PLAYBACK_QUALITY_SMALL(0),
        YT_PLAYBACK_QUALITY_MEDIUM(1),
        YT_PLAYBACK_QUALITY_LARGE(2),
        YT_PLAYBACK_QUALITY_HD720(3),
        YT_PLAYBACK_QUALITY_HD1080(4),
        YT_PLAYBACK_QUALITY_HIGHRES(5),
        YT_PLAYBACK_QUALITY_AUTO(6),
        YT_PLAYBACK_QUALITY_DEFAULT(7),
        YT_PLAYBACK_QUALITY_UNKNOWN(8);

        private final int value;
        YTPlaybackQuality(int value) { this.value = value;}
        public int toInt() {
            return value;
        }
    }

    enum YTPlayerError {
        /**
         * The numbers 0 to 4 are only positions in this enum; getErrorFromInt decides which raw
         * player codes map to each constant.
         */
        YT_PLAYER_ERROR_INVALID_PARAM(0),
        YT_PLAYER_ERROR_HTML5_ERROR(1),
        YT_PLAYER_ERROR_VIDEO_NOT_FOUND(2),
        YT_PLAYER_ERROR_NOT_EMBEDDABLE(3),
        YT_PLAYER_ERROR_UNKNOWN(4);

        private final int value;
        YTPlayerError(int value) { this.value = value;}
        public int toInt() {
            return value;
        }
    }
}

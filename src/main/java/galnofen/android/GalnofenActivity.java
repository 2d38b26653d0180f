/*
 * Shows a caller-supplied view in a padded, bordered, centred frame and reports how it closed.
 * start stores the view, style and callback-center reference under an id, then launches the
 * activity with that id. onCreate removes that entry from the static map, builds the frame and
 * registers with the callback center. A dismiss request, back press or external link fires
 * onGalnofenActivityDismiss and finishes. A setup failure or an earlier cancel(id) fires
 * onGalnofenActivityFail instead, and style updates rerun update to recompute padding and border.
 */
package galnofen.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.method.handlers.DismissMethodHandler;
import galnofen.android.impl.method.handlers.SetStyleMethodHandler;
import galnofen.android.impl.ui.GalnofenActivityMetadata;
import galnofen.android.impl.ui.GalnofenViewStyle;
import galnofen.android.impl.util.LinkHandler;
import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

/**
 * Galnofen main activity class.
 */
public class GalnofenActivity extends Activity implements DismissMethodHandler.DismissMethodHandlerCallback,
        SetStyleMethodHandler.SetStyleMethodHandlerCallback,
        LinkHandler.ExternalLinkHandler.ExternalLinkHandlerCallback {

    /**
     * Intent extra name for the id; start writes it and onCreate reads it.
     */
    public static final String KEY_GALNOFEN_ACTIVITY_ID = "GALNOFEN_ACTIVITY_ID";
    private static final Logger LOGGER = new Logger(GalnofenActivity.class);
    /**
     * Static so an entry written by start before launch is still there when onCreate runs; each
     * entry is removed on first read.
     */
    private static ConcurrentHashMap<String, GalnofenActivityMetadata> metadatas = new ConcurrentHashMap<String, GalnofenActivityMetadata>();
    /**
     * Ids passed to cancel; an id leaves the set when isCanceled consumes it or when the activity
     * with that id finishes.
     */
    private static CopyOnWriteArraySet<String> cancellingIds = new CopyOnWriteArraySet<String>();

    private FrameLayout frameLayout;
    private String activityId;
    private FrameLayout.LayoutParams layoutParams;
    private GalnofenViewStyle galnofenViewStyle;
    /**
     * The center may be collected while the activity lives, so every use checks get() for null and
     * skips the callback if it is gone.
     */
    private WeakReference<CallbackCenter> callbackCenterRef;
    /**
     * Drawn behind the wrapper to give the border stroke and rounded corners; both gradient
     * colours are 0, so the fill is transparent.
     */
    private GradientDrawable viewBackground;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityId = this.getIntent().getExtras().getString(KEY_GALNOFEN_ACTIVITY_ID);

        // Polling removes the entry, so a second onCreate for the same id finds nothing and takes
        // the failure path.
        GalnofenActivityMetadata metadata = pollMetadata(this.activityId);
        try {

            if (metadata == null) {
                // Caught just below; callbackCenterRef is still null at this point, so the failure
                // is only logged.
                throw ExceptionManager.newException(GalnofenException.class, "Metadata not found");
            }

            this.galnofenViewStyle = metadata.getGalnofenViewStyle();
            this.callbackCenterRef = metadata.getCallbackCenterRef();
            // Initialize style
            this.setTheme(this.galnofenViewStyle.getTheme());

            // add a framelayout, we can modify the content container of it for the border effects
            FrameLayout wrapper = new FrameLayout(GalnofenActivity.this);
            // The caller's view sits inside a wrapper, so border padding and background go on the
            // wrapper rather than on the caller's view.
            wrapper.addView(metadata.getContentView());
            this.contentView = wrapper;

            // init frame layout for padding
            frameLayout = new FrameLayout(GalnofenActivity.this);
            // Wrap-content keeps the view at its own size; otherwise it fills the space left
            // inside the padding. Either way it is centred.
            if (this.galnofenViewStyle.shouldWrapContent()) {
                this.layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
            }
            this.layoutParams.gravity = Gravity.CENTER;

            // init background drawable
            this.viewBackground = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0,
                    0 });
            // setBackground exists from API 16; older devices need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.contentView.setBackground(viewBackground);
            } else {
                this.contentView.setBackgroundDrawable(viewBackground);
            }

            // add galnofen view into framelayout
            frameLayout.addView(contentView, this.layoutParams);
            // Must follow the creation of contentView, frameLayout and viewBackground, because
            // update writes to all three.
            update();

            // Colours the area around the padded frame, which acts as the dimmed surround.
            this.getWindow().getDecorView().getRootView()
                    .setBackgroundColor(this.galnofenViewStyle.getBackgroundColor());

            Animation animation = AnimationUtils.loadAnimation(this, this.galnofenViewStyle.getEnterAnimation());
            this.contentView.startAnimation(animation);

            this.setContentView(this.frameLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Registers before the cancel check, so a cancelled request still gets its fail
            // callback and unregistration in the catch.
            if (this.callbackCenterRef.get() != null) {
                this.callbackCenterRef.get().addCallback(this, this.activityId);
            }

            // Cancel is checked only here; a cancel that arrives later does not close an open
            // activity.
            if (isCanceled(this.activityId)) {
                throw ExceptionManager.newException(GalnofenException.class, "Galnofen activity request was cancelled."); //$NON-NLS-1$
            }
        } catch (Exception e) {
            // Null when the failure happened before the metadata was read.
            if (this.callbackCenterRef != null && this.callbackCenterRef.get() != null) {
                this.callbackCenterRef
                        .get()
                        .getCallback(GalnofenActivityCallback.class,
                                this.callbackCenterRef.get().getChannel(this.activityId))
                        .onGalnofenActivityFail(ExceptionManager.newException(GalnofenException.class, e));
                this.callbackCenterRef.get().removeCallback(this, this.activityId);
            } else {
                LOGGER.e("CallbackCenter Reference is null! Cannot call onActivityFail() callback!");
            }
            LOGGER.d(e);
            finishWithAnition();
        }

    }

    /**
     * Clears any pending cancel for this id so it cannot affect a later request with the same id.
     * When the style is missing, the exit animation falls back to a fade-out.
     */
    private void finishWithAnition() {
        cancellingIds.remove(this.activityId);
        this.finish();
        this.overridePendingTransition(0, this.galnofenViewStyle != null ? this.galnofenViewStyle
                .getExitAnimation() : android.R.anim.fade_out);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width and height change on rotation, so padding from a percentage or fixed size
        // is recomputed.
        update();
    }

    public void update() {
        // Zero padding is kept when dim cannot be parsed, so the frame then fills the screen.
        int[] padding = new int[] { 0, 0, 0, 0 };
        try {
            padding = calculatePadding(this.galnofenViewStyle.getDim(), this);
            LOGGER.d(
                    "dim:%s screen width=%s,height=%s,border width=%s, padding=%s", this.galnofenViewStyle.getDim(), //$NON-NLS-1$
                    getScreenWidth(this), getScreenHeight(this), this.galnofenViewStyle.getBorderWidth(), padding);
        } catch (GalnofenException e) {
            LOGGER.d(e);
        }

        // The stroke width is also used as content padding, so the child is not drawn under the
        // stroke.
        int borderWidth = this.galnofenViewStyle.getBorderWidth();
        viewBackground.setStroke(borderWidth, this.galnofenViewStyle.getBorderColor());
        viewBackground.setCornerRadius(this.galnofenViewStyle.getBorderRadius());

        contentView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        frameLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the activity closes through the dismiss path so the callback
        // reports isBackPressed=true.
        this.onRequestDismiss(true);
    }

    /**
     * Turns dim into {left, top, right, bottom} padding in pixels. "80%" on a 1000x500 screen
     * gives {100, 50, 100, 50}. "600x400" on the same screen gives {200, 50, 200, 50}. A size
     * larger than the screen is clamped, which gives zero padding. Any parse or format error is
     * rethrown as a GalnofenException.
     */
    public static int[] calculatePadding(String dim, Context context) throws GalnofenException {
        try {
            int[] padding;
            if (dim.contains("%")) { //$NON-NLS-1$
                // Only the text before the first '%' is parsed; a bare "%" splits to an empty
                // array and fails. 100% gives zero padding.
                int percentage = Integer.parseInt(dim.split("%")[0]); //$NON-NLS-1$
                if (percentage <= 0 || percentage > 100) {
                    throw new IllegalArgumentException("invalid percentage number:" + percentage); //$NON-NLS-1$
                }
                int paddingPercentage = 100 - percentage;
                double paddingPercent = paddingPercentage / 100.0;
                // Casting truncates; 80% of a 1001-pixel width gives (1001*0.2)/2=100.1, so 100.
                int leftRightpadding = (int) ((getScreenWidth(context) * paddingPercent) / 2.0);
                int topBottompadding = (int) ((getScreenHeight(context) * paddingPercent) / 2.0);
                if (leftRightpadding < 0) {
                    leftRightpadding = 0;
                }
                if (topBottompadding < 0) {
                    topBottompadding = 0;
                }
                padding = new int[] { leftRightpadding, topBottompadding, leftRightpadding, topBottompadding };
            } else if (dim.contains("x")) { //$NON-NLS-1$
                int width = Math.min(Integer.parseInt(dim.split("x")[0]), getScreenWidth(context)); //$NON-NLS-1$
                // "600x" has no second part, so index 1 fails and is wrapped below.
                int height = Math.min(Integer.parseInt(dim.split("x")[1]), getScreenHeight(context)); //$NON-NLS-1$
                // Negative values pass through Math.min unchanged, so "-5x400" is rejected here.
                if (width < 0 || height < 0) {
                    throw new IllegalArgumentException("invalid dim:" + dim); //$NON-NLS-1$
                }
                // Integer division drops the odd pixel; 1001-600 gives 200 on each side.
                int leftRightpadding = (getScreenWidth(context) - width) / 2;
                int topBottompadding = (getScreenHeight(context) - height) / 2;
                if (leftRightpadding < 0) {
                    leftRightpadding = 0;
                }
                if (topBottompadding < 0) {
                    topBottompadding = 0;
                }
                padding = new int[] { leftRightpadding, topBottompadding, leftRightpadding, topBottompadding };
            } else {
                throw new IllegalArgumentException("invalid dim format:" + dim); //$NON-NLS-1$
            }
            return padding;
        } catch (Exception e) {
            // Parse errors, bad indexes and a null dim all leave as GalnofenException.
            throw ExceptionManager.newException(GalnofenException.class, e);
        }
    }

    private static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void offerMetadata(String id, GalnofenActivityMetadata galnofenActivityMetadata) {
        // A second offer with the same id replaces the first metadata.
        metadatas.put(id, galnofenActivityMetadata);
    }

    private static GalnofenActivityMetadata pollMetadata(String id) {
        // ConcurrentHashMap rejects null keys, so a missing intent id returns null instead of
        // throwing.
        return id != null ? metadatas.remove(id) : null;
    }

    /**
     * Consumes the mark, so only the first check for an id returns true.
     */
    private static boolean isCanceled(String id) {
        boolean result = false;
        if (cancellingIds.contains(id)) {
            cancellingIds.remove(id);
            result = true;
        }
        return result;
    }

    /**
     * Start galnofen activity.
     * 
     * @param galnofenActivityMetadata
     *            galnofen activity metadata
     * @param id
     *            activity id.
     * @param context
     *            application context.
     */
    public static void start(GalnofenActivityMetadata galnofenActivityMetadata, String id, Context context) {
        // Must come before startActivity so the new activity finds its metadata.
        offerMetadata(id, galnofenActivityMetadata);
        Intent intent = new Intent(context, GalnofenActivity.class);
        intent.putExtra(KEY_GALNOFEN_ACTIVITY_ID, id);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Cancel a galnofen activity request.
     * 
     * @param id
     *            Galnofen activity ID
     */
    public static void cancel(String id) {
        // Takes effect only if that activity's onCreate has not yet passed its cancel check.
        cancellingIds.add(id);
    }

    @Override
    public void onRequestDismiss() {
        this.onRequestDismiss(false);

    }

    /**
     * Synchronized, and the isFinishing guard keeps a back press and a dismiss request from both
     * firing the callback.
     */
    private synchronized void onRequestDismiss(final boolean isBackPressed) {
        if (!this.isFinishing()) {
            // If the center is gone, the activity still finishes without notifying anyone.
            if (this.callbackCenterRef.get() != null) {
                this.callbackCenterRef
                        .get()
                        .getCallback(GalnofenActivityCallback.class,
                                this.callbackCenterRef.get().getChannel(this.activityId))
                        .onGalnofenActivityDismiss(isBackPressed);
                this.callbackCenterRef.get().removeCallback(this, this.activityId);
            }

            finishWithAnition();
        }
    }

    @Override
    public synchronized void onRequestUpdateStyle(JSONObject params) {
        // Only padding, border and corner radius are reapplied; theme, background colour and
        // animations are read in onCreate alone.
        this.galnofenViewStyle.mergeConfig(params);
        this.update();
    }

    @Override
    public void onExternalLinkHandle() {
        // Leaving for an external link closes the activity as a dismiss that was not a back press.
        this.onRequestDismiss();
    }

    /**
     * Fetched from the callback center on this activity's channel; isBackPressed is true only for
     * the back button.
     */
    public interface GalnofenActivityCallback extends Callback {
        void onGalnofenActivityDismiss(boolean isBackPressed);

        void onGalnofenActivityFail(GalnofenException e);
    }
}

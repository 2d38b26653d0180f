/*
 * Hosts one embedded video player in a fragment that switches between a small draggable mini TV
 * overlay and a full-screen layout with a video-info list on the left and a playlist panel on the
 * right. Callers reach the fragment through getInstance, which prefers the one held under a tag by
 * the activity's fragment manager and otherwise uses a static instance; attachView adds it to the
 * client's main layout the first time and attaches it again afterwards. The player view is made on
 * the first view creation, then kept and moved between the mini container, the full-screen player
 * row and the floating full-screen mini player. Size, side, position, mute and playback changes
 * are reported to StarTVManagerNativeBridge, which also supplies playlist, video, channel and
 * localized text data. Layouts and view ids are resolved by resource name at runtime.
 */
package com.velvovan.DCPortableGameClient.Youtube;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovan.DCPortableGameClient.DCPortableGameClient;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StarTVViewFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

  /**
   * Tag under which the fragment is added and later found again; getInstance, isViewAttached and
   * detachView all look it up by this tag rather than through s_instance.
   */
  private static final String STAR_TV_FRAGMENT_TAG = "STAR_TV_FRAGMENT_TAG";
  /**
   * Marks an unset playlist index, video index or layout id; playVideo sets both indexes to it,
   * and playback code checks for it to tell an ID-only video from a playlist video.
   */
  private static final int INVALID_INDEX = -1;
  /**
   * Row positions in the full-screen left list: VideoListViewAdapter reports two rows, the shared
   * player cell at 0 and the description at 1, and inflates the comment layout for any other
   * position.
   */
  private static final int VIDEOLIST_PLAYER_CELL_INDEX = 0;
  private static final int VIDEOLIST_DESC_CELL_INDEX = 1;
  private static final int VIDEOLIST_COMMENT_CELL_INDEX = 2;

  /**
   * Fallback instance used when the fragment manager holds nothing under the tag; removeInstance
   * clears it.
   */
  private static StarTVViewFragment s_instance = null;
  /**
   * Weak reference to the host activity, set by init; view lookups, display queries and fragment
   * transactions all go through it, so most methods call get() on it without a null check and rely
   * on init having run with a live activity.
   */
  private static WeakReference<Context> mContextRef = null;

  /**
   * Container id the fragment is added into on the first attachView, taken from the client's main
   * layout in init.
   */
  private int mMainLayoutId = INVALID_INDEX;

  private FrameLayout mMiniTVWebViewContainer;
  private FrameLayout mMiniTVContainer;
  private View mDragview;
  private RelativeLayout mMainView;
  /**
   * Raw screen x and y of the last applied drag point; each ACTION_MOVE shifts the mini TV only by
   * the difference from here.
   */
  private int[] mPreviousLocation = new int[2];
  /**
   * Set on the first move past the 10 px threshold; on release it decides between snapping to a
   * side (a drag) and opening full screen (a tap).
   */
  private boolean mIsDragging = false;
  private StarTVSize mCurTVSize = StarTVSize.NONE;
  /**
   * Vertical position of the mini TV as a fraction of device height; for example 0.25 on a 2000 px
   * tall display asks for a top of 500 px before clamping in setTVMiniAspectY.
   */
  private float mTVMiniAspectY = 0.0f;
  /**
   * True while the right panel lists playlists; false while it lists the videos of the playlist at
   * mCurSelectedPlaylistIndex.
   */
  private boolean mIsPlaylistMode = true;
  private StarTVMiniState mCurTVMiniState = StarTVMiniState.RIGHT_SHOW;

  private int mCurSelectedPlaylistIndex = INVALID_INDEX; // only used when mIsPlaylistMode == false
  /**
   * Playlist and video position of the current video; both are INVALID_INDEX after playVideo,
   * which makes didBecomeReady replay by ID and disables auto-advance at the end of a video.
   */
  private int mCurPlaylistIndex = INVALID_INDEX;
  private int mCurVideoIndex = INVALID_INDEX;
  /**
   * Seek position handed to the player's load and cue calls; didGetCurrentTime updates it so
   * didBecomeReady can restart from the same point.
   */
  private float mCurVideoSeekTime = 0.0f;
  /**
   * Last state reported by the player; pausing on hide or onPause and resuming on show or onResume
   * are decided from it.
   */
  private DCYTPlayerView.YTPlayerState mCurPlayerState = DCYTPlayerView.YTPlayerState.YT_PLAYER_STATE_UNSTARTED;
  private String mCurPlaylistID = "";
  private String mCurVideoID = "";
  /**
   * Set after the first add transaction is committed; from then on attachView only attaches the
   * fragment again instead of adding a second one.
   */
  private boolean mIsFragmentLayouted = false;
  /**
   * Mute state used in mini size; it starts true, full screen forces it to false, and the mini
   * mute buttons toggle it.
   */
  private boolean mIsMuted = true;

  /**
   * Player page state: NOTREADY until the first loadVideoPlayer, LOADING until didBecomeReady,
   * then READY; play calls load the page only in NOTREADY.
   */
  private StarTVVideoPlayerState mVideoPlayerState = StarTVVideoPlayerState.NOTREADY;
  /**
   * Whether the description row is expanded; reset whenever another video starts or full screen
   * opens, so the adapter then sizes the row collapsed again.
   */
  private boolean mIsDescExpanded = false;
  /**
   * Collapsed height of the description text, saved when expanding so collapsing can return to
   * exactly that height.
   */
  private int mLastDescHeight = 0;

  // mini TV layout
  private Button mLeftEnlargeBtn;
  private ImageButton mLeftMinimizeBtn;
  private Button mLeftMuteBtn;
  private Button mRightEnlargeBtn;
  private ImageButton mRightMinimizeBtn;
  private Button mRightMuteBtn;

  /**
   * Visible frame inside the mini TV container; half the size difference between the two is the
   * offset used so the frame, not the whole container, is what snaps to and stays within the
   * screen edges.
   */
  private View mRealFrameSizeView;
  private DCYTPlayerView mStarTVWebView;

  // full screen layout
  private RelativeLayout mFSContainerView;
  private FrameLayout mFSMiniPlayerView;
  private View mFSMiniPlayerViewButton;
  private Button mFSMinimizeBtn;
  private ListView mFSLeftContentListView;
  private FrameLayout mFSTVContainer;
  private ImageButton mFSSubscribeImageBtn;
  private TextView mFSSubscribeTextView;
  private TextView mFSSubscribeCountTextView;

  private TextView mFSPlaylistHeaderTextView;
  private Button mFSPlaylistBackBtn;
  private ListView mFSRightPlaylistListView;
  private ImageView mFSPlaylistBGImageView;
  private TextView mFSPlaylistVideoCountTextView;
  private ImageView mMiniTVPlayingIconImageView;
  private ImageView mFrameImageView;
  private TextView noInternetTextView;

  /**
   * TextViews whose layout text is used as a key and replaced with the localized string in
   * onActivityCreated.
   */
  private ArrayList<TextView> localizeTextViewList = new ArrayList<TextView>();

  /**
   * Returns the fragment held under the tag when the activity has one, otherwise the static
   * instance, creating and initialising it on the first call; synchronized so concurrent first
   * calls cannot create two instances.
   */
  public static synchronized StarTVViewFragment getInstance() {
    Activity activity;
    FragmentManager fragmentManager;
    Fragment fragment;

    if (mContextRef != null) {
      activity = (Activity) mContextRef.get();
      if (activity != null) {
        fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {
          fragment = fragmentManager.findFragmentByTag(STAR_TV_FRAGMENT_TAG);
          if (fragment != null) {
            return (StarTVViewFragment)fragment;
          }
        }
      }
    }
    // Reached when there is no context yet, no activity or nothing under the tag; init then sets
    // the context reference used by the lookup on later calls.
    if (s_instance == null) {
      s_instance = new StarTVViewFragment();
      s_instance.init();
    }
    return s_instance;
  }

  /**
   * Detaches the view before dropping the static reference; a later getInstance still returns the
   * old fragment while the manager holds it under the tag, and only otherwise builds a new one.
   */
  public static synchronized void removeInstance() {
    if (s_instance != null && s_instance.isViewAttached()) {
      s_instance.detachView();
    }
    if (s_instance != null) {
      s_instance = null;
    }
  }

  /**
   * Adds the fragment on its first call and only attaches it again later when it is detached; it
   * returns without action when there is no context, or the activity is gone, finishing or
   * destroyed. commitAllowingStateLoss lets the transaction go through even after the activity has
   * saved its state.
   */
  public void attachView() {
    Activity activity;
    FragmentManager fragmentManager;
    FragmentTransaction ft;
    StarTVViewFragment starTVFragment;

    if (mContextRef == null) {
      return;
    }
    // The fragment added or attached is the one getInstance returns, which may be the tagged
    // fragment rather than this object.
    starTVFragment = getInstance();
    if (starTVFragment == null) {
      return;
    }
    activity = (Activity) mContextRef.get();
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    fragmentManager = activity.getFragmentManager();
    if (fragmentManager != null) {
      // The flag is read on this object, so attachView is expected to be called on the instance
      // getInstance returns.
      if (mIsFragmentLayouted == false) {
        ft = fragmentManager.beginTransaction();
        ft.add(mMainLayoutId, starTVFragment, STAR_TV_FRAGMENT_TAG);
        ft.commitAllowingStateLoss();
        mIsFragmentLayouted = true;
      } else if (starTVFragment.isViewAttached() == false) {
        ft = fragmentManager.beginTransaction();
        ft.attach(starTVFragment);
        ft.commitAllowingStateLoss();
      }
    }
  }

  /**
   * True when a fragment with the tag exists in the manager and is not detached, so attachView
   * attaches a detached one again.
   */
  public boolean isViewAttached() {
    boolean ret;
    Activity activity;
    FragmentManager fragmentManager;
    Fragment fragment;

    ret = false;
    if (mContextRef != null) {
      activity = (Activity) mContextRef.get();
      if (activity != null) {
        fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {
          fragment = fragmentManager.findFragmentByTag(STAR_TV_FRAGMENT_TAG);
          if (fragment != null && !fragment.isDetached()) {
            ret = true;
          }
        }
      }
    }
    return ret;
  }

  /**
   * Detaches the tagged fragment but keeps it in the manager; detaching destroys its view
   * hierarchy, so the next attach runs onCreateView again and rebuilds every view field.
   */
  public void detachView() {
    Activity activity;
    FragmentManager fragmentManager;
    Fragment fragment;
    FragmentTransaction ft;

    if (mContextRef != null) {
      activity = (Activity)mContextRef.get();
      if (activity != null) {
        fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {
          fragment = fragmentManager.findFragmentByTag(STAR_TV_FRAGMENT_TAG);
          if (fragment != null) {
            ft = fragmentManager.beginTransaction();
            ft.detach(fragment);
            ft.commitAllowingStateLoss();
          }
        }
      }
    }
  }

  /**
   * Takes the client's current activity weakly and the id of its main layout; getInstance calls it
   * once for a new instance and onCreateView calls it when the reference was never set.
   */
  public void init() {
    Activity activity = DCPortableGameClient.getActivity();
    if (activity != null) {
      mContextRef = new WeakReference<Context>(activity);
    }
    mMainLayoutId = DCPortableGameClient.getMainLayout().getId();
  }

  /**
   * Height of the whole display including system bars through getRealSize on API 17 and later,
   * otherwise the display metrics height; 0 if no window service. Every mini TV margin is computed
   * against this value.
   */
  private int getDeviceHeight() {
    int h = 0;
    WindowManager wm = (WindowManager) mContextRef.get().getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Point realSize = new Point();
        wm.getDefaultDisplay().getRealSize(realSize);
        h = realSize.y;
      } else {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        h = displayMetrics.heightPixels;
      }
    }
    return h;
  }

  /**
   * Display width, read the same way as getDeviceHeight; side snapping, drag clamping and the
   * full-screen list width depend on it.
   */
  private int getDeviceWidth() {
    int w = 0;
    WindowManager wm = (WindowManager) mContextRef.get().getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Point realSize = new Point();
        wm.getDefaultDisplay().getRealSize(realSize);
        w = realSize.x;
      } else {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        w = displayMetrics.widthPixels;
      }
    }
    return w;
  }

  /**
   * Inflates the layout by name, lets the root view take touches so full screen can block them,
   * and builds the mini view before the full-screen one because the mini step creates the player
   * and places it.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = null;
    if (mContextRef == null) {
      init();
    }

    // getIdentifier looks names up at runtime and returns 0 when a name is missing, so these
    // layout and id names must exist in the host package.
    v = inflater.inflate(mContextRef.get().getResources().getIdentifier("startv", "layout", mContextRef.get().getPackageName()), container, false);
    mMainView = (RelativeLayout) v.findViewById(mContextRef.get().getResources().getIdentifier("youtubemainview", "id", mContextRef.get().getPackageName()));
    if (mMainView != null) {
      mMainView.setOnTouchListener(this);
    }

    // Order matters: createMiniTVView makes the player and puts it in the mini container, and the
    // full-screen setup only prepares the containers it later moves into.
    createMiniTVView(v);
    createFullScreenTVView(v);
    return v;
  }


  /**
   * Wires the full-screen layout: the left list with the player row and description row, the
   * floating mini player shown while the player row is scrolled off, the minimize and subscribe
   * buttons, and the right playlist list with its header, back button and count.
   */
  private void createFullScreenTVView(View v) {
    Log.d("StarTVViewFragment", "createFullScreenTVView");
    mFSContainerView = (RelativeLayout)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvcontainer", "id", mContextRef.get().getPackageName()));
    if (mFSContainerView != null) {
      Log.d("StarTVViewFragment", "mFSContainerView is not null");
    }
    int listViewParentWidth;
    int resource;
    mFSLeftContentListView = (ListView)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvleftcontentlistview", "id", mContextRef.get().getPackageName()));
    if (mFSLeftContentListView != null) {
      Log.d("StarTVViewFragment", "mFSLeftContentListView is not null");
      LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams)mFSLeftContentListView.getLayoutParams();
      // Left list width taken as device width times the list's layout weight minus its horizontal
      // padding; for a 1920 px wide display, weight 0.6 and padding 20 on each side it is 1152 -
      // 40 = 1112 px.
      listViewParentWidth = (int)(getDeviceWidth() * llparams.weight - mFSLeftContentListView.getPaddingLeft() - mFSLeftContentListView.getPaddingRight());
      resource = mContextRef.get().getResources().getIdentifier("startv_fullscreen_leftplayerview_item", "layout", mContextRef.get().getPackageName());
      // The player row is inflated once here and VideoListViewAdapter hands out this same view for
      // row 0, so setTVSize can put the player into it before the list shows it.
      mFSTVContainer = (FrameLayout)LayoutInflater.from(mContextRef.get()).inflate(resource, mFSLeftContentListView, false);
      ViewGroup.LayoutParams params = mFSTVContainer.getLayoutParams();
      params.width = listViewParentWidth;
      // 16:9 height from the width; 1112 / (16 / 9) = 625.5, truncated to 625 px.
      params.height = (int)(listViewParentWidth / (16.0/9));
      mFSTVContainer.setLayoutParams(params);
      VideoListViewAdapter adapter = new VideoListViewAdapter(mContextRef.get(), listViewParentWidth);
      mFSLeftContentListView.setAdapter(adapter);
      mFSLeftContentListView.setItemsCanFocus(true);
      mFSLeftContentListView.setOnItemClickListener(this);
      // When scrolling stops in full screen, a visible row 0 gets the player back and the floating
      // mini player hides; when row 0 is off screen the player moves into the floating mini player
      // instead.
      mFSLeftContentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
          if (scrollState == SCROLL_STATE_IDLE && mCurTVSize == StarTVSize.FullScreen) {
            int firstVisibleItemIndex = mFSLeftContentListView.getFirstVisiblePosition();
            int lastVisibleItemIndex = mFSLeftContentListView.getLastVisiblePosition();
            // A first visible position of 0 or less means the player row is at least partly on
            // screen.
            if (firstVisibleItemIndex <= 0 && lastVisibleItemIndex >= 0) {
              View childView = absListView.getChildAt(0);
              if (childView != null) {
                int resource = mContextRef.get().getResources().getIdentifier("fstvleftplayercontainer", "id", mContextRef.get().getPackageName());
                FrameLayout fl = (FrameLayout)childView.findViewById(resource);
                if (fl != null) {
                  if (mStarTVWebView != null) {
                    // A view can have only one parent and addView throws for a view that already
                    // has one, so the player is removed from wherever it sits before each move.
                    ViewGroup p = (ViewGroup)mStarTVWebView.getParent();
                    if (p != null) {
                      p.removeView(mStarTVWebView);
                    }
                    fl.addView(mStarTVWebView);
                    if (mFSMiniPlayerView != null) {
                      mFSMiniPlayerView.setVisibility(View.INVISIBLE);
                    }
                  }
                }
              }
            } else if (mFSMiniPlayerView != null && mFSMiniPlayerView.getChildCount() == 1 && mStarTVWebView != null) {
              ViewGroup p = (ViewGroup)mStarTVWebView.getParent();
              if (p != null) {
                p.removeView(mStarTVWebView);
              }
              mFSMiniPlayerView.addView(mStarTVWebView);
              mFSMiniPlayerView.setVisibility(View.VISIBLE);
              if (mFSMiniPlayerViewButton != null) {
                // Raised after the player is added so the button stays above it and still receives
                // clicks.
                mFSMiniPlayerViewButton.bringToFront();
              }
            }
          }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
      });
    }

    mFSMiniPlayerView = (FrameLayout)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvminiplayerviewcontainer", "id", mContextRef.get().getPackageName()));
    if (mFSMiniPlayerView != null) {
      Log.d("StarTVViewFragment", "mFSMiniPlayerView is not null");
      // Keeps the floating mini player at 16:9 of its laid-out width after every layout pass; a
      // width of 480 px gives a height of 270 px.
      mFSMiniPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          if (mFSMiniPlayerView != null) {
            int width = mFSMiniPlayerView.getWidth();
            int height = (int)(width / (16.0 / 9.0));
            ViewGroup.LayoutParams params = mFSMiniPlayerView.getLayoutParams();
            // Only a change is applied: setLayoutParams starts another layout pass, which comes back here.
            boolean changed = params.width != width || params.height != height;
            params.width = width;
            params.height = height;
            if (changed) mFSMiniPlayerView.setLayoutParams(params);
          }
        }
      });

    }
    mFSMiniPlayerViewButton = v.findViewById(mContextRef.get().getResources().getIdentifier("fstvminiplayerviewbutton", "id", mContextRef.get().getPackageName()));
    if (mFSMiniPlayerViewButton != null) {
      mFSMiniPlayerViewButton.setOnClickListener(this);
    }
    mFSMinimizeBtn = (Button)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvminimizebtn", "id", mContextRef.get().getPackageName()));
    if (mFSMinimizeBtn != null) {
      Log.d("StarTVViewFragment", "mFSMinimizeBtn is not null");
      mFSMinimizeBtn.setOnClickListener(this);
    }
    mFSSubscribeImageBtn = (ImageButton)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightsubscribeimagebtn", "id", mContextRef.get().getPackageName()));
    if (mFSSubscribeImageBtn != null) {
      Log.d("StarTVViewFragment", "mFSSubscribeImageBtn is not null");
      mFSSubscribeImageBtn.setOnClickListener(this);
    }
    mFSSubscribeTextView = (TextView)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightsubscribetextview", "id", mContextRef.get().getPackageName()));
    if (mFSSubscribeTextView != null) {
      Log.d("StarTVViewFragment", "mFSSubscribeTextView is not null");
      localizeTextViewList.add(mFSSubscribeTextView);
    }
    mFSSubscribeCountTextView = (TextView)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightsubscribecounttextview", "id", mContextRef.get().getPackageName()));
    if (mFSSubscribeCountTextView != null) {
      Log.d("StarTVViewFragment", "mFSSubscribeCountTextView is not null");
    }

    mFSPlaylistHeaderTextView = (TextView)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightplaylistheadertextview", "id", mContextRef.get().getPackageName()));
    if (mFSPlaylistHeaderTextView != null) {
      Log.d("StarTVViewFragment", "mFSPlaylistHeaderTextView is not null");
      localizeTextViewList.add(mFSPlaylistHeaderTextView);
    }
    mFSPlaylistVideoCountTextView = (TextView)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightplaylistvideocounttextview", "id", mContextRef.get().getPackageName()));
    if (mFSPlaylistVideoCountTextView != null) {
      Log.d("StarTVViewFragment", "mFSPlaylistVideoCountTextView is not null");
    }
    mFSRightPlaylistListView = (ListView)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightplaylistlistview", "id", mContextRef.get().getPackageName()));
    if (mFSRightPlaylistListView != null) {
      // The adapter gets the current mode and indexes at creation; later changes reach it through
      // its setters in setTVSize, onItemClick and fsTVPlaylistBackBtnOnClick.
      StarTVPlaylistViewAdapter adapter = new StarTVPlaylistViewAdapter(mContextRef.get(), mIsPlaylistMode, mCurSelectedPlaylistIndex, mCurPlaylistIndex, mCurVideoIndex);
      mFSRightPlaylistListView.setAdapter(adapter);
      mFSRightPlaylistListView.setOnItemClickListener(this);
      mFSRightPlaylistListView.setItemsCanFocus(true);
      mFSRightPlaylistListView.setClickable(true);
    }
    mFSPlaylistBackBtn = (Button)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightplaylistbackbtn", "id", mContextRef.get().getPackageName()));
    if (mFSPlaylistBackBtn != null) {
      Log.d("StarTVViewFragment", "mFSPlaylistBackBtn is not null");
      mFSPlaylistBackBtn.setOnClickListener(this);
    }
    mFSPlaylistBGImageView = (ImageView)v.findViewById(mContextRef.get().getResources().getIdentifier("fstvrightplaylistbgimageview", "id", mContextRef.get().getPackageName()));
    if (mFSPlaylistBGImageView != null) {
      Log.d("StarTVViewFragment", "mFSPlaylistBGImageView is not null");
    }
  }


  private void createMiniTVView(View v) {
    Log.d("StarTVViewFragment", "createMiniTVView");
    mFrameImageView = (ImageView)v.findViewById(mContextRef.get().getResources().getIdentifier("frameimageview", "id", mContextRef.get().getPackageName()));
    if (mFrameImageView != null) {
      Log.d("StarTVViewFragment", "frameImageView is not null");
    }
    mRealFrameSizeView = v.findViewById(mContextRef.get().getResources().getIdentifier("realframesizeview", "id", mContextRef.get().getPackageName()));
    if (mRealFrameSizeView != null) {
      Log.d("StarTVViewFragment", "realframesizeview is not null");
    }
    mMiniTVPlayingIconImageView = (ImageView)v.findViewById(mContextRef.get().getResources().getIdentifier("miniplayingiconimageview", "id", mContextRef.get().getPackageName()));
    if (mMiniTVPlayingIconImageView != null) {
      Log.d("StarTVViewFragment", "mMiniTVPlayingIconImageView is not null");
      mMiniTVPlayingIconImageView.setVisibility(View.INVISIBLE);
    }
    mDragview = v.findViewById(mContextRef.get().getResources().getIdentifier("dragview", "id", mContextRef.get().getPackageName()));
    if (mDragview != null) {
      Log.d("StarTVViewFragment", "dragview is not null");
      mDragview.setOnTouchListener(this);
    }
    // Built only when missing, so a view rebuilt after detach keeps the same player and whatever
    // it has loaded.
    if (mStarTVWebView == null) {
      mStarTVWebView = new DCYTPlayerView(mContextRef.get());
      mStarTVWebView.getSettings().setLoadWithOverviewMode(true);
      mStarTVWebView.setBackgroundColor(Color.BLACK);
      // Player callbacks update this fragment's playback state and pass events on to the native
      // bridge.
      mStarTVWebView.setListener(new DCYTPlayerViewListener() {
        @Override
        public void youtubeIFrameAPIDidReady(DCYTPlayerView view) {
          Log.d("StarTVViewFragment", "youtubeIFrameAPIDidReady");
        }

        @Override
        public void didGetCurrentTime(DCYTPlayerView view, float time) {
          Log.d("StarTVViewFragment", "didGetCurrentTime: " + time);
          mCurVideoSeekTime = time;
        }

        // Once the page is ready, replays the remembered video: the playlist pair when both
        // indexes are set, otherwise the stored ID. The state is READY before the call, so the
        // play method goes to the load or cue branch instead of loading the page again; mute is
        // applied only in mini size because full screen sets unmuted itself.
        @Override
        public void didBecomeReady(DCYTPlayerView view) {
          Log.d("StarTVViewFragment", "didBecomeReady");
          mVideoPlayerState = StarTVVideoPlayerState.READY;
          if (mCurPlaylistIndex != INVALID_INDEX && mCurVideoIndex != INVALID_INDEX) {
            playVideoByPlaylistIndex(mCurPlaylistIndex, mCurVideoIndex, mCurVideoSeekTime);
          } else if (mCurVideoID.length() > 0) {
            playVideo(mCurVideoID, mCurVideoSeekTime);
          }
          if (mCurTVSize == StarTVSize.Mini) {
            view.setIsMuted(mIsMuted);
          }
        }

        @Override
        public void didChangeToState(DCYTPlayerView view, DCYTPlayerView.YTPlayerState state) {
          // Only events from the current player are handled; each state is passed to native before
          // any local handling.
          if (view == mStarTVWebView) {
            StarTVManagerNativeBridge.playerDidChangeToState(state.toInt());
            Log.d("StarTVViewFragment", "didChangeToState " + state.toInt());
            mCurPlayerState = state;
            if (state == DCYTPlayerView.YTPlayerState.YT_PLAYER_STATE_ENDED && mCurPlaylistIndex != INVALID_INDEX && mCurVideoIndex != INVALID_INDEX) {
              // auto next
              int nextVideoIndex = mCurVideoIndex + 1;
              // Wraps after the last video; in a playlist of 5 the index after 4 is 5, which is
              // not below the count, so playback goes back to 0.
              if (nextVideoIndex >= StarTVManagerNativeBridge.getVideoCountByPlaylistID(mCurPlaylistID)) {
                nextVideoIndex = 0;
              }
              playVideoByPlaylistIndex(mCurPlaylistIndex, nextVideoIndex, 0.0f);
              if (mFSRightPlaylistListView != null) {
                StarTVPlaylistViewAdapter adapter = (StarTVPlaylistViewAdapter) mFSRightPlaylistListView.getAdapter();
                if (adapter != null) {
                  // Adapter refreshes go through runOnUiThread, which runs the task at once on the
                  // UI thread and posts it from any other thread.
                  DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      adapter.notifyDataSetChanged();
                    }
                  });
                }
                // Scrolls the right list to the playing row: the playlist row in playlist mode,
                // the video row in video mode.
                if (mIsPlaylistMode) {
                  mFSRightPlaylistListView.smoothScrollToPosition(mCurPlaylistIndex);
                } else {
                  mFSRightPlaylistListView.smoothScrollToPosition(mCurVideoIndex);
                }
              }
              // Starts the new video's description collapsed; the left list refresh then rebinds
              // title, channel and text for the new mCurVideoID.
              mIsDescExpanded = false;
              VideoListViewAdapter adapter = (VideoListViewAdapter) mFSLeftContentListView.getAdapter();
              if (adapter != null) {
                DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    adapter.notifyDataSetChanged();
                  }
                });
              }
            }
          }
        }

        @Override
        public void didPlayTime(DCYTPlayerView view, float time) {
          // Play time from the current player is passed straight to native.
          if (view == mStarTVWebView) {
            StarTVManagerNativeBridge.playerDidPlayTime(time);
          }
        }
      });
    }
    mMiniTVWebViewContainer = (FrameLayout)v.findViewById(mContextRef.get().getResources().getIdentifier("youtubewebview", "id", mContextRef.get().getPackageName()));
    if (mMiniTVWebViewContainer != null) {
      Log.d("StarTVViewFragment", "mMiniTVWebViewContainer is not null");
      if (mStarTVWebView != null) {
        // After a detach the retained player still sits in the old view tree.
        if (mStarTVWebView.getParent() != null) {
          ((ViewGroup) mStarTVWebView.getParent()).removeView(mStarTVWebView);
        }
        // Put into the mini container by default; onActivityCreated then calls setTVSize, which
        // moves it if the stored size is full screen.
        mMiniTVWebViewContainer.addView(mStarTVWebView);
      }
    }
    mMiniTVContainer = (FrameLayout)v.findViewById(mContextRef.get().getResources().getIdentifier("minitvcontainer", "id", mContextRef.get().getPackageName()));
    if (mMiniTVContainer != null) {
      Log.d("StarTVViewFragment", "mMiniTVContainer is not null");
    }
    mLeftMinimizeBtn = (ImageButton)v.findViewById(mContextRef.get().getResources().getIdentifier("leftminimizebtn", "id", mContextRef.get().getPackageName()));
    if (mLeftMinimizeBtn != null) {
      mLeftMinimizeBtn.setOnClickListener(this);
    }
    mRightMinimizeBtn = (ImageButton)v.findViewById(mContextRef.get().getResources().getIdentifier("rightminimizebtn", "id", mContextRef.get().getPackageName()));
    if (mRightMinimizeBtn != null) {
      mRightMinimizeBtn.setOnClickListener(this);
    }
    mLeftEnlargeBtn = (Button)v.findViewById(mContextRef.get().getResources().getIdentifier("leftenlargebtn", "id", mContextRef.get().getPackageName()));
    if (mLeftEnlargeBtn != null) {
      mLeftEnlargeBtn.setOnClickListener(this);
    }
    mRightEnlargeBtn = (Button)v.findViewById(mContextRef.get().getResources().getIdentifier("rightenlargebtn", "id", mContextRef.get().getPackageName()));
    if (mRightEnlargeBtn != null) {
      mRightEnlargeBtn.setOnClickListener(this);
    }
    mLeftMuteBtn = (Button)v.findViewById(mContextRef.get().getResources().getIdentifier("leftmutebtn", "id", mContextRef.get().getPackageName()));
    if (mLeftMuteBtn != null) {
      mLeftMuteBtn.setOnClickListener(this);
    }
    mRightMuteBtn = (Button)v.findViewById(mContextRef.get().getResources().getIdentifier("rightmutebtn", "id", mContextRef.get().getPackageName()));
    if (mRightMuteBtn != null) {
      mRightMuteBtn.setOnClickListener(this);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    updateAllTextViewLocalization();

    // Stored size, position and side are reapplied on every view creation without animation and
    // without reporting back to native, because a rebuilt view starts from the layout's defaults.
    setTVSize(mCurTVSize, false, false);
    setTVMiniAspectY(mTVMiniAspectY, false, false);
    setTVMiniState(mCurTVMiniState, false, false);

    StarTVManagerNativeBridge.onViewAttached();
  }

  /**
   * Each listed view's current text is the lookup key, so this has to run while the views still
   * show their layout text.
   */
  private void updateAllTextViewLocalization() {
    if (localizeTextViewList != null && localizeTextViewList.size() > 0) {
      TextView tv = null;
      for (int i = 0; i < localizeTextViewList.size(); i++) {
        tv = localizeTextViewList.get(i);
        tv.setText(StarTVManagerNativeBridge.getLocalizedString(tv.getText().toString()));
      }
    }
  }

  /**
   * Built again on every loadVideoPlayer, so fs is 1 only when the player page is loaded while in
   * full screen.
   */
  private JSONObject getPlayerParams() {
    JSONObject params = new JSONObject();
    try {
      params.put("playsinline", 1);
      params.put("controls", 1);
      params.put("showinfo", 0);
      params.put("fs", mCurTVSize == StarTVSize.FullScreen ? 1 : 0);
      params.put("modestbranding", 1);
      params.put("iv_load_policy", 3);
      params.put("rel", 0);
      params.put("enablejsapi", 1);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return params;
  }

  /**
   * Places the mini TV vertically from a fraction of device height, clamping so the visible frame
   * stays on screen. With a 2000 px display, 400 px container and 300 px frame the offset is 50;
   * 0.9 gives a top of 1800, and 1800 + 350 exceeds 2000, so the top becomes 1650 and the bottom
   * margin -50. Does nothing before the mini container exists.
   */
  public void setTVMiniAspectY(float aspectY, boolean animated, boolean shouldCallbackNative) {
    Log.d("StarTVViewFragment", "setTVMiniAspectY");
    mTVMiniAspectY = aspectY;
    if (mMiniTVContainer != null) {
      int miniTVContainerHeight = mMiniTVContainer.getHeight();
      // Height is 0 before the first layout, so the root is measured with unspecified specs to get
      // a usable size.
      if (miniTVContainerHeight == 0) {
        mMainView.measure(0,0);
        miniTVContainerHeight = mMiniTVContainer.getMeasuredHeight();
      }
      int realFramesSizeViewHeight = mRealFrameSizeView.getHeight();
      if (realFramesSizeViewHeight == 0) {
        // Measures the container at its measured size exactly so the frame view inside it gets a
        // measured height too.
        mMiniTVContainer.measure(View.MeasureSpec.makeMeasureSpec(mMiniTVContainer.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mMiniTVContainer.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        realFramesSizeViewHeight = mRealFrameSizeView.getMeasuredHeight();
      }
      int offset = (int)((miniTVContainerHeight - realFramesSizeViewHeight) * 0.5);
      int newTop = (int)(getDeviceHeight() * mTVMiniAspectY);
      int newBottom;
      if (miniTVContainerHeight - offset + newTop > getDeviceHeight()) {
        // outside the bottom edge
        newTop = getDeviceHeight() - (miniTVContainerHeight - offset);
      } else if (newTop < -offset){
        // outside the top edge
        newTop = -offset;
      }
      // Bottom margin is derived from the top so the container keeps its height inside the
      // display.
      newBottom = getDeviceHeight() - (newTop + miniTVContainerHeight);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mMiniTVContainer.getLayoutParams();
      // The animation starts from the current margins and keeps left and right as they are; the
      // direct path only changes top and bottom.
      if (animated) {
        MarginAnimation anim = new MarginAnimation(mMiniTVContainer, newTop, newBottom, params.leftMargin, params.rightMargin);
        anim.setDuration(250);
        anim.setInterpolator(new DecelerateInterpolator());
        mMiniTVContainer.startAnimation(anim);
      } else {
        params.topMargin = newTop;
        params.bottomMargin = newBottom;
        mMiniTVContainer.setLayoutParams(params);
      }
      // Native receives the requested fraction, not the clamped one.
      if (shouldCallbackNative) {
        StarTVManagerNativeBridge.tvMiniAspectYDidChange(aspectY);
      }
    }
  }

  /**
   * Variant that always reports the change to native.
   */
  public void setTVMiniAspectY(float aspectY, boolean animated) {
    setTVMiniAspectY(aspectY, animated, true);
  }

  /**
   * Snaps the mini TV to a side and shows or hides it, shows the control buttons on the side
   * facing the screen's interior, pauses on hide and resumes when showing from a hidden state.
   * Margins, playback and the native callback are handled only once the mini container exists.
   */
  public void setTVMiniState(StarTVMiniState state, boolean animated, boolean shouldCallbackNative) {

    Log.d("StarTVViewFragment", "setTVMiniState: " + state.intValue());

    StarTVMiniState prevState = mCurTVMiniState;
    mCurTVMiniState = state;
    boolean bSnapToLeft = false;
    boolean bShouldPauseVideo = false;
    boolean bShouldResumeVideo = false;
    switch (state) {
      case LEFT_SHOW:
        bSnapToLeft = true;
        // Resumes only when coming out of a hidden state; moving a shown TV from one side to the
        // other leaves playback alone.
        if (prevState == StarTVMiniState.LEFT_HIDE || prevState == StarTVMiniState.RIGHT_HIDE) {
          bShouldResumeVideo = true;
        }
        break;
      case RIGHT_SHOW:
        if (prevState == StarTVMiniState.LEFT_HIDE || prevState == StarTVMiniState.RIGHT_HIDE) {
          bShouldResumeVideo = true;
        }
        break;
      case LEFT_HIDE:
        bSnapToLeft = true;
        bShouldPauseVideo = true;
        break;
      case RIGHT_HIDE:
        bShouldPauseVideo = true;
        break;
      default:
        break;
    }

    // Snapped to the left, the left-side buttons are hidden and the right-side ones shown, and the
    // reverse on the right.
    if (mLeftMinimizeBtn != null) {
      mLeftMinimizeBtn.setVisibility(bSnapToLeft ? View.INVISIBLE : View.VISIBLE);
    }
    if (mLeftEnlargeBtn != null) {
      mLeftEnlargeBtn.setVisibility(bSnapToLeft ? View.INVISIBLE : View.VISIBLE);
    }
    if (mLeftMuteBtn != null) {
      mLeftMuteBtn.setVisibility(bSnapToLeft ? View.INVISIBLE : View.VISIBLE);
    }
    if (mRightMinimizeBtn != null) {
      mRightMinimizeBtn.setVisibility(bSnapToLeft ? View.VISIBLE : View.INVISIBLE);
    }
    if (mRightEnlargeBtn != null) {
      mRightEnlargeBtn.setVisibility(bSnapToLeft ? View.VISIBLE : View.INVISIBLE);
    }
    if (mRightMuteBtn != null) {
      mRightMuteBtn.setVisibility(bSnapToLeft ? View.VISIBLE : View.INVISIBLE);
    }
    if (mMiniTVContainer != null) {
      int miniTVContainerWidth = mMiniTVContainer.getWidth();
      if (miniTVContainerWidth == 0) {
        mMainView.measure(0,0);
        miniTVContainerWidth = mMiniTVContainer.getMeasuredWidth();
      }
      int realFramesSizeViewWidth = mRealFrameSizeView.getWidth();
      if (realFramesSizeViewWidth == 0) {
        mMiniTVContainer.measure(View.MeasureSpec.makeMeasureSpec(mMiniTVContainer.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mMiniTVContainer.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        realFramesSizeViewWidth = mRealFrameSizeView.getMeasuredWidth();
      }
      // With a 1080 px display, 400 px container and 300 px frame the offset is 50: LEFT_SHOW
      // gives margins -50 and 730, LEFT_HIDE -350 and 1030 (frame just off the left edge),
      // RIGHT_SHOW 730 and -50, RIGHT_HIDE 1030 and -350. Any other state leaves both at -1.
      int offset = (int)((miniTVContainerWidth - realFramesSizeViewWidth) * 0.5);
      int newLeft = -1;
      int newRight = -1;
      switch (state) {
        case LEFT_SHOW:
          newLeft = -offset;
          newRight = getDeviceWidth() - (miniTVContainerWidth - offset);
          break;
        case LEFT_HIDE:
          newLeft = -(miniTVContainerWidth - offset);
          newRight = getDeviceWidth() - offset;
          break;
        case RIGHT_SHOW:
          newLeft = getDeviceWidth() - (miniTVContainerWidth - offset);
          newRight = -offset;
          break;
        case RIGHT_HIDE:
          newLeft = getDeviceWidth() - offset;
          newRight = -(miniTVContainerWidth - offset);
          break;
        default:
          break;
      }
      // The animated path keeps top and bottom; the direct path sets only left and right.
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mMiniTVContainer.getLayoutParams();
      if (animated) {
        MarginAnimation anim = new MarginAnimation(mMiniTVContainer, params.topMargin, params.bottomMargin, newLeft, newRight);
        anim.setDuration(250);
        anim.setInterpolator(new DecelerateInterpolator());
        mMiniTVContainer.startAnimation(anim);
      } else {
        params.leftMargin = newLeft;
        params.rightMargin = newRight;
        mMiniTVContainer.setLayoutParams(params);
      }
      // Pauses only a playing or buffering video and resumes only a paused one, so stopped, ended
      // or cued videos are left as they are.
      if (bShouldPauseVideo) {
        if (mCurPlayerState == DCYTPlayerView.YTPlayerState.YT_PLAYER_STATE_PLAYING || mCurPlayerState == DCYTPlayerView.YTPlayerState.YT_PLAYER_STATE_BUFFERING) {
          pausePlayer();
        }
      } else if (bShouldResumeVideo) {
        if (mCurPlayerState == DCYTPlayerView.YTPlayerState.YT_PLAYER_STATE_PAUSED) {
          resumePlayer();
        }
      }
      // The stored state goes to native as its intValue.
      if (shouldCallbackNative) {
        StarTVManagerNativeBridge.tvMiniStateDidChange(mCurTVMiniState.intValue());
      }
    }
  }

  public void setTVMiniState(StarTVMiniState state, boolean animated) {
    setTVMiniState(state, animated, true);
  }

  /**
   * Switches between mini, full screen and any other size (both layouts hidden, video stopped).
   * Mini moves the player into the mini container and reapplies the mute state; full screen
   * unmutes, refreshes both lists with the current indexes and moves the player into the left
   * list's player row. Nothing changes, and native is not told, when there is no player.
   */
  public void setTVSize(StarTVSize size, boolean animated, boolean shouldCallbackNative) {
    Log.d("StarTVViewFragment", "setTVSize: " + size.intValue());

    mCurTVSize = size;
    if (mStarTVWebView != null) {
      switch (size) {
        case Mini:
          // parentView is declared in this case but in scope for the whole switch block, which is
          // why the FullScreen case assigns it again before using it.
          ViewGroup parentView = (ViewGroup) mStarTVWebView.getParent();
          if (parentView != null) {
            parentView.removeView(mStarTVWebView);
          }
          if (mMiniTVWebViewContainer != null) {
            mMiniTVWebViewContainer.addView(mStarTVWebView);
          }
          if (mFSMiniPlayerView != null) {
            mFSMiniPlayerView.setVisibility(View.INVISIBLE);
          }
          if (mFSContainerView != null) {
            mFSContainerView.setVisibility(View.INVISIBLE);
          }
          if (mMiniTVContainer != null) {
            mMiniTVContainer.setVisibility(View.VISIBLE);
            mMiniTVContainer.setWillNotDraw(false);
            mMiniTVContainer.invalidate();
          }
          if (mStarTVWebView != null) {
            mStarTVWebView.setIsMuted(mIsMuted);
          }
          updateVideoControls();
          updateMuteButton();
          break;
        case FullScreen:
          if (mMiniTVContainer != null) {
            mMiniTVContainer.setVisibility(View.INVISIBLE);
          }
          if (mFSContainerView != null) {
            mFSContainerView.setVisibility(View.VISIBLE);
            mFSContainerView.setWillNotDraw(false);
            mFSContainerView.invalidate();
          }
          if (mStarTVWebView != null) {
            // Full screen always unmutes and clears mIsMuted, so going back to mini size plays
            // with sound until the mute button is pressed.
            mStarTVWebView.setIsMuted(false);
          }
          mIsMuted = false;
          updateVideoControls();
          updateSubscriberCount();
          mIsDescExpanded = false;
          if (mFSLeftContentListView != null) {
            VideoListViewAdapter adapter = (VideoListViewAdapter)mFSLeftContentListView.getAdapter();
            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
          }
          // The playlist adapter is synced with the mode and indexes before it redraws, so it
          // highlights the playing entry.
          if (mFSRightPlaylistListView != null) {
            StarTVPlaylistViewAdapter adapter = (StarTVPlaylistViewAdapter)mFSRightPlaylistListView.getAdapter();
            if (adapter != null) {
              adapter.setPlaylistMode(mIsPlaylistMode);
              adapter.setCurrentPlaylistIndex(mCurPlaylistIndex);
              adapter.setCurrentVideoIndex(mCurVideoIndex);
              adapter.notifyDataSetChanged();
            }
            mFSRightPlaylistListView.smoothScrollToPosition(0);
          }

          // Runs after the scroll to 0 above and scrolls again to the current playlist or video
          // row, so that row ends up in view.
          updatePlaylistListView();

          // Moved last, after the lists are refreshed, into the row 0 view that
          // VideoListViewAdapter returns.
          parentView = (ViewGroup) mStarTVWebView.getParent();
          if (parentView != null) {
            Log.d("StarTVViewFragment", "removed from parent");
            parentView.removeView(mStarTVWebView);
          }
          if (mFSTVContainer != null) {
            mFSTVContainer.addView(mStarTVWebView);
          }

          break;
        default:
          if (mMiniTVContainer != null) {
            mMiniTVContainer.setVisibility(View.INVISIBLE);
          }
          if (mFSContainerView != null) {
            mFSContainerView.setVisibility(View.INVISIBLE);
          }
          if (mStarTVWebView != null) {
            mStarTVWebView.stopVideo();
          }
          break;
      }
      // Native hears of every size change when the player exists, whichever branch ran.
      if (shouldCallbackNative) {
        StarTVManagerNativeBridge.tvSizeDidChange(size.intValue());
      }
    }
  }

  public void setTVSize(StarTVSize size, boolean animated) {
    setTVSize(size, animated, true);
  }

  /**
   * Refreshes the video-info list only while the right panel is in playlist mode.
   */
  public void handleYouTubeEventOnChange() {
    if (mIsPlaylistMode && mFSLeftContentListView != null) {
      VideoListViewAdapter adapter = (VideoListViewAdapter)mFSLeftContentListView.getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Refreshes the description when the changed channel owns the current video, and the subscriber
   * count when it is the channel offered for subscription; a null ID is ignored.
   */
  public void handleChannelOnChange(String channelID) {
    if (channelID != null) {
      String curVideoChannelID = StarTVManagerNativeBridge.getVideoChannelID(mCurVideoID);
      if (channelID.equals(curVideoChannelID)) {
        VideoListViewAdapter adapter = (VideoListViewAdapter)mFSLeftContentListView.getAdapter();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
      if (channelID.equals(StarTVManagerNativeBridge.getSubscribeChannelID())) {
        updateSubscriberCount();
      }
    }
  }

  /**
   * Refreshes the playlist list only while it lists playlists; in video mode per-video updates
   * come through handlePlaylistItemOnChange.
   */
  public void handlePlaylistOnChange(String playlistID) {
    if (playlistID != null) {
      if (mIsPlaylistMode) {
        if (mFSRightPlaylistListView != null) {
          StarTVPlaylistViewAdapter adapter = (StarTVPlaylistViewAdapter)mFSRightPlaylistListView.getAdapter();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
      }
    }
  }

  /**
   * In video mode, when the changed playlist is the one shown, rebinds only the changed row if it
   * is on screen by passing its current child to getView; rows off screen are bound when scrolled
   * in.
   */
  public void handlePlaylistItemOnChange(String playlistID, int videoIndex) {
    if (playlistID != null) {
      if (mFSRightPlaylistListView != null && !mIsPlaylistMode) {
        if (playlistID.equals(StarTVManagerNativeBridge.getPlaylistID(mCurSelectedPlaylistIndex))) {
          int start = mFSRightPlaylistListView.getFirstVisiblePosition();
          int end = mFSRightPlaylistListView.getLastVisiblePosition();
          for (int i = start; i <= end; i++) {
            if (videoIndex == i) {
              View view = mFSRightPlaylistListView.getChildAt(i - start);
              mFSRightPlaylistListView.getAdapter().getView(i, view, mFSRightPlaylistListView);
              return;
            }
          }
        }
      }
    }
  }

  /**
   * Refreshes the description for the current video, and in video mode rebinds the first visible
   * row whose video ID matches; empty or null IDs are ignored.
   */
  public void handleVideoOnChange(String videoID) {
    if (videoID != null && !videoID.equals("")) {
      if (mCurVideoID.equals(videoID)) {
        if (mFSLeftContentListView != null) {
          VideoListViewAdapter adapter = (VideoListViewAdapter)mFSLeftContentListView.getAdapter();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
      }
      if (!mIsPlaylistMode && mFSRightPlaylistListView != null) {
        int start = mFSRightPlaylistListView.getFirstVisiblePosition();
        int end = mFSRightPlaylistListView.getLastVisiblePosition();
        for (int i = start; i <= end; i++) {
          if (videoID.equals(StarTVManagerNativeBridge.getVideoID(mCurSelectedPlaylistIndex, i))) {
            View view = mFSRightPlaylistListView.getChildAt(i - start);
            mFSRightPlaylistListView.getAdapter().getView(i, view, mFSRightPlaylistListView);
            return;
          }
        }
      }
    }
  }

  public void handleCommentThreadOnChange(String videoID) {
  }

  public void handleCommentOnChange(String commentID) {
  }

  /**
   * Pauses only a playing video; onResume resumes it later because the paused state is then seen
   * there.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (isViewAttached()) {
      if (mStarTVWebView != null) {
        if (mCurPlayerState == DCYTPlayerView.YTPlayerState.YT_PLAYER_STATE_PLAYING) {
          pausePlayer();
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (isViewAttached()) {
      // Re-snaps a shown mini TV and reports its position, since the screen size may have changed
      // while paused. A hidden mini TV stays hidden and paused.
      boolean bMiniHidden = mCurTVSize == StarTVSize.Mini && (mCurTVMiniState == StarTVMiniState.LEFT_HIDE || mCurTVMiniState == StarTVMiniState.RIGHT_HIDE);
      if (mCurTVSize == StarTVSize.Mini && !bMiniHidden) {
        onDragEnded();
      }
      if (mStarTVWebView != null && !bMiniHidden) {
        if (mCurPlayerState == DCYTPlayerView.YTPlayerState.YT_PLAYER_STATE_PAUSED) {
          // Resumes only when the bridge allows autoplay.
          if (StarTVManagerNativeBridge.canAutoplay()) {
            resumePlayer();
          }
        }
      }
    }
  }

  /**
   * Drag view touches go to the drag handler; touches on the root while full screen is visible are
   * consumed so they do not reach views under the fragment. All other touches return false and
   * pass through.
   */
  public boolean onTouch(View view, MotionEvent event) {
    boolean handled = false;
    if (mDragview != null && view.getId() == mDragview.getId()) {
      handled = onDragViewTouch(view, event);
    }
    else if (mMainView != null && view.getId() == mMainView.getId() && mFSContainerView.getVisibility() == View.VISIBLE) {
      // Stops touches from reaching views under the full-screen layout.
      handled = true;
    }
    return handled;
  }

  /**
   * Routes clicks by view id; the left and right variants of each mini button share one handler.
   */
  public void onClick(View view) {
    Log.d("StarTVViewFragment", "general on clicked");

    int viewId = view.getId();
    if ((mLeftMinimizeBtn != null && viewId == mLeftMinimizeBtn.getId()) || (mRightMinimizeBtn != null && viewId == mRightMinimizeBtn.getId())) {
      miniTVMinimizeBtnOnClick();
    } else if ((mLeftEnlargeBtn != null && viewId == mLeftEnlargeBtn.getId()) || (mRightEnlargeBtn != null && viewId == mRightEnlargeBtn.getId())) {
      miniTVEnlargeBtnOnClick();
    } else if ((mLeftMuteBtn != null && viewId == mLeftMuteBtn.getId()) || (mRightMuteBtn != null && viewId == mRightMuteBtn.getId())) {
      miniTVMuteBtnOnClick();
    } else if (mFSMinimizeBtn != null && view.getId() == mFSMinimizeBtn.getId()) {
      fsTVMinimizeBtnOnClick();
    } else if (mFSSubscribeImageBtn != null && view.getId() == mFSSubscribeImageBtn.getId()) {
      fsTVSubscribeChannelBtOnClick();
    } else if (mFSPlaylistBackBtn != null && view.getId() == mFSPlaylistBackBtn.getId()) {
      fsTVPlaylistBackBtnOnClick();
    } else if (mFSMiniPlayerViewButton != null && view.getId() == mFSMiniPlayerViewButton.getId()) {
      fsMiniPlayerOnClick();
    }
  }

  /**
   * Moves the mini TV with the finger by raw screen deltas, clamping the visible frame to the
   * display, and turns release into a side snap or a tap. Movement is tracked through the bottom
   * margin, so dragging down by 30 px lowers the bottom margin by 30 and the top margin is
   * recomputed from it.
   */
  public boolean onDragViewTouch(View view, MotionEvent event) {
    int x = (int)event.getRawX();
    int y = (int)event.getRawY();
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mMiniTVContainer.getLayoutParams();
    if (params != null) {
      int widthOffset = (int)((mMiniTVContainer.getWidth() - mRealFrameSizeView.getWidth()) * 0.5);
      int heightOffset = (int)((mMiniTVContainer.getHeight() - mRealFrameSizeView.getHeight()) * 0.5);
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        mPreviousLocation[0] = x;
        mPreviousLocation[1] = y;
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        int deltaX = x - mPreviousLocation[0];
        int deltaY = y - mPreviousLocation[1];
        // The last point is not updated here, so small moves build up from the previous point
        // until one passes 10 px.
        if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
          return false;
        }
        // Buttons are hidden and the TV dimmed for the whole drag; setTVMiniState shows the right
        // buttons again after the snap.
        mIsDragging = true;
        if (mLeftMinimizeBtn != null) {
          mLeftMinimizeBtn.setVisibility(View.INVISIBLE);
        }
        if (mRightMinimizeBtn != null) {
          mRightMinimizeBtn.setVisibility(View.INVISIBLE);
        }
        if (mLeftEnlargeBtn != null) {
          mLeftEnlargeBtn.setVisibility(View.INVISIBLE);
        }
        if (mRightEnlargeBtn != null) {
          mRightEnlargeBtn.setVisibility(View.INVISIBLE);
        }
        if (mLeftMuteBtn != null) {
          mLeftMuteBtn.setVisibility(View.INVISIBLE);
        }
        if (mRightMuteBtn != null) {
          mRightMuteBtn.setVisibility(View.INVISIBLE);
        }
        mMiniTVContainer.setAlpha(0.7f);
        // Clamps so the frame cannot pass the left or right edge; with a width offset of 50 the
        // left margin never goes below -50.
        if (params.leftMargin + deltaX <= -widthOffset) {
          params.leftMargin = -widthOffset;
          params.rightMargin = getDeviceWidth() - (mMiniTVContainer.getWidth() - widthOffset);
        } else if (params.leftMargin + deltaX > getDeviceWidth() - (mMiniTVContainer.getWidth() - widthOffset)) {
          params.leftMargin = getDeviceWidth() - (mMiniTVContainer.getWidth() - widthOffset);
          params.rightMargin = -widthOffset;
        } else {
          params.leftMargin += deltaX;
          params.rightMargin = getDeviceWidth() - params.leftMargin - mMiniTVContainer.getWidth();
        }
        // Vertical clamp working on the bottom margin: it cannot go below the negative height
        // offset or above display height minus the frame's part of the container.
        if (params.bottomMargin - deltaY <= -heightOffset) {
          params.bottomMargin = -heightOffset;
          params.topMargin = getDeviceHeight() - (mMiniTVContainer.getHeight() - heightOffset);
        } else if (params.bottomMargin - deltaY > getDeviceHeight() - (mMiniTVContainer.getHeight() - heightOffset)) {
          params.bottomMargin = getDeviceHeight() - (mMiniTVContainer.getHeight() - heightOffset);
          params.topMargin = -heightOffset;
        } else {
          params.bottomMargin -= deltaY;
          params.topMargin = getDeviceHeight() - params.bottomMargin - mMiniTVContainer.getHeight();
        }
        mMiniTVContainer.setLayoutParams(params);
        // The root is laid out again so the new margins show during the drag.
        mMainView.requestLayout();
        mPreviousLocation[0] = x;
        mPreviousLocation[1] = y;
      } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
        if (mIsDragging) {
          onDragEnded();
        } else {
          // A release with no drag is a tap on the mini TV, which opens full screen.
          miniTVEnlargeBtnOnClick();
        }
      }
    }
    return true;
  }

  /**
   * Stores the container's laid-out top as a fraction of display height, reports it to native,
   * then snaps to the nearer side by the container's centre; a 400 px container at left 200 on a
   * 1080 px display centres at 400, below 540, so it snaps left.
   */
  private void onDragEnded() {
    mIsDragging = false;
    if (mMiniTVContainer != null) {
      mMiniTVContainer.setAlpha(1.0f);
      // A top of 500 on a 2000 px display gives 0.25.
      mTVMiniAspectY = (float)mMiniTVContainer.getTop() / getDeviceHeight();
      StarTVManagerNativeBridge.tvMiniAspectYDidChange(mTVMiniAspectY);
    }
    if (mMiniTVContainer.getLeft() + mMiniTVContainer.getWidth() * 0.5 < getDeviceWidth() * 0.5) {
      setTVMiniState(StarTVMiniState.LEFT_SHOW, true);
    } else {
      setTVMiniState(StarTVMiniState.RIGHT_SHOW, true);
    }
  }

  /**
   * Puts the player back into the left list's player row if the floating mini player holds it,
   * hides the floating player, and jumps the list to row 0 so the player row is visible.
   */
  private void fsMiniPlayerOnClick() {
    if (mFSMiniPlayerView != null) {
      if (mFSMiniPlayerView.getChildCount() > 1) {
        ViewGroup pv = (ViewGroup)mStarTVWebView.getParent();
        if (pv != null) {
          pv.removeView(mStarTVWebView);
        }
        mFSTVContainer.addView(mStarTVWebView);
      }
      mFSMiniPlayerView.setVisibility(View.INVISIBLE);
    }
    if (mFSLeftContentListView != null) {
      mFSLeftContentListView.setSelection(0);
    }
  }

  /**
   * Goes back from a playlist's videos to the list of playlists.
   */
  private void fsTVPlaylistBackBtnOnClick() {
    Log.d("StarTVViewFragment", "playlist back button on clicked");
    mIsPlaylistMode = true;
    if (mFSRightPlaylistListView != null) {
      StarTVPlaylistViewAdapter adapter = (StarTVPlaylistViewAdapter)mFSRightPlaylistListView.getAdapter();
      if (adapter != null) {
        adapter.setPlaylistMode(mIsPlaylistMode);
        adapter.notifyDataSetChanged();
      }
    }
    updatePlaylistListView();

  }

  /**
   * Subscription is left to native.
   */
  private void fsTVSubscribeChannelBtOnClick() {
    Log.d("StarTVViewFragment", "subscribe button on clicked");

    StarTVManagerNativeBridge.subscribeChannelButtonDidClicked();
  }

  /**
   * Toggles between shown and hidden on the current side, then tells native whether the user asked
   * to show or to hide.
   */
  private void miniTVMinimizeBtnOnClick() {
    Log.d("StarTVViewFragment", "minimizeButtonOnClick clicked");
    StarTVMiniState newState = mCurTVMiniState;
    if (mCurTVMiniState == StarTVMiniState.RIGHT_SHOW) {
      newState = StarTVMiniState.RIGHT_HIDE;
    } else if (mCurTVMiniState == StarTVMiniState.RIGHT_HIDE) {
      newState = StarTVMiniState.RIGHT_SHOW;
    } else if (mCurTVMiniState == StarTVMiniState.LEFT_SHOW) {
      newState = StarTVMiniState.LEFT_HIDE;
    } else if (mCurTVMiniState == StarTVMiniState.LEFT_HIDE) {
      newState = StarTVMiniState.LEFT_SHOW;
    }
    setTVMiniState(newState, true);
    switch (newState) {
      case LEFT_SHOW:
      case RIGHT_SHOW:
        StarTVManagerNativeBridge.showMiniTVButtonDidClicked();
        break;
      case LEFT_HIDE:
      case RIGHT_HIDE:
        StarTVManagerNativeBridge.hideMiniTVButtonDidClicked();
        break;
      default:
        break;
    }
  }

  /**
   * Not animated; native is told after the layout has switched.
   */
  private void miniTVEnlargeBtnOnClick() {
    Log.d("StarTVViewFragment", "enlargeBtn clicked");
    setTVSize(StarTVSize.FullScreen, false);
    StarTVManagerNativeBridge.enterFullScreenButtonDidClicked();
  }

  /**
   * Applies the new mute state to the player and the button images, then reports it to native.
   */
  private void miniTVMuteBtnOnClick() {
    mIsMuted = !mIsMuted;
    if (mStarTVWebView != null) {
      mStarTVWebView.setIsMuted(mIsMuted);
    }
    updateMuteButton();
    StarTVManagerNativeBridge.playerMuteStatusDidChange(mIsMuted);
  }

  /**
   * Goes back to mini size and reapplies the stored side and visibility so margins and buttons
   * match it again.
   */
  public void fsTVMinimizeBtnOnClick() {
    setTVSize(StarTVSize.Mini, false);
    setTVMiniState(mCurTVMiniState, false);
    StarTVManagerNativeBridge.exitFullScreenButtonDidClicked();
  }

  /**
   * Only acts in full screen; in mini size the back press is left to the caller.
   */
  public void handleBackButtonClicked() {
    if (mCurTVSize == StarTVSize.FullScreen) {
      fsTVMinimizeBtnOnClick();
    }
  }

  /**
   * Right list in playlist mode: opens the tapped playlist's videos and scrolls to the playing
   * video when it is that playlist. In video mode: plays the tapped video unless it is already
   * current, refreshes both lists and brings the player back into the left list. Left list: row 1
   * toggles the description between collapsed and full height.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Log.d("StarTVViewFragment", "onItemClick");
    if (parent.getId() == mFSRightPlaylistListView.getId()) {
      Log.d("StarTVViewFragment", "mFSRightPlaylistListView List view clicked");
      if (mIsPlaylistMode) {
        mIsPlaylistMode = false;
        // The playlist being browsed is kept apart from mCurPlaylistIndex, the one playing.
        mCurSelectedPlaylistIndex = position;
        updatePlaylistListView();
        StarTVPlaylistViewAdapter adapter = (StarTVPlaylistViewAdapter)mFSRightPlaylistListView.getAdapter();
        if (adapter != null) {
          adapter.setPlaylistMode(mIsPlaylistMode);
          adapter.setSelectedPlaylistIndex(mCurSelectedPlaylistIndex);
          adapter.notifyDataSetChanged();
          if (mCurSelectedPlaylistIndex == mCurPlaylistIndex) {
            mFSRightPlaylistListView.smoothScrollToPosition(mCurVideoIndex);
          } else {
            mFSRightPlaylistListView.smoothScrollToPosition(0);
          }
        }
      } else {
        // Tapping the video already playing does nothing.
        if (mCurPlaylistIndex != mCurSelectedPlaylistIndex || mCurVideoIndex != position) {
          playVideoByPlaylistIndex(mCurSelectedPlaylistIndex, position, 0.0f);
          mIsDescExpanded = false;
          if (mFSRightPlaylistListView != null) {
            StarTVPlaylistViewAdapter playlistAdapter = (StarTVPlaylistViewAdapter)mFSRightPlaylistListView.getAdapter();
            if (playlistAdapter != null) {
              playlistAdapter.setCurrentPlaylistIndex(mCurPlaylistIndex);
              playlistAdapter.setCurrentVideoIndex(mCurVideoIndex);
              playlistAdapter.notifyDataSetChanged();
            }
          }
          if (mFSLeftContentListView != null) {
            VideoListViewAdapter videoListAdapter = (VideoListViewAdapter)mFSLeftContentListView.getAdapter();
            if (videoListAdapter != null) {
              videoListAdapter.notifyDataSetChanged();
            }
          }
          // The player is pulled back from the floating mini player so the newly chosen video
          // shows in the left list's player row.
          if (mFSMiniPlayerView != null) {
            if (mFSMiniPlayerView.getChildCount() > 1) {
              ViewGroup pv = (ViewGroup)mStarTVWebView.getParent();
              if (pv != null) {
                pv.removeView(mStarTVWebView);
              }
              mFSTVContainer.addView(mStarTVWebView);
            }
            mFSMiniPlayerView.setVisibility(View.INVISIBLE);
          }
        }
      }
    } else if (parent.getId() == mFSLeftContentListView.getId()) {
      Log.d("StarTVViewFragment", "mFSLeftContentListView List view clicked");
      // Expanding measures the text at the row width with an unspecified height to find its full
      // height and grows both text and row by the difference; collapsing shrinks them back to the
      // saved height. Collapsed 200 px and full 520 px gives a 320 px increase.
      if (position == VIDEOLIST_DESC_CELL_INDEX) {
        Log.d("StarTVViewFragment", "description clicked");
        TextView showMoreLessTextView = null;
        TextView descCellDescTextView = null;
        int resource = mContextRef.get().getResources().getIdentifier("desccellshowbutton", "id", mContextRef.get().getPackageName());
        showMoreLessTextView = (TextView)view.findViewById(resource);
        resource = mContextRef.get().getResources().getIdentifier("desccelldesctextview", "id", mContextRef.get().getPackageName());
        descCellDescTextView = (TextView)view.findViewById(resource);
        if (descCellDescTextView != null) {
          mIsDescExpanded = !mIsDescExpanded;
          if (mIsDescExpanded) {
            mLastDescHeight = descCellDescTextView.getHeight();
            // A height spec of 0 is unspecified with size 0, so the measured height is the whole
            // text.
            descCellDescTextView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST), 0);
            int heightDiff = descCellDescTextView.getMeasuredHeight() - descCellDescTextView.getHeight();
            ViewGroup.LayoutParams textViewParams = descCellDescTextView.getLayoutParams();
            textViewParams.height = descCellDescTextView.getHeight() + heightDiff;
            descCellDescTextView.setLayoutParams(textViewParams);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = view.getHeight() + heightDiff;
            view.setLayoutParams(params);

            if (showMoreLessTextView != null) {
              showMoreLessTextView.setText(StarTVManagerNativeBridge.getLocalizedString("SHOW_LESS"));
            }
          } else {
            // heightDiff here is the current height minus the saved one, so the row shrinks by
            // that amount too.
            int heightDiff = descCellDescTextView.getHeight() - mLastDescHeight;
            ViewGroup.LayoutParams textViewParams = descCellDescTextView.getLayoutParams();
            textViewParams.height = descCellDescTextView.getHeight() - heightDiff;
            descCellDescTextView.setLayoutParams(textViewParams);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = view.getHeight() - heightDiff;
            view.setLayoutParams(params);

            if (showMoreLessTextView != null) {
              showMoreLessTextView.setText(StarTVManagerNativeBridge.getLocalizedString("SHOW_MORE"));
            }
            if (mFSLeftContentListView != null) {
              // After collapsing, the list is brought back to the top.
              mFSLeftContentListView.smoothScrollBy(2, 2);
              mFSLeftContentListView.smoothScrollToPosition(0);
            }
          }
        }
      }
    }
  }

  private void updateVideoControls() {
  }

  /**
   * Formats with US grouping whatever the device locale; 1234567 is shown as 1,234,567.
   */
  private void updateSubscriberCount() {
    if (mFSSubscribeCountTextView != null) {
      int count = StarTVManagerNativeBridge.getChannelSubscriberCount();
      NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
      String formatedSubscriberCount = numberFormat.format(count);
      mFSSubscribeCountTextView.setText(formatedSubscriberCount);
    }
  }

  /**
   * Left buttons use the drawables ending in _2 and right buttons the plain names, each in a muted
   * and unmuted form resolved by name.
   */
  private void updateMuteButton() {
    String leftMuteFileName;
    String rightMuteFileName;

    if (mIsMuted) {
      leftMuteFileName = "mini_tv_mute_bn_2";
    } else {
      leftMuteFileName = "mini_tv_unmute_bn_2";
    }
    if (mIsMuted) {
      rightMuteFileName = "mini_tv_mute_bn";
    } else {
      rightMuteFileName = "mini_tv_unmute_bn";
    }

    if (mLeftMuteBtn != null) {
      mLeftMuteBtn.setBackgroundResource(mContextRef.get().getResources().getIdentifier(leftMuteFileName, "drawable", mContextRef.get().getPackageName()));
    }
    if (mRightMuteBtn != null) {
      mRightMuteBtn.setBackgroundResource(mContextRef.get().getResources().getIdentifier(rightMuteFileName, "drawable", mContextRef.get().getPackageName()));
    }
  }

  /**
   * Switches the right panel header between playlist mode (header shown, back button and count
   * hidden) and video mode (back button and video count shown), swaps the background drawable and
   * scrolls to the current row.
   */
  private void updatePlaylistListView() {
    if (mIsPlaylistMode) {
      if (mFSPlaylistHeaderTextView != null) {
        mFSPlaylistHeaderTextView.setVisibility(View.VISIBLE);
      }
      if (mFSPlaylistBackBtn != null) {
        mFSPlaylistBackBtn.setVisibility(View.INVISIBLE);
      }
      if (mFSPlaylistVideoCountTextView != null) {
        mFSPlaylistVideoCountTextView.setVisibility(View.INVISIBLE);
      }
      if (mFSPlaylistBGImageView != null) {
        mFSPlaylistBGImageView.setImageResource(mContextRef.get().getResources().getIdentifier("sgtv_playlist_bg", "drawable", mContextRef.get().getPackageName()));
      }
      if (mFSRightPlaylistListView != null) {
        mFSRightPlaylistListView.smoothScrollToPosition(mCurPlaylistIndex);
      }
    } else {
      if (mFSPlaylistHeaderTextView != null) {
        mFSPlaylistHeaderTextView.setVisibility(View.INVISIBLE);
      }
      if (mFSPlaylistBackBtn != null) {
        mFSPlaylistBackBtn.setVisibility(View.VISIBLE);
      }
      if (mFSPlaylistVideoCountTextView != null) {
        // The count belongs to the playlist being browsed, not necessarily the one playing.
        String playlistID = StarTVManagerNativeBridge.getPlaylistID(mCurSelectedPlaylistIndex);
        int videoCount = StarTVManagerNativeBridge.getVideoCountByPlaylistID(playlistID);
        String localizedVideoCount = StarTVManagerNativeBridge.getLocalizedVideoCount(videoCount);
        mFSPlaylistVideoCountTextView.setText(localizedVideoCount);
        mFSPlaylistVideoCountTextView.setVisibility(View.VISIBLE);
      }
      if (mFSPlaylistBGImageView != null) {
        mFSPlaylistBGImageView.setImageResource(mContextRef.get().getResources().getIdentifier("sgtv_video_bg", "drawable", mContextRef.get().getPackageName()));
      }
      if (mFSRightPlaylistListView != null) {
        mFSRightPlaylistListView.smoothScrollToPosition(mCurVideoIndex);
      }
    }
  }

  public boolean isPlayerMuted() {
    return mIsMuted;
  }

  /**
   * Only sends the command; mCurPlayerState changes when the player reports back through
   * didChangeToState.
   */
  public void pausePlayer() {
    if (mStarTVWebView != null) {
      mStarTVWebView.pauseVideo();
    }
  }

  public void resumePlayer() {
    if (mStarTVWebView != null) {
      mStarTVWebView.playVideo();
    }
  }

  /**
   * Loads the player page for a video; calls made while a load is in progress are ignored, and a
   * ready player is stopped before loading again. The state stays LOADING until didBecomeReady,
   * which then plays the remembered video.
   */
  public void loadVideoPlayer(String videoID) {
    if (mStarTVWebView != null) {
      if (mVideoPlayerState != StarTVVideoPlayerState.LOADING) {
        if (mVideoPlayerState == StarTVVideoPlayerState.READY) {
          mStarTVWebView.stopVideo();
        }
        mStarTVWebView.loadWithVideoID(videoID, getPlayerParams());
        mVideoPlayerState = StarTVVideoPlayerState.LOADING;
      }
    }
  }

  /**
   * Records the playlist and video before anything else so didBecomeReady can replay them if the
   * page is still loading. Before the first load this loads the page; afterwards it calls
   * loadVideoByID when the bridge allows autoplay and cueVideoByID otherwise. Returns false
   * without telling native when there is no player or the bridge has no ID for the pair.
   */
  public boolean playVideoByPlaylistIndex(int playlistIndex, int videoIndex, float seekTime) {
    Log.d("StarTVViewFragment", "loadVideoByPlaylistIndex " + playlistIndex + " " + videoIndex + " " + seekTime);
    mCurPlaylistIndex = playlistIndex;
    mCurVideoIndex = videoIndex;
    mCurVideoSeekTime = seekTime;
    boolean ret = false;
    // The playlist ID is what auto-advance uses to read the video count.
    mCurPlaylistID = StarTVManagerNativeBridge.getPlaylistID(mCurPlaylistIndex);
    mCurVideoID = StarTVManagerNativeBridge.getVideoID(mCurPlaylistIndex, mCurVideoIndex);
    if (mStarTVWebView != null && mCurVideoID != null) {
      if (mVideoPlayerState == StarTVVideoPlayerState.NOTREADY) {
        loadVideoPlayer(mCurVideoID);
      } else {
        if (StarTVManagerNativeBridge.canAutoplay()) {
          mStarTVWebView.loadVideoByID(mCurVideoID, mCurVideoSeekTime, DCYTPlayerView.YTPlaybackQuality.YT_PLAYBACK_QUALITY_DEFAULT);
        } else {
          mStarTVWebView.cueVideoByID(mCurVideoID, mCurVideoSeekTime, DCYTPlayerView.YTPlaybackQuality.YT_PLAYBACK_QUALITY_DEFAULT);
        }
      }
      StarTVManagerNativeBridge.playerWillPlayVideo(playlistIndex, videoIndex);
      ret = true;
    }
    return ret;
  }

  /**
   * Plays a video by ID outside any playlist; the playlist fields are cleared so didBecomeReady
   * replays by ID and auto-advance does not run when the video ends.
   */
  public boolean playVideo(String videoID, float seekTime) {
    mCurPlaylistIndex = INVALID_INDEX;
    mCurVideoIndex = INVALID_INDEX;
    mCurVideoSeekTime = seekTime;
    mCurPlaylistID = "";
    mCurVideoID = videoID;

    boolean ret = false;
    if (mStarTVWebView != null && mCurVideoID != null) {
      if (mVideoPlayerState == StarTVVideoPlayerState.NOTREADY) {
        loadVideoPlayer(mCurVideoID);
      } else {
        if (StarTVManagerNativeBridge.canAutoplay()) {
          mStarTVWebView.loadVideoByID(mCurVideoID, mCurVideoSeekTime, DCYTPlayerView.YTPlaybackQuality.YT_PLAYBACK_QUALITY_DEFAULT);
        } else {
          mStarTVWebView.cueVideoByID(mCurVideoID, mCurVideoSeekTime, DCYTPlayerView.YTPlaybackQuality.YT_PLAYBACK_QUALITY_DEFAULT);
        }
      }
      StarTVManagerNativeBridge.playerWillPlayVideo(mCurVideoID);
      ret = true;
    }
    return ret;
  }

  /**
   * Animates a view's four margins linearly from the values at construction to the targets; at
   * interpolated time 0.5 a left margin going from -50 to 730 is at 340. Start values are read in
   * the constructor, so the animation should be built just before it starts.
   */
  public class MarginAnimation extends Animation {
    private View mView;
    private int mTargetTopMargin;
    private int mTargetBottomMargin;
    private int mTargetLeftMargin;
    private int mTargetRightMargin;
    private int mStartTopMargin;
    private int mStartBottomMargin;
    private int mStartLeftMargin;
    private int mStartRightMargin;

    public MarginAnimation(View view, int targetTopMargin, int targetBottomMargin, int targetLeftMargin, int targetRightMargin) {
      mView = view;
      mTargetTopMargin = targetTopMargin;
      mTargetBottomMargin = targetBottomMargin;
      mTargetLeftMargin = targetLeftMargin;
      mTargetRightMargin = targetRightMargin;
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mView.getLayoutParams();
      mStartTopMargin = params.topMargin;
      mStartBottomMargin = params.bottomMargin;
      mStartLeftMargin = params.leftMargin;
      mStartRightMargin = params.rightMargin;
    }

    /**
     * Writes the interpolated margins into the layout params each frame; willChangeBounds
     * returning true tells the framework the view's bounds change during the animation.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mView.getLayoutParams();
      params.topMargin = (int)(mStartTopMargin + (mTargetTopMargin - mStartTopMargin) * interpolatedTime);
      params.bottomMargin = (int)(mStartBottomMargin + (mTargetBottomMargin - mStartBottomMargin) * interpolatedTime);
      params.leftMargin = (int)(mStartLeftMargin + (mTargetLeftMargin - mStartLeftMargin) * interpolatedTime);
      params.rightMargin = (int)(mStartRightMargin + (mTargetRightMargin - mStartRightMargin) * interpolatedTime);
      mView.setLayoutParams(params);
      mView.invalidate();
    }

    @Override
    public boolean willChangeBounds() {
      return true;
    }
  }

  /**
   * Adapter for the full-screen left list: row 0 is the shared player container, row 1 a
   * description built from native data for mCurVideoID, sized to fill the list below the player
   * while collapsed.
   */
  public class VideoListViewAdapter extends BaseAdapter {

    private LayoutInflater myInflater;
    private Context mContext;
    private int listViewWidth;


    public VideoListViewAdapter(Context context, int width) {
      this.myInflater = LayoutInflater.from(context);
      this.mContext = context;
      this.listViewWidth = width;
    }

    public int getListViewWidth() {
      return listViewWidth;
    }

    /**
     * Fixed at two rows: player and description.
     */
    public int getCount() {
      return 2;
    }

    public Object getItem(int i)
    {
      return null;
    }

    public long getItemId(int i)
    {
      return i;
    }

    /**
     * Builds each row once and keeps a holder in its tag; only the description row is bound again
     * on every call.
     */
    public View getView(int position, View convertView, ViewGroup parentView) {
      CellHolder cellHolder = null;
      if (convertView == null) {
        switch (position) {
          // Row 0 is always the fragment's own player container rather than a fresh inflation, so
          // the player moved into it stays in the list.
          case VIDEOLIST_PLAYER_CELL_INDEX:
            if (mFSTVContainer != null) {
              convertView = mFSTVContainer;
              cellHolder = new PlayerCellHolder();
              ((PlayerCellHolder)cellHolder).playerContainer = mFSTVContainer;
              convertView.setTag(cellHolder);
            }
            break;
          case VIDEOLIST_DESC_CELL_INDEX:
          {
            int resource = mContext.getResources().getIdentifier("startv_fullscreen_leftdescriptionview_item", "layout", mContext.getPackageName());
            convertView = myInflater.inflate(resource, parentView, false);
            int subResource = mContext.getResources().getIdentifier("desccelltitletextview", "id", mContext.getPackageName());
            TextView titleTextView = (TextView) convertView.findViewById(subResource);
            subResource = mContext.getResources().getIdentifier("channelthumbnailwebview", "id", mContext.getPackageName());
            WebView channelThumbnailWebView = (WebView) convertView.findViewById(subResource);
            subResource = mContext.getResources().getIdentifier("channeltitletextview", "id", mContext.getPackageName());
            TextView channelTitleTextView = (TextView) convertView.findViewById(subResource);
            subResource = mContext.getResources().getIdentifier("desccellviewcounttextview", "id", mContext.getPackageName());
            TextView viewCountTextView = (TextView) convertView.findViewById(subResource);
            subResource = mContext.getResources().getIdentifier("desccelldesctextview", "id", mContext.getPackageName());
            TextView descTextView = (TextView) convertView.findViewById(subResource);
            subResource = mContext.getResources().getIdentifier("desccellshowbutton", "id", mContext.getPackageName());
            TextView showMoreLessTextView = (TextView) convertView.findViewById(subResource);
            cellHolder = new DescriptionCellHolder();
            if (titleTextView != null) {
              ((DescriptionCellHolder) cellHolder).titleTextView = titleTextView;
            }
            if (viewCountTextView != null) {
              ((DescriptionCellHolder) cellHolder).viewCountTextView = viewCountTextView;
            }
            if (descTextView != null) {
              ((DescriptionCellHolder) cellHolder).descTextView = descTextView;
            }
            if (showMoreLessTextView != null) {
              ((DescriptionCellHolder) cellHolder).showMoreLessTextView = showMoreLessTextView;
            }
            if (channelThumbnailWebView != null) {
              ((DescriptionCellHolder) cellHolder).channelThumbnailWebView = channelThumbnailWebView;
            }
            if (channelTitleTextView != null) {
              ((DescriptionCellHolder) cellHolder).channelTitleTextView = channelTitleTextView;
            }
            convertView.setTag(cellHolder);
          }
            break;
          default:
          {
            int resource = mContext.getResources().getIdentifier("startv_fullscreen_rightcommentview", "layout", mContext.getPackageName());
            convertView = myInflater.inflate(resource, parentView, false);
          }
            break;
        }

      } else {
        // A recycled row carries its holder in the tag; the player and comment rows are returned
        // as they are.
        cellHolder = (CellHolder) convertView.getTag();
      }
      switch (position) {
        case VIDEOLIST_DESC_CELL_INDEX:
        {
          DescriptionCellHolder cell = (DescriptionCellHolder)cellHolder;
          String title = StarTVManagerNativeBridge.getVideoTitle(mCurVideoID);
          String desc = StarTVManagerNativeBridge.getVideoDescription(mCurVideoID);
          int viewCount = StarTVManagerNativeBridge.getVideoViewCount(mCurVideoID);
          String localizedViewCount = StarTVManagerNativeBridge.getLocalizedViewCount(viewCount);
          String channelID = StarTVManagerNativeBridge.getVideoChannelID(mCurVideoID);
          String channelTitle = StarTVManagerNativeBridge.getChannelTitle(channelID);
          String thumbnailURL = StarTVManagerNativeBridge.getChannelThumbnailURL(channelID);
          TextView titleTextView = cell.titleTextView;
          TextView viewCountTextView = cell.viewCountTextView;
          TextView descTextView = cell.descTextView;
          TextView showMoreLessTextView = cell.showMoreLessTextView;
          WebView channelThumbnailWebView = cell.channelThumbnailWebView;
          TextView channelTitleTextView = cell.channelTitleTextView;
          if (titleTextView != null) {
            titleTextView.setText(title);
          }
          // The channel thumbnail is loaded into a WebView with scroll bars off, wide viewport and
          // caching set each time the row is bound.
          if (channelThumbnailWebView != null) {
            channelThumbnailWebView.setWebChromeClient(new WebChromeClient());
            channelThumbnailWebView.setHorizontalScrollBarEnabled(false);
            channelThumbnailWebView.setVerticalScrollBarEnabled(false);
            channelThumbnailWebView.setBackgroundColor(Color.BLACK);
            WebSettings webSettings = channelThumbnailWebView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(mContext.getCacheDir().getPath());
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            channelThumbnailWebView.loadUrl(thumbnailURL);

          }
          if (channelTitleTextView != null) {
            channelTitleTextView.setText(channelTitle);
          }
          if (viewCountTextView != null) {
            viewCountTextView.setText(localizedViewCount);
          }
          if (descTextView != null) {
            descTextView.setText(desc);
          }
          if (showMoreLessTextView != null) {
            showMoreLessTextView.setText(StarTVManagerNativeBridge.getLocalizedString("SHOW_MORE"));
          }

          // Collapsed description fills the list below the player: a 1000 px tall list, 1112 px
          // width (player 625 px), no padding and a 2 px divider give 373 px.
          int listViewHeight = parentView.getHeight();
          int videoCellHeight = (int)(listViewWidth / (16.0/9));

          int descriptionCellHeight = listViewHeight - videoCellHeight - parentView.getPaddingTop() - parentView.getPaddingBottom() - ((ListView)parentView).getDividerHeight();
          // While expanded, the height set in onItemClick is kept and not reset here.
          if (!mIsDescExpanded) {
            ListView.LayoutParams params = new AbsListView.LayoutParams(listViewWidth, descriptionCellHeight);
            if (params != null) {
              convertView.setLayoutParams(params);
            }
          }
        }
      }

      return convertView;
    }
  }

  /**
   * Base type for the holders stored in row tags; the adapter casts to the subtype that matches
   * the row position.
   */
  static class CellHolder {
  }

  /**
   * Holder for row 0, keeping the player container.
   */
  static class PlayerCellHolder extends CellHolder {
    public FrameLayout playerContainer;
  }

  /**
   * Holder for the description row's views, filled from the inflated layout in getView and read
   * when binding.
   */
  static class DescriptionCellHolder extends CellHolder {
    public TextView titleTextView;
    public TextView viewCountTextView;
    public TextView descTextView;
    public TextView showMoreLessTextView;
    public WebView channelThumbnailWebView;
    public TextView channelTitleTextView;
  }

  /**
   * Holder type for a playlist row's views: thumbnail, title, video count, now-playing icon and
   * the dim overlays.
   */
  static class PlaylistCellHolder extends CellHolder {
    public ImageView nowPlayingIconImageView;
    public WebView thumbnailWebView;
    public View thumbnailDimView;
    public TextView titleTextView;
    public TextView videoCountTextView;
    public View videoCountDimView;
    public View nowPlayingDimView;

  }

}

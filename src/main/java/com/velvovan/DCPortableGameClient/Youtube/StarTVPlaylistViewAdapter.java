/*
 * Feeds a list view with rows in one of two modes: in playlist mode there is one row per playlist,
 * and otherwise one row per video of the playlist at the selected index. Counts, titles and
 * thumbnail URLs are fetched from the native bridge on every getCount and getView call, so nothing
 * is cached here. Rows reuse a view holder kept in each row's tag. The selected, current-playlist
 * and current-video indices decide which row is marked as now playing. The setters only store
 * values, which the list shows once it redraws, for example after notifyDataSetChanged.
 */
package com.velvovan.DCPortableGameClient.Youtube;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

// PlaylistViewAdapter is used for the right view of FullScreenTV
public class StarTVPlaylistViewAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mLInflater;	
	private boolean mIsPlaylistMode;
	/**
	 * Playlist whose videos are listed when not in playlist mode; it can differ from the playlist
	 * that is playing.
	 */
	private int mSelectedPlaylistIndex;
	/**
	 * Together with mCurVideoIndex, the position of what is playing now, used only to decide which
	 * row is highlighted.
	 */
	private int mCurPlaylistIndex;
	private int mCurVideoIndex;

	public StarTVPlaylistViewAdapter(Context context, boolean isPlaylistMode, int selectedPlaylistIndex, int curPlaylistIndex, int curVideoIndex) {
		mLInflater = LayoutInflater.from(context); //取得填充器，用於加載layout佈局
		mContext = context;
		mIsPlaylistMode = isPlaylistMode;
		mSelectedPlaylistIndex = selectedPlaylistIndex;
		mCurPlaylistIndex = curPlaylistIndex;
		mCurVideoIndex = curVideoIndex;
	}

	public void setPlaylistMode(boolean isPlaylistMode) {
		mIsPlaylistMode = isPlaylistMode;
	}

	public void setSelectedPlaylistIndex(int selectedPlaylistIndex) {
		mSelectedPlaylistIndex = selectedPlaylistIndex;
	}

	public void setCurrentPlaylistIndex(int curPlaylistIndex) {
		mCurPlaylistIndex = curPlaylistIndex;
	}

	public void setCurrentVideoIndex(int curVideoIndex) {
		mCurVideoIndex = curVideoIndex;
	}

	/** 取得Item的個數
	 */
	public int getCount() {
		int itemCount = 0;
		if (mIsPlaylistMode) {
			itemCount = StarTVManagerNativeBridge.getPlaylistCount();
		}
		else {
			// In video mode the index is first turned into a playlist ID, because the video count
			// lookup takes an ID.
			String summaryKey = StarTVManagerNativeBridge.getPlaylistID(mSelectedPlaylistIndex);
			itemCount = StarTVManagerNativeBridge.getVideoCountByPlaylistID(summaryKey);
		}
		return itemCount;
	}

	/** 取得某個position的item物件 (這跟列表元件比較沒關係)
	 */
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, since rows are built from native
		// lookups rather than stored objects.
		return position;
	}

	/** 取得item的id
	 */
	public long getItemId(int position) { 
		// Ids equal positions, so an id names a slot rather than a particular playlist or video.
		return position;
	}

	/** 取得這個position的View物件
	 */
	public View getView(int position, View convertView, ViewGroup parent) { 
		StarTVViewFragment.PlaylistCellHolder cellHolder;
		// A null convertView means no row is being recycled, so the layout is inflated and its
		// child views are looked up once and kept in a holder; recycled rows take the holder back
		// from their tag.
		if (convertView == null) {
			// Customize PlaylistCellHolder
			int identifier = mContext.getResources().getIdentifier("startv_fullscreen_rightplaylist_item", "layout", mContext.getPackageName());
		    convertView = mLInflater.inflate(identifier, parent, false);
			cellHolder = new StarTVViewFragment.PlaylistCellHolder();
			identifier = mContext.getResources().getIdentifier("playlistitemtitle", "id", mContext.getPackageName());
			cellHolder.titleTextView = (TextView)convertView.findViewById(identifier);
			identifier = mContext.getResources().getIdentifier("thumbnailwebview", "id", mContext.getPackageName());
			cellHolder.thumbnailWebView = (WebView)convertView.findViewById(identifier);
			identifier = mContext.getResources().getIdentifier("nowplayingiconimageview", "id", mContext.getPackageName());
			cellHolder.nowPlayingIconImageView = (ImageView)convertView.findViewById(identifier);
			identifier = mContext.getResources().getIdentifier("nowplayingdimview", "id", mContext.getPackageName());
			cellHolder.nowPlayingDimView = convertView.findViewById(identifier);
			identifier = mContext.getResources().getIdentifier("videocountdimview", "id", mContext.getPackageName());
			cellHolder.videoCountDimView = convertView.findViewById(identifier);
			identifier = mContext.getResources().getIdentifier("videocounttextview", "id", mContext.getPackageName());
			cellHolder.videoCountTextView = (TextView)convertView.findViewById(identifier);
			identifier = mContext.getResources().getIdentifier("thumbnaildimview", "id", mContext.getPackageName());
			cellHolder.thumbnailDimView = convertView.findViewById(identifier);
			convertView.setTag(cellHolder);
		} else {
			cellHolder = (StarTVViewFragment.PlaylistCellHolder) convertView.getTag();
		}

		// Get title and thumbnailURL
		String title = null;
		String thumbnailURL = null;
		int videoCount = 0;
		// videoCount stays 0 in video mode, where the count views are hidden anyway.
		if (mIsPlaylistMode) {
			String summaryKey = StarTVManagerNativeBridge.getPlaylistID(position); 
			title = StarTVManagerNativeBridge.getPlaylistTitle(summaryKey);
			videoCount = StarTVManagerNativeBridge.getVideoCountByPlaylistID(summaryKey); 
			thumbnailURL = StarTVManagerNativeBridge.getPlaylistThumbnailURL(summaryKey);
		}
		else {
			String videoID = StarTVManagerNativeBridge.getVideoID(mSelectedPlaylistIndex, position);
			title = StarTVManagerNativeBridge.getVideoTitle(videoID);
			thumbnailURL = StarTVManagerNativeBridge.getVideoThumbnailURL(videoID);
		}

		// Update UI
		// Title
		TextView titleTextView = cellHolder.titleTextView;
		if (titleTextView != null) {
			titleTextView.setText(title);
			// Example: in playlist mode with mCurPlaylistIndex 2, row 2 is white and every other
			// row gets the fixed RGB color; in video mode every title is white.
			if (mIsPlaylistMode && mCurPlaylistIndex != position) {
				titleTextView.setTextColor(Color.rgb(85, 26, 94));
			}
			else {
				titleTextView.setTextColor(Color.WHITE);
			}
		}

		WebView thumbnailWebView = cellHolder.thumbnailWebView;
		if (thumbnailWebView != null) {
			// The thumbnail is loaded as a web page into a WebView, and its settings and client
			// are applied again on every bind, recycled rows included.
			thumbnailWebView.setWebChromeClient(new WebChromeClient());
			thumbnailWebView.setHorizontalScrollBarEnabled(false);
			thumbnailWebView.setVerticalScrollBarEnabled(false);
			WebSettings webSettings = thumbnailWebView.getSettings();
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setLoadsImagesAutomatically(true);
			webSettings.setAppCacheEnabled(true);
			webSettings.setAppCachePath(mContext.getCacheDir().getPath());
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			// When a page starts, the client hides the WebView and shows the sibling progress bar
			// at 0; when it finishes, the bar is filled to 100 and hidden and the WebView is
			// shown. The bar is found by name in the WebView's parent, and the bar steps are
			// skipped if there is no parent or bar.
			thumbnailWebView.setWebViewClient(new WebViewClient() {	 
				public void onPageFinished(WebView view, String url) {
					ViewGroup thumbnailPage = (ViewGroup)view.getParent();
					if (thumbnailPage != null) {
					int identifier = StarTVPlaylistViewAdapter.this.mContext.getResources().getIdentifier("thumbnailloadingprogressbar", "id", StarTVPlaylistViewAdapter.this.mContext.getPackageName());		
					ProgressBar progressbar = (ProgressBar)thumbnailPage.findViewById(identifier);
					if (progressbar != null) {
						progressbar.setProgress(100);
						progressbar.setVisibility(View.INVISIBLE);
					}
					}
					view.setVisibility(View.VISIBLE);
				}
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					ViewGroup thumbnailPage = (ViewGroup)view.getParent();
					if (thumbnailPage != null) {
					int identifier = StarTVPlaylistViewAdapter.this.mContext.getResources().getIdentifier("thumbnailloadingprogressbar", "id", StarTVPlaylistViewAdapter.this.mContext.getPackageName());
					ProgressBar progressbar = (ProgressBar)thumbnailPage.findViewById(identifier);
					if (progressbar != null) {
						progressbar.setVisibility(View.VISIBLE);
						progressbar.setProgress(0);
					}
					}
					view.setVisibility(View.INVISIBLE);
				}
			});
			thumbnailWebView.setBackgroundColor(Color.BLACK);
			thumbnailWebView.loadUrl(thumbnailURL);
		}

		ImageView nowPlayingIconImageView = cellHolder.nowPlayingIconImageView;
		View nowPlayingDimView = cellHolder.nowPlayingDimView;
		View thumbnailDimView = cellHolder.thumbnailDimView;		
		View videoCountDimView = cellHolder.videoCountDimView;
		TextView videoCountTextView = cellHolder.videoCountTextView;
		// Every branch sets each optional view's visibility explicitly, because a recycled row
		// would otherwise keep the state of the row it last showed.
		if (mIsPlaylistMode){
			if (nowPlayingDimView != null) {
				// In playlist mode the dim overlays mark the playing playlist, while the
				// now-playing icon stays hidden and the video count is always shown.
				nowPlayingDimView.setVisibility(mCurPlaylistIndex == position ? View.VISIBLE : View.INVISIBLE);	
			}
			if (nowPlayingIconImageView != null) {
				nowPlayingIconImageView.setVisibility(View.INVISIBLE);
			}
			if (thumbnailDimView != null) {
				thumbnailDimView.setVisibility(mCurPlaylistIndex == position ? View.VISIBLE : View.INVISIBLE);
			}				
			if (videoCountDimView != null) {
				videoCountDimView.setVisibility(View.VISIBLE);
			}				
			if (videoCountTextView != null) {
				// Concatenating with an empty string turns the count into its decimal text, so 12
				// becomes "12".
				videoCountTextView.setText(videoCount + "");
				videoCountTextView.setVisibility(View.VISIBLE);
			}
		}
		else {
			// A video counts as now playing only if the listed playlist is the playing one and the
			// position matches. Example: with current playlist 1, current video 3 and selected
			// playlist 1, row 3 is highlighted, while selected playlist 0 highlights no row.
			boolean isNowPlayingVideo = mCurPlaylistIndex == mSelectedPlaylistIndex && mCurVideoIndex == position;
			if (nowPlayingDimView != null) {
				nowPlayingDimView.setVisibility(isNowPlayingVideo ? View.VISIBLE : View.INVISIBLE);
			}
			if (nowPlayingIconImageView != null) {
				nowPlayingIconImageView.setVisibility(isNowPlayingVideo ? View.VISIBLE : View.INVISIBLE);
			}
			if (thumbnailDimView != null) {
				thumbnailDimView.setVisibility(isNowPlayingVideo ? View.VISIBLE : View.INVISIBLE);
			}
			if (videoCountDimView != null) {
				videoCountDimView.setVisibility(View.INVISIBLE);
			}				
			if (videoCountTextView != null) {
				videoCountTextView.setVisibility(View.INVISIBLE);
			}								
		}
			
		return convertView;
	} 
}

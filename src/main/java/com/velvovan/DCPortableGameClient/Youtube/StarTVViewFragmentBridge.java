/*
 * Exposes static methods that forward each request to the StarTVViewFragment singleton. Each
 * method that changes the view or the player posts a Runnable to the activity's UI thread with
 * runOnUiThread. When called from another thread it returns before that work runs, and on the UI
 * thread itself the Runnable runs at once. The two queries, isViewAttached and isPlayerMuted, read
 * the fragment directly on the caller's thread and return its answer. The int setters turn their
 * argument into an enum constant by position before posting.
 */
package com.velvovan.DCPortableGameClient.Youtube;

import android.util.Log;

import com.velvovan.DCPortableGameClient.DCPortableGameClient;

public class StarTVViewFragmentBridge {

	// 初始化Fragment並將其放入layout裡
	public static void attachView() {	
		// View changes must run on the UI thread, so the call is posted rather than made directly.
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().attachView();
			}
		});
	}

	// 確認StarTVViewFragment是否已加入
	public static boolean isViewAttached() {
		// Runs on the calling thread without posting, so the result can be returned; an attach or
		// detach that is still waiting in the UI queue may not be reflected yet.
		return StarTVViewFragment.getInstance().isViewAttached();
	}

	// 移除StarTVViewFragment
	public static void detachView() {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().detachView();
			}
		});        
	}

	public static void removeInstance() {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().removeInstance();
			}
		});
	}

	// 設定Mini TV的AspectY
	public static void setTVMiniAspectY(final float aspectY, final boolean animated) {
		// aspectY and animated are final so the anonymous Runnable can capture them for the later
		// call.
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().setTVMiniAspectY(aspectY, animated);
			}
		});
	}

	// 設定StarTVSize
	public static void setTVSize(final int size, final boolean animated) {
		// StarTVSize constants are declared with values equal to their positions, so the int is
		// used as an index. Example: 2 selects FullScreen, while 3 is logged and ignored without
		// posting anything.
		if (size >= StarTVSize.values().length) {
			Log.e("StarTVViewFragmentBd", "The size to be set is: " + size + ". Please check!");
			return;
		}

		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().setTVSize(StarTVSize.values()[size], animated);
			}
		});
	}

	// 設定StarTVMiniState
	public static void setTVMiniState(final int state, final boolean animated) {
		// Same check as setTVSize, against the four mini states, so 0 to 3 map to LEFT_SHOW
		// through RIGHT_HIDE in declaration order.
		if (state >= StarTVMiniState.values().length) {
			Log.d("StarTVViewFragmentBd", "The state to be set is: " + state + ". Please check!");
			return;
		}

		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().setTVMiniState(StarTVMiniState.values()[state], animated);
			}
		});
	}

	// 回傳YT player是否為靜音
	public static boolean isPlayerMuted() {
		return StarTVViewFragment.getInstance().isPlayerMuted();
	}

	// 播放影片
	public static void playVideo(final int playlistIndex, final int videoIndex) {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				// Forwards both positions, with a fixed 0 as the third argument.
				StarTVViewFragment.getInstance().playVideoByPlaylistIndex(playlistIndex, videoIndex, 0);
			}
		});
	}

	public static void pausePlayer() {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().pausePlayer();
			}
		});		
	}

	public static void resumePlayer() {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().resumePlayer();
			}
		});		
	}

	public static void handleBackButtonClicked() {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handleBackButtonClicked();
			}
		});		
	}	

	/**
	 * This and the change methods below each post the received ID, or ID and index, unchanged to
	 * the matching fragment handler; posted handlers run in the order they were posted.
	 */
	public static void youTubeEventOnChange() {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handleYouTubeEventOnChange();
			}
		});		
	}

	public static void channelOnChange(final String channelID) {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handleChannelOnChange(channelID);
			}
		});
	}

	public static void playlistOnChange(final String playlistID) {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handlePlaylistOnChange(playlistID);
			}
		});
	}

	public static void playlistItemOnChange(final String playlistID, final int videoIndex) {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handlePlaylistItemOnChange(playlistID, videoIndex);
			}
		});
	}

	public static void videoOnChange(final String videoID) {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handleVideoOnChange(videoID);
			}
		});
	}

	public static void commentThreadOnChange(final String videoID) {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handleCommentThreadOnChange(videoID);
			}
		});
	}

	public static void commentOnChange(final String commentID) {
		DCPortableGameClient.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StarTVViewFragment.getInstance().handleCommentOnChange(commentID);
			}
		});
	}
}

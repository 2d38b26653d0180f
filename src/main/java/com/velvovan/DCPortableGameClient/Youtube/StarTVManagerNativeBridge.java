/*
 * Declares static native methods whose bodies live in a native library bound through JNI, giving
 * Java code two kinds of calls: getters that return channel, playlist, video and localized text
 * data, and void calls that report player, TV size, mini-TV and button events outward. No Java
 * state is kept here, and each call crosses into native code. Calling any of these before the
 * library is loaded throws UnsatisfiedLinkError.
 */
package com.velvovan.DCPortableGameClient.Youtube;

public class StarTVManagerNativeBridge {

	public static native String getLocalizedString(String key);
	public static native String getChannelTitle(String channelID);
	public static native String getChannelThumbnailURL(String channelID);
	public static native String getLocalizedVideoCount(int count);
	public static native String getLocalizedViewCount(int count);
	public static native int getPlaylistCount();
	/**
	 * Takes the ID string returned by getPlaylistID, not an index; the playlist adapter chains the
	 * two calls to count a playlist's videos.
	 */
	public static native int getVideoCountByPlaylistID(String summaryKey);
	public static native String getPlaylistID(int index);
	/**
	 * Addresses a video by its playlist position and its position inside that playlist, and
	 * returns the ID that the getVideo lookups below accept.
	 */
	public static native String getVideoID(int playlistIndex, int videoIndex);
	public static native String getPlaylistTitle(String summaryKey);
	public static native String getPlaylistThumbnailURL(String summaryKey);
	public static native String getSubscribeChannelID();
	public static native int getChannelSubscriberCount();

	public static native String getVideoChannelID(String videoID);
	public static native String getVideoTitle(String videoID);
	public static native String getVideoDescription(String videoID);
	public static native String getVideoThumbnailURL(String videoID);
	public static native String getVideoPublishedAtLocalizedString(String videoID);
	public static native int getVideoViewCount(String videoID);
	public static native boolean canAutoplay();


	// Native callbacks to C++
	public static native void playerDidChangeToState(int playerState);
	public static native void playerDidPlayTime(float playTime);
	public static native void playerWillPlayVideo(String videoID);
	/**
	 * Overload of the ID-based form above, for a video addressed by playlist position and video
	 * position.
	 */
	public static native void playerWillPlayVideo(int playlistIndex, int videoIndex);
	public static native void tvSizeDidChange(int tvSize);
    public static native void videoDescriptionURLDidClicked(String videoID, String url);
    public static native void onViewAttached();
    public static native void playerMuteStatusDidChange(boolean isMuted);
	// YouTube comments
	public static native boolean canShowComment();
	public static native int getMaxDisplayCommentCount();


	public static native void tvMiniAspectYDidChange(float aspectY);
	public static native void tvMiniStateDidChange(int miniState);
	public static native void enterFullScreenButtonDidClicked();
	public static native void exitFullScreenButtonDidClicked();
	public static native void showMiniTVButtonDidClicked();
	public static native void hideMiniTVButtonDidClicked();
	public static native void subscribeChannelButtonDidClicked();


}

package com.velvovan.DCPortableGameClient.Youtube;

import java.util.ArrayList;

/** This Listener allows subscribers to process events fired by DCYTPlayerView. */
public class DCYTPlayerViewListener {

	/**
	 * The YouTube IFrame API is ready
	 */
	public void youtubeIFrameAPIDidReady(DCYTPlayerView youTubePlayerView){};

	/**
	 * The YouTube IFrame API failed
	 */
	public void youtubeIFrameAPIDidFailed(DCYTPlayerView youTubePlayerView){};

	/**
	 * The player has become ready.
	 */
	public void didBecomeReady(DCYTPlayerView videoPlayer){};

	/**
	 * Received playback status changes
	 * @param playerState - The current playback status
	 */
	public void didChangeToState(DCYTPlayerView youTubePlayerView, DCYTPlayerView.YTPlayerState playerState){};

	/**
	 * Received playback quality switched
	 * @param newPlaybackQuality - The playback quality
	 */
	public void didChangeTotQuality(DCYTPlayerView youTubePlayerView, DCYTPlayerView.YTPlaybackQuality newPlaybackQuality){};

	/**
	 * Received an error
	 * @param error - The value indicates the specific error
	 */
	public void receivedError(DCYTPlayerView youTubePlayerView, DCYTPlayerView.YTPlayerError error){};

	/**
	 * Received playing time data
	 * @param currentTime - The time when playing
	 */
	public void didPlayTime(DCYTPlayerView videoPlayer, float currentTime){};

	/**
	 * Every callback here has an empty body, so a subscriber overrides only the events it needs
	 * and the rest are ignored.
	 */
	public void didGetPlaybackRate(DCYTPlayerView youTubePlayerView, float playbackRate){};
	/**
	 * The list is handed over as received; a subscriber that keeps it should not assume it will
	 * stay unchanged.
	 */
	public void didGetAvailablePlaybackRates(DCYTPlayerView youTubePlayerView, ArrayList<Float> availablePlaybackRates){};
	public void didGetVideoLoadedFraction(DCYTPlayerView youTubePlayerView, float videoLoadedFraction){};
	public void didGetPlayerState(DCYTPlayerView youTubePlayerView, DCYTPlayerView.YTPlayerState state){};
	public void didGetCurrentTime(DCYTPlayerView youTubePlayerView, float currentTime){};
	public void didGetPlaybackQuality(DCYTPlayerView youTubePlayerView, DCYTPlayerView.YTPlaybackQuality quality){};
	public void didGetAvailablePlaybackQuality(DCYTPlayerView youTubePlayerView, ArrayList<DCYTPlayerView.YTPlaybackQuality> availablePlayQuality){};
	public void didGetDuration(DCYTPlayerView youTubePlayerView, float duration){};

	/**
	 * The didGet callbacks deliver answers to queries on the player, as opposed to events the
	 * player fires on its own.
	 */
	public void didGetVideoURL(DCYTPlayerView youTubePlayerView, String videoURL){};
	public void didGetVideoEmbedCode(DCYTPlayerView youTubePlayerView, String videoEmbedCode){};
	public void didGetPlaylist(DCYTPlayerView youTubePlayerView, ArrayList<String> playlist){};
	public void didGetPlaylistIndex(DCYTPlayerView youTubePlayerView, int playlistIndex){};
	/**
	 * Called with the mute state when it is read from the player.
	 */
	public void didGetIsMuted(DCYTPlayerView youTubePlayerView, boolean isMuted){};
}

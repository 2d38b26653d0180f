package com.velvovan.DCPortableGameClient.Youtube;

/** StarTVVideoPlayerState defines the readiness of the YT Player
 */
public enum StarTVVideoPlayerState
{
	/// The YT Player is not ready.
	NOTREADY(0),
	/// The YT Player is loading.
	LOADING(1),
	/// The YT Player is ready.
	READY(2);

	/**
	 * The codes follow the declaration order, so intValue equals ordinal.
	 */
	private final int value;
	StarTVVideoPlayerState(int value) {
		this.value = value;
	}
	public int intValue() {
		return value;
	}
}

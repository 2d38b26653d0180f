package com.velvovan.DCPortableGameClient.Youtube;

/** StarTVSize defines the size of the StarTV on the screen
 */
public enum StarTVSize
{
	/// No TV shown
	NONE(0),
	/// Mini TV
	Mini(1),
	/// Fullscreen TV
	FullScreen(2);

	/**
	 * The codes 0..2 are equal to the ordinals, which the bridge's values()[size] mapping depends
	 * on.
	 */
	private final int value;
	StarTVSize(int value) {
		this.value = value;
	}
	public int intValue() {
		return value;
	}
}

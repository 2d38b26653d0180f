package com.velvovan.DCPortableGameClient.Youtube;

/** StarTVMiniState defines the location of the StarTV on the screen
 */
public enum StarTVMiniState
{
	/// Mini TV on the left, shown
	LEFT_SHOW(0),
	/// Mini TV on the left, hidden
	LEFT_HIDE(1),
	/// Mini TV on the right, shown
	RIGHT_SHOW(2),
	/// Mini TV on the right, hidden
	RIGHT_HIDE(3);

	/**
	 * The int codes match the ordinals, which StarTVViewFragmentBridge relies on when it maps an
	 * int back with values()[i].
	 */
	private final int value;
	StarTVMiniState(int value) {
		this.value = value;
	}
	public int intValue() {
		return value;
	}
}

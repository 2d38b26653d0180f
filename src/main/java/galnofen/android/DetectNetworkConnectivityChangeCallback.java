package galnofen.android;

/**
 * Told, as a global callback, when the device goes online or offline.
 */
public interface DetectNetworkConnectivityChangeCallback extends Callback {
	/**
	 * Called on each transition only, not with the current state when a listener registers.
	 */
	void onDetectNetworkConnectivityChange(boolean online);
}

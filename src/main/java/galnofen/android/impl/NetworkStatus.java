/*
 * Reports whether the device was connected, as sampled at the last update() call; between calls
 * the value is not refreshed.
 */
package galnofen.android.impl;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity of the device as of the last update().
 */
public class NetworkStatus {
	private final ConnectivityManager connectivityManager;
	private boolean online;

	public NetworkStatus(ConnectivityManager connectivityManager) {
		this.connectivityManager = connectivityManager;
	}

	public void update() {
		// A null manager, or no active network, counts as offline.
		NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		online = info != null && info.isConnected();
	}

	public boolean isOnline() {
		return online;
	}
}

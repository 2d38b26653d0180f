package galnofen.android.impl.services;

import android.content.Context;
import android.net.ConnectivityManager;

import galnofen.android.impl.NetworkStatus;

/**
 * Gives the device's connectivity.
 */
public class NetworkStatusHandler {
	private final Context context;

	public NetworkStatusHandler(Context context) {
		this.context = context;
	}

	public NetworkStatus getNetworkStatus() {
		return new NetworkStatus((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}
}

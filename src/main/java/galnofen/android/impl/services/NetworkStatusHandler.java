package galnofen.android.impl.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import galnofen.android.DetectNetworkConnectivityChangeCallback;
import galnofen.android.impl.NetworkStatus;
import galnofen.android.impl.callback.CallbackCenter;

/**
 * Gives the device's connectivity, and tells the app's DetectNetworkConnectivityChangeCallbacks
 * when it goes online or offline (ConnectivityManager's broadcast).
 */
public class NetworkStatusHandler {
	private final Context context;

	public NetworkStatusHandler(Context context) {
		this.context = context;
	}

	public NetworkStatus getNetworkStatus() {
		return new NetworkStatus((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/** From now on, each change between online and offline reaches the callbacks. */
	@SuppressWarnings("deprecation")
	public void watch(final CallbackCenter callbackCenter) {
		// The receiver starts from the current state, so the broadcast sent on registering does
		// not report a change that did not happen.
		final NetworkStatus status = getNetworkStatus();
		status.update();
		context.registerReceiver(new BroadcastReceiver() {
			private boolean online = status.isOnline();

			@Override
			public void onReceive(Context context, Intent intent) {
				status.update();
				// Only a switch between online and offline is reported; repeated broadcasts of the
				// same state are ignored.
				if (status.isOnline() != online) {
					online = status.isOnline();
					// This goes to the app's callbacks on the default channel, not the system
					// channel.
					callbackCenter.getCallback(DetectNetworkConnectivityChangeCallback.class)
							.onDetectNetworkConnectivityChange(online);
				}
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}

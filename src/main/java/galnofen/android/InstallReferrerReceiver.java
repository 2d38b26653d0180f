package galnofen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import galnofen.android.impl.InstallationTracker;
import galnofen.android.impl.IntentStore;
import galnofen.android.impl.services.Store;
import galnofen.android.impl.util.Logger;

/**
 * Declared in the manifest for the Play install referrer broadcast: keeps the intent for
 * InstallationTracker, which reports it once at the next boot, and passes it on to the app's own
 * receivers of galnofen.android.INSTALL_REFERRER.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
	private static final Logger LOGGER = new Logger(InstallReferrerReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other broadcast is ignored and not passed on.
		if (!InstallationTracker.ACTION_GOOGLE_INSTALL_REFERRER.equals(intent.getAction())) {
			return;
		}
		Store store = new Store(context);
		try {
			new IntentStore(store).saveIntent(intent);
		} finally {
			store.close();
		}
		LOGGER.d("Install referrer kept");
		Intent chained = new Intent(intent);
		// A different action keeps this receiver from getting its own broadcast back.
		chained.setAction(InstallationTracker.ACTION_CHAIN_RECEIVER);
		// Only receivers inside this app get the copy.
		chained.setPackage(context.getPackageName());
		// The copy keeps the incoming intent's component, which would send it straight back here
		// instead of to the app's receivers.
		chained.setComponent(null);
		context.sendBroadcast(chained);
	}
}

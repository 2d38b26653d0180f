/*
 * Forwards a stored Google Play install referrer intent through an API call. The constructor wraps
 * the store in an IntentStore and logs a warning when the manifest lacks the
 * InstallReferrerReceiver. send reads the stored intent, copies its string extras into a JSON
 * object, calls "setInstallReferrer" and then deletes the stored intent. An AtomicBoolean allows
 * at most one attempt per tracker instance.
 */
package galnofen.android.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.InstallReferrerReceiver;
import galnofen.android.GalnofenException;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.services.Store;
import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

public class InstallationTracker {
	private final static Logger LOGGER = new Logger(InstallationTracker.class);

	/**
	 * Set by the first send that finds an intent and never reset, so later sends on this instance
	 * do nothing, even if that attempt failed.
	 */
	private final AtomicBoolean trying = new AtomicBoolean(false);

	public static final String ACTION_CHAIN_RECEIVER = "galnofen.android.INSTALL_REFERRER";
	public static final String ACTION_GOOGLE_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

	private final IntentStore intentStore;
	private final ApiManager apiManager;

	public InstallationTracker(Context context, Store store, ApiManager apiManager)
			throws GalnofenException {
		this.intentStore = new IntentStore(store);
		this.apiManager = apiManager;

		if (!checkInstallReferralReceiverRegisteredInManifest(context)) {
			LOGGER.w(InstallReferrerReceiver.class.getCanonicalName()
					+ " is not registered in AndroidManifest.xml.");
		}
	}

	public synchronized void send() {
		// Send the stored install referral intent to Galnofen
		Intent intent = intentStore.getIntent(ACTION_GOOGLE_INSTALL_REFERRER);

		// Both a missing intent and an earlier attempt end up in this branch.
		if (intent == null || !trying.compareAndSet(false, true)) {
			LOGGER.d("No Install Referral Intent");
		} else {
			try {
				Bundle extras = intent.getExtras();
				JSONObject parameters = new JSONObject();

				for (String key : extras.keySet()) {
					String extraStr = null;

					if (extras.containsKey(key)) {
						// getString returns null for extras that are not strings, so those are
						// left out of the parameters.
						extraStr = extras.getString(key);
					}
					if (extraStr != null)
						parameters.put(key, extraStr);
				}

				apiManager
						.execute("setInstallReferrer", parameters);

				// Runs only if execute returns without throwing. On failure the intent stays
				// stored, but trying still blocks a retry from this instance.
				intentStore.deleteIntent(ACTION_GOOGLE_INSTALL_REFERRER);
			} catch (Throwable t) {

				LOGGER.w(t);
			}
		}
	}

	/**
	 * Asks the package manager which receivers handle the Play referrer action and looks for one
	 * in this package whose class is InstallReferrerReceiver.
	 */
	private boolean checkInstallReferralReceiverRegisteredInManifest(Context context) {
		String packageName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(ACTION_GOOGLE_INSTALL_REFERRER);
		// Limiting the intent to this package keeps receivers from other apps out of the query.
		intent.setPackage(packageName);

		List<ResolveInfo> rinfos = packageManager.queryBroadcastReceivers(intent,
				PackageManager.GET_INTENT_FILTERS);
		boolean hasInstallReferralRec = false;
		for (ResolveInfo rinfo : rinfos) {
			ActivityInfo ai = rinfo.activityInfo;
			if (ai.packageName.equals(context.getPackageName())
					&& ai.name.equals(InstallReferrerReceiver.class.getCanonicalName())) {
				hasInstallReferralRec = true;
				break;
			}
		}
		return hasInstallReferralRec;
	}
}

/*
 * Each method reports one stage of a tracked purchase (request, complete, cancel, fail) or of a
 * restore (request, complete, fail); purchase stages carry the TrackIapInfo, and only the failure
 * and restore-end stages carry a string map.
 */
package galnofen.android.appevent.impl;

import java.util.HashMap;

import galnofen.android.Callback;

/**
 * Follows in-app purchases and restores for the plugins that track them.
 */
public interface TrackIapCallback extends Callback {
	void onPurchaseEventRequest(TrackIapInfo trackIapInfo);

	void onPurchaseEventComplete(TrackIapInfo trackIapInfo);

	void onPurchaseEventCancel(TrackIapInfo trackIapInfo);

	void onPurchaseEventFail(TrackIapInfo trackIapInfo, HashMap<String, String> info);

	void onRestoreEventRequest();

	void onRestoreEventComplete(HashMap<String, String> info);

	void onRestoreEventFail(HashMap<String, String> info);
}

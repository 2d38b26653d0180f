package galnofen.android.takeover;

import galnofen.android.Callback;
import galnofen.android.GalnofenException;

/**
 * The course of a takeover request: it starts, then its content loads (the app shows it with
 * TakeoverResponse.showBuiltInView()) and is dismissed, or it fails; then it ends.
 */
public interface TakeoverCallback extends Callback {
	/**
	 * Through TakeoverRequest, the app gets onEndTakeoverRequest once per request, after the first
	 * dismiss or failure; later reports are dropped.
	 */
	void onStartTakeoverRequest(TakeoverEvent takeoverEvent);

	void onLoadTakeover(TakeoverEvent takeoverEvent, TakeoverResponse takeoverResponse);

	void onDismissTakeover(TakeoverEvent takeoverEvent);

	void onFailTakeover(TakeoverEvent takeoverEvent, GalnofenException exception);

	void onEndTakeoverRequest(TakeoverEvent takeoverEvent);
}

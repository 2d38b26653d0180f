package galnofen.android.takeover.impl;

import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.GalnofenException;
import galnofen.android.takeover.TakeoverCallback;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.TakeoverResponse;

/**
 * What a takeover plugin is asked to show: a feature (filled by the plugin's defaults when none
 * is named), its param (placement, tag, offer type), the event and the response. Its callback
 * passes the plugin's reports on to the app's TakeoverCallback and ends the request at the first
 * dismiss or failure; later reports of the same request are dropped.
 */
public class TakeoverRequest {
	private String feature;
	private final String param;
	private final TakeoverEvent takeoverEvent;
	/**
	 * One response per request; the request owns it.
	 */
	private final TakeoverResponse takeoverResponse = new TakeoverResponse();
	private final TakeoverCallback callback;

	/**
	 * @param target the app's callback (may be null: a request only asked about availability)
	 * @param onEnd run once the request has ended (may be null)
	 */
	public TakeoverRequest(String feature, String param, final TakeoverEvent takeoverEvent, final TakeoverCallback target,
			final Runnable onEnd) {
		this.feature = feature;
		this.param = param;
		this.takeoverEvent = takeoverEvent;
		// Shared by every callback method: the first dismiss, fail or end wins.
		final AtomicBoolean ended = new AtomicBoolean(false);
		this.callback = new TakeoverCallback() {
			@Override
			public void onStartTakeoverRequest(TakeoverEvent event) {
				if (target != null) {
					target.onStartTakeoverRequest(event);
				}
			}

			@Override
			public void onLoadTakeover(TakeoverEvent event, TakeoverResponse response) {
				// Loads after the end are dropped, and a load does not end the request.
				if (!ended.get() && target != null) {
					target.onLoadTakeover(event, response);
				}
			}

			@Override
			public void onDismissTakeover(TakeoverEvent event) {
				if (ended.compareAndSet(false, true)) {
					// Set before the app is told, so the app sees Dismissed.
					takeoverResponse.setTakeoverState(TakeoverResponse.State.Dismissed);
					if (target != null) {
						target.onDismissTakeover(event);
					}
					end(event);
				}
			}

			@Override
			public void onFailTakeover(TakeoverEvent event, GalnofenException exception) {
				if (ended.compareAndSet(false, true)) {
					if (target != null) {
						target.onFailTakeover(event, exception);
					}
					end(event);
				}
			}

			@Override
			public void onEndTakeoverRequest(TakeoverEvent event) {
				// An end without dismiss or failure still ends once, without telling the app of
				// either.
				if (ended.compareAndSet(false, true)) {
					end(event);
				}
			}

			// The app hears of the end before onEnd queues the next entry.
			private void end(TakeoverEvent event) {
				if (target != null) {
					target.onEndTakeoverRequest(event);
				}
				if (onEnd != null) {
					onEnd.run();
				}
			}
		};
		// Content no plugin can close (an ad of an outside SDK) ends as dismissed for the app.
		takeoverResponse.setDismissAction(new Runnable() {
			@Override
			public void run() {
				callback.onDismissTakeover(takeoverEvent);
			}
		});
	}

	public String getFeature() {
		return feature;
	}

	/**
	 * TakeoverModule resets it before each candidate's defaults.
	 */
	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getParam() {
		return param;
	}

	public TakeoverCallback getCallback() {
		return callback;
	}

	public TakeoverEvent getTakeoverEvent() {
		return takeoverEvent;
	}

	public TakeoverResponse getTakeoverResponse() {
		return takeoverResponse;
	}
}

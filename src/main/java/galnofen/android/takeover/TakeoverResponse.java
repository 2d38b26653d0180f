package galnofen.android.takeover;

/**
 * Handed to onLoadTakeover: the app calls showBuiltInView() there to let the plugin show its
 * content, and may dismiss() it later. The state follows the takeover (Loaded, Shown, Dismissed).
 */
public class TakeoverResponse {

	/** Crosses the bridge as its ordinal: keep the order. */
	public enum State {
		Loaded, Shown, Dismissed
	}

	/**
	 * Volatile: the app sets it in onLoadTakeover and the plugin may read it on another thread.
	 */
	private volatile boolean showBuiltInView;
	private volatile State takeoverState = State.Loaded;
	private Runnable dismissAction;

	public void showBuiltInView() {
		this.showBuiltInView = true;
	}

	public boolean isShowBuiltInView() {
		return showBuiltInView;
	}

	public State getTakeoverState() {
		return takeoverState;
	}

	public void setTakeoverState(State takeoverState) {
		this.takeoverState = takeoverState;
	}

	/** How the shown content closes (set by the plugin that shows it). */
	public synchronized void setDismissAction(Runnable dismissAction) {
		this.dismissAction = dismissAction;
	}

	/** Closes the shown content, when its plugin can close it; once. */
	public void dismiss() {
		Runnable action;
		synchronized (this) {
			// Later calls stop here, so the dismiss action runs at most once.
			if (takeoverState == State.Dismissed) {
				return;
			}
			takeoverState = State.Dismissed;
			action = dismissAction;
			dismissAction = null;
		}
		// Run outside the lock: the action calls back into the request and the app.
		if (action != null) {
			action.run();
		}
	}
}

package galnofen.android.takeover;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import galnofen.android.GalnofenException;

import org.json.JSONObject;

/**
 * One takeover of an app event: the event's name, the cargo its envars entry gives, whether it is
 * the first and the last takeover of that event, the exceptions met on the way, the activity it
 * shows over, and whether it was completed (a rewarded ad watched to the end).
 */
public class TakeoverEvent {
	private String event;
	/**
	 * Never null: setCargo turns null into an empty object.
	 */
	private JSONObject cargo = new JSONObject();
	/**
	 * Both default to true, so a lone takeover is first and last.
	 */
	private boolean first = true;
	private boolean last = true;
	private ArrayList<GalnofenException> exceptions = new ArrayList<GalnofenException>();
	/**
	 * Weak, so the event does not keep the activity alive; getActivity returns null once it is
	 * collected.
	 */
	private WeakReference<Activity> activity = new WeakReference<Activity>(null);
	private Boolean spinnerEnabled;
	/**
	 * True unless setCompleted(false) is called.
	 */
	private boolean completed = true;

	public TakeoverEvent(String event) {
		this.event = event;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public JSONObject getCargo() {
		return cargo;
	}

	public void setCargo(JSONObject cargo) {
		this.cargo = cargo != null ? cargo : new JSONObject();
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	/**
	 * Copied under the lock, so a caller can iterate while exceptions are added on another thread.
	 */
	public synchronized ArrayList<GalnofenException> getExceptions() {
		return new ArrayList<GalnofenException>(exceptions);
	}

	/**
	 * The list passed in is copied; later changes to it do not reach the event.
	 */
	public synchronized void setExceptions(ArrayList<GalnofenException> exceptions) {
		this.exceptions = exceptions != null ? new ArrayList<GalnofenException>(exceptions) : new ArrayList<GalnofenException>();
	}

	public synchronized void addException(GalnofenException exception) {
		exceptions.add(exception);
	}

	public Activity getActivity() {
		return activity.get();
	}

	public void setActivity(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	/** Whether the app wants a spinner while the takeover loads; null: not said. */
	public void showSpinner(boolean enabled) {
		this.spinnerEnabled = enabled;
	}

	public Boolean getSpinnerEnabled() {
		return spinnerEnabled;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
}

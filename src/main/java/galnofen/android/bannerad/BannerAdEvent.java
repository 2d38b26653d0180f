package galnofen.android.bannerad;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import galnofen.android.impl.ui.Dimension;

import org.json.JSONObject;

/**
 * One banner ad of an app event: the event's name, the cargo and param (placement) of its envars
 * entry, the size asked for (a BannerAdSize, or any Dimension in dp, which wins), the activity,
 * the callback its plugin reports to and the exceptions met.
 */
public class BannerAdEvent {
	private final String event;
	private final String param;
	private final JSONObject cargo;
	private final BannerAdCallback callback;
	/**
	 * The activity is held weakly so a pending ad does not keep a finished activity alive, which
	 * means getActivity may return null.
	 */
	private final WeakReference<Activity> activity;
	private final List<BannerAdException> exceptions = new ArrayList<BannerAdException>();
	/**
	 * This size applies when neither the entry nor the app sets one.
	 */
	private BannerAdSize bannerAdSize = BannerAdSize.Size320x50;
	private Dimension bannerSize;

	public BannerAdEvent(String event, String param, JSONObject cargo, Activity activity, BannerAdCallback callback) {
		this.event = event;
		this.param = param;
		// A missing cargo becomes an empty object, so getCargo never returns null.
		this.cargo = cargo != null ? cargo : new JSONObject();
		this.activity = new WeakReference<Activity>(activity);
		this.callback = callback;
	}

	public String getEvent() {
		return event;
	}

	public String getParam() {
		return param;
	}

	public JSONObject getCargo() {
		return cargo;
	}

	public Activity getActivity() {
		return activity.get();
	}

	public BannerAdCallback getCallback() {
		return callback;
	}

	/**
	 * This returns a copy, so callers can iterate while exceptions are added.
	 */
	public synchronized List<BannerAdException> getExceptions() {
		return new ArrayList<BannerAdException>(exceptions);
	}

	public synchronized void addException(BannerAdException exception) {
		exceptions.add(exception);
	}

	public BannerAdSize getBannerAdSize() {
		return bannerAdSize;
	}

	/** Also drops a Dimension set before. */
	public void setBannerAdSize(BannerAdSize bannerAdSize) {
		this.bannerAdSize = bannerAdSize;
		this.bannerSize = null;
	}

	/**
	 * Unlike setBannerAdSize, this leaves bannerAdSize as is, and the Dimension wins for as long
	 * as it is set.
	 */
	public void setBannerSize(Dimension bannerSize) {
		this.bannerSize = bannerSize;
	}

	/** The Dimension set, else the BannerAdSize's (Size728x90: 728x90). */
	public Dimension getBannerSizeDimension() {
		if (bannerSize != null) {
			return bannerSize;
		}
		// The enum constant's name is the size text, so renaming a constant changes the size.
		return new Dimension(bannerAdSize.name().substring("Size".length()));
	}
}

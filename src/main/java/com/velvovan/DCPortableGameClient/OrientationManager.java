/*
 * Singleton orientation-sensor listener that turns raw device angles into ActivityInfo
 * screen-orientation constants and forwards them to one registered listener. setActivity must be
 * called before the first getInstance, because the constructor takes its Context from that
 * Activity; setOrientationChangeListener both registers the listener and enables sensor events.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationManager extends OrientationEventListener {
	
	// Log Tag
	private static final String	TAG = OrientationManager.class.getName();

	public interface OrientationChangeListener {
		public void onOrientationChanged(int newOrientation);
	}
	
	private static OrientationManager instance;
	
	public static void setActivity(Activity act) {
		activity = new WeakReference<Activity>(act);
	}
	
	public static synchronized OrientationManager getInstance() {
		if (instance == null)
			instance = new OrientationManager();

		return instance;
	}
	
	private OrientationManager() {
		super(activity.get());
	}
	
	@Override
	public void onOrientationChanged(int orientation) {
		// ORIENTATION_UNKNOWN arrives when the device lies close to flat and is ignored.
		if (orientation == ORIENTATION_UNKNOWN)
			return;
		
		if (orientationChangeListener != null) {
			// Every event inside a range reports again, even if unchanged: 270 gives LANDSCAPE,
			// 180 REVERSE_PORTRAIT, 90 REVERSE_LANDSCAPE, 0 PORTRAIT; at the edges 45 and 315 are
			// portrait, 135 reverse landscape, 225 reverse portrait.
			if ((orientation > 225) && (orientation < 315)) {
				orientationChangeListener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else if ((orientation > 135) && (orientation <= 225)) {
				orientationChangeListener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			} else if ((orientation > 45) && (orientation <= 135)) {
				orientationChangeListener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else if ((orientation >= 315) || (orientation <= 45)) {
				orientationChangeListener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
	
	public void setOrientationChangeListener(OrientationChangeListener l) {
		orientationChangeListener = l;
		this.enable();
	}
	
	private static WeakReference<Activity> activity = null;
	private OrientationChangeListener orientationChangeListener; 
}

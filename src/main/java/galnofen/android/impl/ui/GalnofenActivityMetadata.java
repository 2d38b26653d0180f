package galnofen.android.impl.ui;

import android.view.View;

import java.lang.ref.WeakReference;

import galnofen.android.impl.callback.CallbackCenter;

/**
 * What GalnofenActivity shows: the content view, its style, and the callback center through
 * which it reports (on its own channel, the activity id).
 */
public class GalnofenActivityMetadata {
	private final GalnofenViewStyle galnofenViewStyle;
	/**
	 * Held weakly, so this metadata does not keep the callback center alive; get() returns null
	 * once it has been collected.
	 */
	private final WeakReference<CallbackCenter> callbackCenterRef;
	private final View contentView;

	public GalnofenActivityMetadata(GalnofenViewStyle galnofenViewStyle, CallbackCenter callbackCenter, View contentView) {
		this.galnofenViewStyle = galnofenViewStyle;
		this.callbackCenterRef = new WeakReference<CallbackCenter>(callbackCenter);
		this.contentView = contentView;
	}

	public GalnofenViewStyle getGalnofenViewStyle() {
		return galnofenViewStyle;
	}

	public WeakReference<CallbackCenter> getCallbackCenterRef() {
		return callbackCenterRef;
	}

	public View getContentView() {
		return contentView;
	}
}

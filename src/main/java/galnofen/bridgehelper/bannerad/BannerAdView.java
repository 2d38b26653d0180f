/*
 * Wraps an ad view in a RelativeLayout that is attached to the Activity's content view and placed
 * by its left and top margins. The constructor only stores the view and wrap-content params.
 * show() attaches the views on the UI thread, setPosition() changes the margins that show() passes
 * to addView, and remove() detaches both views.
 */
package galnofen.bridgehelper.bannerad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.ThreadHelper;

public class BannerAdView extends RelativeLayout {
	
	private View m_AdView;
	private LayoutParams m_LayoutParams;

	public BannerAdView(View adView) {
		super(adView.getContext());
		m_AdView = adView;
		m_LayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_LayoutParams.leftMargin = 0;
		m_LayoutParams.topMargin = 0;
	}
	
	public void show() {
		ThreadHelper.runOnUiThreadASync(new Runnable() {
			@Override
			public void run() {
				try {
					// Both views are detached from any earlier parent first, because addView
					// throws if a child already has one; this also lets show() run again after an
					// earlier show().
					removeFromParent(BannerAdView.this);
					removeFromParent(m_AdView);
					BannerAdView.this.addView(m_AdView, m_LayoutParams);
					
					ViewGroup parent = (ViewGroup)Bridge.getActivity().findViewById(android.R.id.content);
					if (parent != null) {
						parent.addView(BannerAdView.this);
						
						// A spec of zero is MeasureSpec.UNSPECIFIED, so the wrapper is measured at
						// its natural size; the bridge's width and height getters read these
						// measured values.
						BannerAdView.this.measure(0, 0);
						
						Log.v("GALNOFEN_BRIDGE_JAVA", "Showing BannerAdView - width: " + BannerAdView.this.getWidth() + " height: " + BannerAdView.this.getHeight());
					}
					else
					{
						Log.e("GALNOFEN_BRIDGE_JAVA", "Failed to show BannerAdView. Could not find Activity's ContentView");
					}
				} catch (Exception e) {
					Log.e("GALNOFEN_BRIDGE_JAVA", "Failed to show BannerAdView");
					e.printStackTrace();
				}
			}
		});
	}
	
	public void remove() {
		Log.v("GALNOFEN_BRIDGE_JAVA", "Removing ad view");
		ThreadHelper.runOnUiThreadASync(new Runnable() {
			@Override
			public void run() {
				removeFromParent(BannerAdView.this);
				removeFromParent(m_AdView);
			}
		});
	}
	
	public void setPosition(int x, int y) {
		m_LayoutParams.leftMargin = x;
		m_LayoutParams.topMargin = y;
	}
	
	public View getAdView() {
		return m_AdView;
	}
	
	/**
	 * A view with no parent is left as it is, and any exception here, such as a parent that is not
	 * a ViewGroup, is swallowed.
	 */
	private static void removeFromParent(View v) {
		try {
			ViewGroup oldParent = (ViewGroup)v.getParent();
			if (oldParent != null) {
				oldParent.removeView(v);
			}
		} catch (Exception e) {}
	}
	
}

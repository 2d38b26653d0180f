/*
 * Static entry points that resolve a BannerAdView from its object ID and forward each operation to
 * it on the UI thread. show, remove and setPosition post their work and return at once. getWidth
 * and getHeight block until the UI thread returns the measured size.
 */
package galnofen.bridgehelper.bannerad;

import java.util.concurrent.Callable;

import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.ThreadHelper;

public class BannerAdViewBridge {
	public static void show(long objectID) {
		final BannerAdView calleeObj = (BannerAdView)ObjectManager.getObject(objectID);
		assert(calleeObj != null);
		// BannerAdView.show() posts to the UI thread again, so the view is attached on a later
		// pass and not inside this runnable.
		ThreadHelper.runOnUiThreadASync(new Runnable() {
			@Override
			public void run() {
				calleeObj.show();
			}
		});
	}
	
	public static void remove(long objectID) {
		final BannerAdView calleeObj = (BannerAdView)ObjectManager.getObject(objectID);
		assert(calleeObj != null);
		ThreadHelper.runOnUiThreadASync(new Runnable() {
			@Override
			public void run() {
				calleeObj.remove();
			}
		});
	}
	
	public static void setPosition(long objectID, final int x, final int y) {
		final BannerAdView calleeObj = (BannerAdView)ObjectManager.getObject(objectID);
		assert(calleeObj != null);
		ThreadHelper.runOnUiThreadASync(new Runnable() {
			@Override
			public void run() {
				calleeObj.setPosition(x, y);
			}
		});
	}
	
	public static int getWidth(long objectID) {
		final BannerAdView calleeObj = (BannerAdView)ObjectManager.getObject(objectID);
		assert(calleeObj != null);
		// The result comes from the last measure pass, which show() performs; a view that has
		// never been shown reports zero.
		return ThreadHelper.runOnUiThreadSync(new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				return calleeObj.getMeasuredWidth();
			}
		});
	}
	
	public static int getHeight(long objectID) {
		final BannerAdView calleeObj = (BannerAdView)ObjectManager.getObject(objectID);
		assert(calleeObj != null);
		return ThreadHelper.runOnUiThreadSync(new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				return calleeObj.getMeasuredHeight();
			}
		});
	}	
}

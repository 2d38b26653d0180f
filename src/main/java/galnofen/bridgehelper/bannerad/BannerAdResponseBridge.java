/*
 * Looks up a BannerAdResponse by object ID, wraps its ad view in a BannerAdView on the UI thread
 * and returns that wrapper serialized as a string. Any exception is logged and yields an empty
 * string.
 */
package galnofen.bridgehelper.bannerad;

import android.view.View;

import java.util.concurrent.Callable;

import galnofen.android.bannerad.BannerAdResponse;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import galnofen.bridgehelper.ThreadHelper;

public class BannerAdResponseBridge {
	public static String getBannerAdView(long objectID) {
		try {
			final BannerAdResponse calleeObj = (BannerAdResponse)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			// This call is synchronous, so the wrapper exists before it is serialized. A null ad
			// view gives a null wrapper, which is passed to the serializer as is.
			BannerAdView bannerAdView = ThreadHelper.runOnUiThreadSync(new Callable<BannerAdView>() {
				@Override
				public BannerAdView call() throws Exception {
					View view = calleeObj.getBannerAdView();
					return (view != null ? new BannerAdView(view) : null);
				}
			});
			
			return SerializationHelper.serialize(bannerAdView, String.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
		return "";
	}
}

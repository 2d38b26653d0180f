package galnofen.android.bannerad;

import android.view.View;

/**
 * A loaded banner ad: the view the app places.
 */
public class BannerAdResponse {
	private View bannerAdView;

	public View getBannerAdView() {
		return bannerAdView;
	}

	/**
	 * The view stays null until it is set.
	 */
	public void setBannerAdView(View bannerAdView) {
		this.bannerAdView = bannerAdView;
	}
}

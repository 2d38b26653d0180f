/*
 * Robolectric tests of the ad jobs driven through the string-handle bridge a Unity game would use.
 * Each test starts the SDK, usually with an adult age rating, and builds a Host that registers as
 * the Unity proxy for takeovers and banners. It then reports app events and waits for and compares
 * the ordered calls the Host recorded. The fill switches on the ad libraries decide whether a
 * request loads or fails, and release() turns them off again after each test. Tests that need a
 * backend start one on a free port and stop it in a finally block.
 */
package galnofen.android;

import static galnofen.android.StoreHost.id;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.heyzap.sdk.ads.HeyzapAds;
import com.tapjoy.Tapjoy;
import com.velvovan.DCPortableGameClient.BANNER_POSITION;
import com.velvovan.DCPortableGameClient.DCBannerAdContainer;
import com.velvovan.DCPortableGameClient.DCPortableGameClient;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import galnofen.android.bannerad.BannerAdSize;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.plugins.WebviewPlugin;
import galnofen.bridge.appevent.AppEventsBridge;
import galnofen.bridge.appevent.ReportAppEventCommandBridge;
import galnofen.bridge.bannerad.BannerAdCallbackProxy;
import galnofen.bridge.bannerad.BannerAdEventBridge;
import galnofen.bridge.impl.ui.DimensionBridge;
import galnofen.bridge.takeover.TakeoverAvailabilityBridge;
import galnofen.bridge.takeover.TakeoverCallbackProxy;
import galnofen.bridge.takeover.TakeoverEventBridge;
import galnofen.bridge.takeover.TakeoverResponseBridge;
import galnofen.bridge.takeover.TakeoversBridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.bannerad.BannerAdResponseBridge;
import galnofen.bridgehelper.bannerad.BannerAdView;
import galnofen.bridgehelper.bannerad.BannerAdViewBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ads' jobs from the game's start: takeovers and banner ads that app events start (ties in
 * the bundled envars), shown by a Unity host through the bridge; credits of rewarded ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
	/**
	 * Class names under which the Host registers with CallbackManager; the constructor and
	 * release() must use the same strings so each retain is matched by a release.
	 */
	private static final String TAKEOVER_PROXY = "galnofen.bridge.takeover.TakeoverCallbackProxy";
	private static final String BANNER_PROXY = "galnofen.bridge.bannerad.BannerAdCallbackProxy";

	/** The Unity host: records the callbacks; shows takeovers and banners as they load. */
	static class Host implements TakeoverCallbackProxy.UnityProxy, BannerAdCallbackProxy.UnityProxy {
		/**
		 * Copy-on-write because callbacks may arrive off the test thread while await polls the
		 * list and the test reads it.
		 */
		final List<String> calls = new CopyOnWriteArrayList<String>();
		/**
		 * Handle of the last loaded takeover response, kept so a test can dismiss that takeover
		 * through the bridge.
		 */
		long response;
		/**
		 * Handle of the last loaded banner's view, later resolved with ObjectManager.getObject.
		 */
		long bannerView;
		/**
		 * When false, a loaded takeover is left unshown.
		 */
		boolean show = true;

		/**
		 * Must be built after the SDK has started, since each test registers a new Host only after
		 * Sdk.start.
		 */
		Host() {
			CallbackManager.addUnityProxy(TAKEOVER_PROXY, this);
			CallbackManager.retainCallback(TAKEOVER_PROXY);
			CallbackManager.addUnityProxy(BANNER_PROXY, this);
			CallbackManager.retainCallback(BANNER_PROXY);
		}

		/**
		 * Waits until the exact call string has been recorded; later calls may still arrive, so
		 * tests that compare the whole list wait for the last expected entry.
		 */
		void await(final String call) throws Exception {
			Sdk.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return calls.contains(call);
				}
			});
		}

		@Override
		public void onStartTakeoverRequest(int type, int id, String event) {
			// Resolves the event name through the bridge, so the entry reads e.g. "start
			// levelComplete".
			calls.add("start " + TakeoverEventBridge.getEvent___String(id(event)));
		}

		@Override
		public void onLoadTakeover(int type, int id, String event, String takeoverResponse) {
			calls.add("load");
			response = id(takeoverResponse);
			if (show) {
				// Showing here, inside the load callback, is what lets the request go on to
				// "dismiss" instead of failing.
				TakeoverResponseBridge.showBuiltInView___void(response);
			}
		}

		@Override
		public void onDismissTakeover(int type, int id, String event) {
			calls.add("dismiss");
		}

		@Override
		public void onFailTakeover(int type, int id, String event, String exception) {
			calls.add("fail");
		}

		@Override
		public void onEndTakeoverRequest(int type, int id, String event) {
			calls.add("end");
		}

		@Override
		public void onInitBannerAd(int type, int id, String event) {
			calls.add("init " + BannerAdEventBridge.getEvent___String(id(event)));
			// Picks 728x90 for every banner; that choice is why onLoadBannerAd records "banner
			// 90".
			BannerAdEventBridge.setBannerAdSize___void_BannerAdSize(id(event), BannerAdSize.Size728x90.ordinal());
		}

		@Override
		public void onLoadBannerAd(int type, int id, String event, String bannerAdResponse) {
			// Records the height of the size chosen in onInitBannerAd, e.g. 728x90 gives "banner
			// 90".
			calls.add("banner " + DimensionBridge.getHeight___int(id(BannerAdEventBridge.getBannerSizeDimension___Dimension(id(event)))));
			bannerView = id(BannerAdResponseBridge.getBannerAdView(id(bannerAdResponse)));
			// Places the view 10 px from the left and 20 px from the top; bannerAdOfAnAppEvent
			// checks these as layout margins.
			BannerAdViewBridge.setPosition(bannerView, 10, 20);
			BannerAdViewBridge.show(bannerView);
		}

		@Override
		public void onDismissBannerAd(int type, int id, String event) {
			calls.add("bannerDismiss");
		}

		@Override
		public void onFailBannerAd(int type, int id, String event, String exception) {
			calls.add("bannerFail");
		}
	}

	@After
	public void release() {
		// Balances the retainCallback calls in the Host constructor; the fills are reset so the
		// next test starts with no ad available.
		CallbackManager.releaseCallback(TAKEOVER_PROXY);
		CallbackManager.releaseCallback(BANNER_PROXY);
		AdSettings.setFill(false);
		HeyzapAds.setFill(false);
		Tapjoy.setFill(false);
	}

	/** The game reports an app event through the bridge. */
	private static void report(String event) {
		// Builds the report command through the bridge and executes it by its handle, the same
		// path the game's own code takes.
		ReportAppEventCommandBridge.execute___Void(id(AppEventsBridge.report___ReportAppEventCommand_String(event)));
	}

	/** Adults get every ad network, not only the child-safe ones. */
	private static Activity startAsAdult() throws Exception {
		// Set before Sdk.start so the boot already sees the adult rating.
		Sdk.setMetadata("galnofen.AgeRating", "Adult");
		return Sdk.start().get();
	}

	@Test
	public void takeoverOfAnAppEvent() throws Exception {
		startAsAdult();
		Host host = new Host();
		String availability = TakeoversBridge.checkAvailability___TakeoverAvailability_String("levelComplete");
		// The bundled setup gives "levelComplete" one takeover, but the count is not precise
		// before any network has fetched an ad; an event with no takeover counts 0.
		assertEquals(1, TakeoverAvailabilityBridge.getAvailableCount___int(id(availability)));
		assertFalse(TakeoverAvailabilityBridge.isPrecise___boolean(id(availability)));
		assertEquals(0, TakeoverAvailabilityBridge.getAvailableCount___int(
				id(TakeoversBridge.checkAvailability___TakeoverAvailability_String("noTakeover"))));

		// With fill on, the takeover loads, is shown by the Host and is then dismissed; with fill
		// off the same event records only "fail".
		AdSettings.setFill(true);
		report("levelComplete");
		host.await("end");
		assertEquals("[start levelComplete, load, dismiss, end]", host.calls.toString());

		host.calls.clear();
		AdSettings.setFill(false);
		report("levelComplete");
		host.await("end");
		assertEquals("[start levelComplete, fail, end]", host.calls.toString());
	}

	/** The takeover's screen, once the host showed it. */
	private static ActivityController<GalnofenActivity> screen(Host host) throws Exception {
		// The Host shows the takeover while handling "load", which starts the SDK's activity; the
		// intent is taken from the shadow application and the activity is driven through its
		// lifecycle with setup().
		host.await("load");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GalnofenActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GalnofenActivity.class, intent).setup();
	}

	@Test
	public void webViewTakeoversInTheSdkScreen() throws Exception {
		BackendServer server = BackendServer.start(0);
		try {
			// Featured content must be on the server before the SDK starts, since "openStore"
			// shows it.
			server.ads().putFeatured(null, "<html>Today's deals</html>");
			Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
			startAsAdult();
			Host host = new Host();

			report("openStore");
			GalnofenActivity featured = screen(host).get();
			// Layout nesting: the content view holds a padded frame for the dimmed surround, which
			// holds a frame padded by the border width, which holds the WebView.
			FrameLayout frame = (FrameLayout) ((ViewGroup) featured.findViewById(android.R.id.content)).getChildAt(0);
			FrameLayout bordered = (FrameLayout) frame.getChildAt(0);
			WebView page = (WebView) bordered.getChildAt(0);
			int width = featured.getResources().getDisplayMetrics().widthPixels;
			// 80% dimming leaves 20% of the width split over two sides, e.g. a 480 px wide display
			// gives 480 * 0.2 / 2 = 48 px.
			assertEquals((int) (width * 0.2 / 2), frame.getPaddingLeft()); // dim 80%
			assertEquals(6, bordered.getPaddingLeft()); // border width
			assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Today's deals"));
			// The page's JavaScript interface lets the page restyle and dismiss its own screen.
			WebviewPlugin.PageInterface js = (WebviewPlugin.PageInterface) shadowOf(page).getJavascriptInterface(WebviewPlugin.JS_INTERFACE);
			js.invoke("setStyle", "{\"borderWidth\": 10}");
			// The style change is applied on the main looper, so it must run before the new
			// padding is read.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(10, bordered.getPaddingLeft());
			// Dismissing from the page finishes the activity and ends the takeover request.
			js.invoke("dismiss", "{}");
			host.await("end");
			assertTrue(featured.isFinishing());
			assertEquals("[start openStore, load, dismiss, end]", host.calls.toString());

			host.calls.clear();
			report("openOffers");
			GalnofenActivity aarki = screen(host).get();
			page = (WebView) ((ViewGroup) ((ViewGroup) ((ViewGroup) aarki.findViewById(android.R.id.content))
					.getChildAt(0)).getChildAt(0)).getChildAt(0);
			// The install id must appear as the user_id parameter of the loaded offer URL.
			String installId = GalnofenInternal.getInstance().getGalnofenContext().getDeviceIdentifiers().getInstallId().getId();
			assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().matches(
					"https://ar\\.aarki\\.net/garden\\?src=AARKI_APP_ID&device_id=.*&user_id=" + installId + ".*&offer_type=video"));
			// Here the host dismisses the takeover itself, using the response handle stored in
			// onLoadTakeover.
			TakeoverResponseBridge.dismiss___void(host.response);
			host.await("end");
			assertTrue(aarki.isFinishing());
			assertEquals("[start openOffers, load, dismiss, end]", host.calls.toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void bannerAdOfAnAppEvent() throws Exception {
		Activity game = startAsAdult();
		Host host = new Host();
		AdSettings.setFill(true);
		report("mainMenu");
		// Waits for the height derived from the 728x90 size set in onInitBannerAd.
		host.await("banner 90");
		// Runs the work queued on the main looper, so the banner is attached before its parent is
		// checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		BannerAdView banner = ObjectManager.getObject(host.bannerView);
		// The banner goes into the game activity's content view, with the position set in
		// onLoadBannerAd as margins.
		assertSame(game.findViewById(android.R.id.content), banner.getParent());
		RelativeLayout.LayoutParams position = (RelativeLayout.LayoutParams) banner.getAdView().getLayoutParams();
		assertEquals(10, position.leftMargin);
		assertEquals(20, position.topMargin);
		assertEquals("[init mainMenu, banner 90]", host.calls.toString());

		// the game places the same view in its own layout
		View adView = banner.getAdView();
		// The game's own banner container takes the same view and moves it into its main layout,
		// aligned to the bottom.
		DCBannerAdContainer.setBannerAdView(adView, BannerAdSize.Size728x90);
		DCBannerAdContainer.showBannerAdView(BANNER_POSITION.BOTTOM, false);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertSame(DCPortableGameClient.getMainLayout(), adView.getParent());
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		host.calls.clear();
		// With fill off, the banner still gets its "init" call and then fails, with no "banner"
		// entry.
		AdSettings.setFill(false);
		report("mainMenu");
		host.await("bannerFail");
		assertEquals("[init mainMenu, bannerFail]", host.calls.toString());
	}

	@Test
	public void rewardedAdAndOfferwallCreditsReachTheBackend() throws Exception {
		BackendServer server = BackendServer.start(0);
		try {
			Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
			startAsAdult();
			Host host = new Host();
			HeyzapAds.setFill(true);
			// the first request starts Heyzap, which fetches its ads: nothing to show yet
			report("bonusVideo");
			host.await("end");
			assertEquals("[start bonusVideo, load, fail, end]", host.calls.toString());
			String availability = TakeoversBridge.checkAvailability___TakeoverAvailability_String("bonusVideo");
			assertEquals(1, TakeoverAvailabilityBridge.getAvailableCount___int(id(availability)));
			assertTrue(TakeoverAvailabilityBridge.isPrecise___boolean(id(availability)));

			host.calls.clear();
			report("bonusVideo");
			host.await("end");
			assertEquals("[start bonusVideo, load, dismiss, end]", host.calls.toString());
			final String installId = GalnofenInternal.getInstance().getGalnofenContext().getDeviceIdentifiers().getInstallId().getId();
			// The credit reaches the backend after the request ends, so the test polls the server
			// until exactly one is stored.
			Sdk.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return server.ads().getCredits(installId).size() == 1;
				}
			});
			JSONObject credit = server.ads().getCredits(installId).get(0);
			// The credit names the plugin, the feature and a quantity of 5 for the rewarded video.
			assertEquals("heyzap rewardedVideo 5", credit.getString("plugin") + " " + credit.getString("feature") + " " + credit.getInt("qty"));

			// an offer completed in Tapjoy's offer wall: its currency is spent for credits once the wall closes
			host.calls.clear();
			Tapjoy.setFill(true);
			// The 30 units earned beforehand are turned into a credit of 30 once the offer wall is
			// dismissed, as the second stored credit.
			Tapjoy.earnCurrency(30);
			report("freeCoins");
			host.await("end");
			assertEquals("[start freeCoins, load, dismiss, end]", host.calls.toString());
			Sdk.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return server.ads().getCredits(installId).size() == 2;
				}
			});
			credit = server.ads().getCredits(installId).get(1);
			assertEquals("tapjoy offerwall 30", credit.getString("plugin") + " " + credit.getString("feature") + " " + credit.getInt("qty"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void analyticsGetEventsAndPurchasesUnlessOptedOut() throws Exception {
		// StoreHost boots the SDK here instead of Host, so the adult rating is set before
		// store.start.
		Sdk.setMetadata("galnofen.AgeRating", "Adult");
		StoreHost store = new StoreHost();
		store.start();
		assertTrue(GoogleAnalytics.sentHits.toString().contains("&sc=start")); // the boot's new session
		// The logs are cleared after the boot, so the indices below count only the event and the
		// purchase.
		FlurryAgent.loggedEvents.clear();
		FlurryAgent.loggedPayments.clear();
		GoogleAnalytics.sentHits.clear();
		ReportAppEventCommandBridge.execute___Void(id(ReportAppEventCommandBridge.addParameter___ReportAppEventCommand_String_String(
				id(AppEventsBridge.report___ReportAppEventCommand_String("levelComplete")), "level", "3")));
		assertEquals("[[levelComplete, {level=3}, false]]", FlurryAgent.loggedEvents.toString());
		// The Google Analytics hit carries the event name as the category and the "level"
		// parameter as custom dimension 1.
		assertEquals("event levelComplete 3", GoogleAnalytics.sentHits.get(0).get("&t") + " "
				+ GoogleAnalytics.sentHits.get(0).get("&ec") + " " + GoogleAnalytics.sentHits.get(0).get("&cd1"));

		// a purchase through Google Play
		List<Object[]> outcomes = StoreHost.purchaseOutcomes();
		store.billing.payNextPurchase();
		StoreHost.goods("gems100").get(0).purchase(store.game.get()).execute();
		store.answerPurchaseScreen();
		// The purchase completes asynchronously; this waits for its outcome before reading the
		// server's transaction.
		Sdk.await(() -> !outcomes.isEmpty());
		// The transaction id is read from the backend, so both analytics libraries must report the
		// server's id.
		String txId = store.server.iap().getTransactions(store.installId()).get(0).getString("txId");
		assertEquals("[[100 Gems, gems_100, 1, 0.89, EUR, " + txId + ", null]]", FlurryAgent.loggedPayments.toString());
		// The purchase yields a transaction hit followed by an item hit, so the Google Analytics
		// hits are event, transaction and item, in that order.
		assertEquals("transaction " + txId + " 0.89 EUR, item gems_100", GoogleAnalytics.sentHits.get(1).get("&t") + " "
				+ GoogleAnalytics.sentHits.get(1).get("&ti") + " " + GoogleAnalytics.sentHits.get(1).get("&tr") + " "
				+ GoogleAnalytics.sentHits.get(1).get("&cu") + ", " + GoogleAnalytics.sentHits.get(2).get("&t") + " "
				+ GoogleAnalytics.sentHits.get(2).get("&ic"));

		// the user's privacy choices
		assertTrue(FlurryAgent.reportLocation);
		PrivacyPreferences.setOptOutLocationTracking(true);
		// Opting out of location tracking turns Flurry's location reporting off at once.
		assertFalse(FlurryAgent.reportLocation);
		PrivacyPreferences.setLimitDataUsage(true);
		report("levelComplete");
		// After limiting data usage, the further event adds no Google Analytics hit; the count
		// stays at the three above.
		assertEquals(3, GoogleAnalytics.sentHits.size());
		assertEquals(2, FlurryAgent.loggedEvents.size());
		store.server.stop();
	}
}

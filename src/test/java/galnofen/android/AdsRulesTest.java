/*
 * Tests of the rules the ad jobs rest on, using the Java callback API instead of the bridge. One
 * test checks how Dimension parses sizes and how DimensionComparator picks a banner size. The
 * others register a Recorder, report an event and wait for a set number of request ends, since one
 * event can run several takeover requests in turn. noFill turns the ad fill off after each test.
 */
package galnofen.android;

import static org.junit.Assert.*;

import com.facebook.ads.AdSettings;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import galnofen.android.appevent.AppEvents;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.ui.Dimension;
import galnofen.android.impl.ui.DimensionComparator;
import galnofen.android.takeover.TakeoverCallback;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.TakeoverResponse;
import galnofen.android.takeover.Takeovers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the ad jobs rest on: sizes, and how takeover requests fail and follow each other. */
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {

	/** Records each call as "name event[ first/last][ exception class]"; shows when told to. */
	static class Recorder implements TakeoverCallback {
		/**
		 * Copy-on-write because callbacks and the polling in report may run on different threads.
		 */
		final List<String> calls = new CopyOnWriteArrayList<String>();
		boolean show;

		@Override
		public void onStartTakeoverRequest(TakeoverEvent e) {
			calls.add("start " + e.getEvent() + (e.isFirst() ? " first" : "") + (e.isLast() ? " last" : ""));
		}

		@Override
		public void onLoadTakeover(TakeoverEvent e, TakeoverResponse response) {
			calls.add("load");
			if (show) {
				response.showBuiltInView();
			}
		}

		@Override
		public void onDismissTakeover(TakeoverEvent e) {
			calls.add("dismiss");
		}

		@Override
		public void onFailTakeover(TakeoverEvent e, GalnofenException exception) {
			calls.add("fail " + exception.getClass().getSimpleName());
		}

		@Override
		public void onEndTakeoverRequest(TakeoverEvent e) {
			calls.add("end");
		}

		/**
		 * Waits until exactly `ends` requests have ended, since an event with several takeovers
		 * runs one request after another, e.g. "win" below ends three times.
		 */
		void report(String event, final int ends) throws Exception {
			AppEvents.report(event, null).execute();
			Sdk.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					int n = 0;
					for (String call : calls) {
						n += call.equals("end") ? 1 : 0;
					}
					return n == ends;
				}
			});
		}
	}

	@After
	public void noFill() {
		AdSettings.setFill(false);
	}

	@Test
	public void dimensionsParseAndFit() {
		assertEquals(new Dimension(320, 50), new Dimension("320x50"));
		// A percentage scales both sides of the given bounds, 80% of 1000x500 giving 800x400,
		// while an explicit size such as 600x400 is kept as written.
		assertEquals(new Dimension(800, 400), new Dimension("80%", 1000, 500));
		assertEquals(new Dimension(600, 400), new Dimension("600x400", 1000, 500));
		// The aspect ratio is width over height: 320 / 50 = 6.4.
		assertEquals(6.4, new Dimension("320x50").getAspectRatio(), 0.001);
		try {
			new Dimension("320");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		DimensionComparator sizes = new DimensionComparator(Arrays.asList(new Dimension(300, 250), new Dimension(728, 90),
				new Dimension(468, 60), new Dimension(320, 50)));
		// In 320x480, 728x90 and 468x60 are too wide, and 300x250 beats 320x50 by area; in 768x90
		// only 728x90 and the two smaller sizes fit, and 728x90 is the widest.
		assertEquals(new Dimension(300, 250), sizes.getBestFitDimension(320, 480)); // the largest that fits
		assertEquals(new Dimension(728, 90), sizes.getBestFitDimension(768, 90));
		assertEquals(new Dimension(320, 50), sizes.getBestFitDimension(100, 20)); // none fits: the smallest
	}

	@Test
	public void takeoverFailuresEndTheRequest() throws Exception {
		// No age rating is set, so only child-safe networks take part and the request fails with a
		// plain TakeoverException.
		Sdk.start(); // a child: only child-safe ad networks
		Recorder recorder = new Recorder();
		Callbacks.add(recorder);
		recorder.report("levelComplete", 1);
		assertEquals("[start levelComplete first last, fail TakeoverException, end]", recorder.calls.toString());
		assertEquals(0, Takeovers.checkAvailability("levelComplete").getAvailableCount());

		GalnofenClient.setAgeRating(AgeRating.Adult);
		AdSettings.setFill(true);
		recorder.calls.clear();
		// The Recorder's show flag is false by default, so the loaded takeover ends with
		// TakeoverShowNotCalledException.
		recorder.report("levelComplete", 1); // loaded, but the app did not show it
		assertEquals("[start levelComplete first last, load, fail TakeoverShowNotCalledException, end]", recorder.calls.toString());
	}

	@Test
	public void takeoversOfOneEventFollowEachOther() throws Exception {
		BackendServer server = BackendServer.start(0); // no featured content
		try {
			Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
			Sdk.setMetadata("galnofen.AgeRating", "Adult");
			Sdk.start();
			// Gives "win" three takeovers: two featured ones, which fail because the server has no
			// featured content, then one from the Facebook audience network, which loads with fill
			// on.
			GalnofenInternal.getInstance().getGalnofenServices().getEnvars().update(new JSONObject(
					"{'takeovers': {'win': [{'plugin': 'featured'}, {'plugin': 'featured', 'feature': 'video'},"
							+ " {'plugin': 'fbaudiencenetwork', 'param': 'p'}]}}"));
			Recorder recorder = new Recorder();
			recorder.show = true;
			Callbacks.add(recorder);
			AdSettings.setFill(true);
			recorder.report("win", 3);
			assertEquals("[start win first, fail TakeoverException, end, start win, fail TakeoverException, end,"
					+ " start win last, load, dismiss, end]", recorder.calls.toString());
		} finally {
			server.stop();
		}
	}
}

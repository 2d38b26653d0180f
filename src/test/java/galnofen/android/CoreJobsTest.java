package galnofen.android;

import static org.junit.Assert.*;

import galnofen.bridge.GalnofenClientBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

	@Test
	public void bootReadyAndAgeRating() throws Exception {
		Sdk.restart();
		assertFalse(GalnofenClient.isReady());
		Sdk.boot();
		assertTrue(GalnofenClient.isReady());
		assertTrue(GalnofenClientBridge.isReady___boolean());
		// the app's settings say Mixed: it starts as Child and only Child moves to Adult
		assertEquals(AgeRating.Child, GalnofenClient.getAgeRating());
		GalnofenClientBridge.setAgeRating___void_AgeRating(AgeRating.Mixed.ordinal());
		assertEquals(AgeRating.Child.ordinal(), GalnofenClientBridge.getAgeRating___AgeRating());
		GalnofenClient.setAgeRating(AgeRating.Adult);
		assertEquals(AgeRating.Adult.ordinal(), GalnofenClientBridge.getAgeRating___AgeRating());
	}
}

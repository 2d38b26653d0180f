package galnofen.android;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.coupon.CouponInfo;
import galnofen.android.coupon.CouponNotFoundException;
import galnofen.android.coupon.Coupons;
import galnofen.android.coupon.FindCouponCallback;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.bridge.tinyid.CreateTinyIdCallbackProxy;
import galnofen.bridge.tinyid.CreateTinyIdCommandBridge;
import galnofen.bridge.tinyid.FindTinyIdCallbackProxy;
import galnofen.bridge.tinyid.FindTinyIdCommandBridge;
import galnofen.bridge.tinyid.TinyIdsBridge;
import galnofen.bridge.virtualitem.FindVirtualItemsCallbackProxy;
import galnofen.bridge.virtualitem.FindVirtualItemsCommandBridge;
import galnofen.bridge.virtualitem.VirtualItemBridge;
import galnofen.bridge.virtualitem.VirtualItemsBridge;
import galnofen.bridgehelper.CallbackManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's jobs (issue 5), from the game's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
	private StoreHost host;

	@Before
	public void bind() throws Exception {
		host = new StoreHost();
	}

	@After
	public void stop() {
		host.server.stop();
	}

	@Test
	public void findVirtualItemsThroughTheBridge() throws Exception {
		host.start();
		final List<String> answers = new ArrayList<String>();
		CallbackManager.addUnityProxy("galnofen.bridge.virtualitem.FindVirtualItemsCallbackProxy",
				(FindVirtualItemsCallbackProxy.UnityProxy) (type, id, items, context, e) -> answers.add(id + "|" + items + "|" + e));
		long command = StoreHost.id(VirtualItemsBridge.find___FindVirtualItemsCommand());
		FindVirtualItemsCommandBridge.setVirtualItemIds___FindVirtualItemsCommand_String(command, "{\"value0\":[\"gems\",\"noads\",\"vip\",\"unknown\"]}");
		FindVirtualItemsCommandBridge.setVirtualItemTypes___FindVirtualItemsCommand_VirtualItemType(command, "{\"value0\":[0,2]}");
		FindVirtualItemsCommandBridge.setCallback___FindVirtualItemsCommand_FindVirtualItemsCallback(command, 7);
		FindVirtualItemsCommandBridge.execute___Void(command);

		assertEquals(1, answers.size());
		String[] answer = answers.get(0).split("\\|");
		assertEquals("7", answer[0]);
		assertEquals("null", answer[2]);
		List<String> found = new ArrayList<String>();
		for (long item : StoreHost.ids(answer[1])) {
			found.add(VirtualItemBridge.getVirtualItemId___String(item) + ":" + VirtualItemBridge.getType___VirtualItemType(item)
					+ ":" + VirtualItemBridge.getName___String(item));
		}
		assertEquals("[gems:0:Gems, vip:2:VIP]", found.toString());
	}

	@Test
	public void findCouponAndItsError() throws Exception {
		host.server.coupons().addCoupon(new JSONObject().put("code", "WELCOME").put("name", "Welcome gift")
				.put("virtualItems", new JSONArray().put(new JSONObject().put("productId", "gems").put("qty", 50))));
		host.start();
		final List<Object[]> found = new ArrayList<Object[]>();
		Callbacks.add(new FindCouponCallback() {
			@Override
			public void onFindCoupon(String code, CouponInfo coupon, CallbackContext context, GalnofenException e) {
				found.add(new Object[] { code, coupon, e });
			}
		});
		Coupons.find("WELCOME").execute();
		Sdk.await(() -> found.size() == 1);
		Coupons.find("NOPE").execute();
		Sdk.await(() -> found.size() == 2);

		CouponInfo coupon = (CouponInfo) found.get(0)[1];
		assertEquals("Welcome gift", coupon.getName());
		VirtualItemAndQuantity item = coupon.getVirtualItemBundle().getVirtualItemAndQuantities().get(0);
		assertEquals("gems x50", item.getVirtualItem().getVirtualItemId() + " x" + item.getQuantity());
		assertEquals("NOPE", found.get(1)[0]);
		assertNull(found.get(1)[1]);
		assertTrue(found.get(1)[2] instanceof CouponNotFoundException);
	}

	@Test
	public void tinyIdsCreatedAndFoundThroughTheBridge() throws Exception {
		host.start();
		final List<String> answers = new ArrayList<String>();
		CallbackManager.addUnityProxy("galnofen.bridge.tinyid.CreateTinyIdCallbackProxy",
				(CreateTinyIdCallbackProxy.UnityProxy) (type, id, tinyId, context, e) -> answers.add(id + ":" + tinyId + ":" + e));
		CallbackManager.addUnityProxy("galnofen.bridge.tinyid.FindTinyIdCallbackProxy",
				(FindTinyIdCallbackProxy.UnityProxy) (type, id, tinyId, context, e) -> answers.add(id + ":" + tinyId + ":" + e));
		long create = StoreHost.id(TinyIdsBridge.create___CreateTinyIdCommand());
		CreateTinyIdCommandBridge.setCallback___CreateTinyIdCommand_CreateTinyIdCallback(create, 1);
		assertEquals(1, CreateTinyIdCommandBridge.getCallback___CreateTinyIdCallback(create));
		CreateTinyIdCommandBridge.execute___Void(create);
		Sdk.await(() -> answers.size() == 1);
		String tinyId = answers.get(0).split(":")[1];
		assertEquals(host.server.tinyIds().getTinyIds(host.installId()), java.util.Arrays.asList(tinyId));

		for (String[] find : new String[][] { { "2", tinyId }, { "3", "ZZZZZZ" } }) {
			long command = StoreHost.id(TinyIdsBridge.find___FindTinyIdCommand_String(find[1]));
			FindTinyIdCommandBridge.setCallback___FindTinyIdCommand_FindTinyIdCallback(command, Integer.parseInt(find[0]));
			FindTinyIdCommandBridge.execute___Void(command);
		}
		Sdk.await(() -> answers.size() == 3);
		assertEquals("2:" + tinyId + ":null", answers.get(1));
		assertTrue(answers.get(2), answers.get(2).startsWith("3:null:{\"value0\":{\"class\":\"galnofen.android.tinyid.UnknownTinyIdException\""));
	}
}

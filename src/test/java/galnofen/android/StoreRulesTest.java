package galnofen.android;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.coupon.CouponExpiredException;
import galnofen.android.coupon.CouponInfo;
import galnofen.android.coupon.Coupons;
import galnofen.android.coupon.FindCouponCallback;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.tinyid.CreateTinyIdCallback;
import galnofen.android.tinyid.TinyIdException;
import galnofen.android.tinyid.TinyIds;
import galnofen.android.virtualitem.FindVirtualItemsCallback;
import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItems;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the store's jobs rest on: the ready check, the catalogue, server refusals. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {
	private StoreHost host;
	private final List<Object> results = new ArrayList<Object>();

	@Before
	public void bind() throws Exception {
		host = new StoreHost();
	}

	@After
	public void stop() {
		host.server.stop();
	}

	@Test
	public void storeCommandsNeedTheReadySdk() throws Exception {
		Sdk.restart();
		VirtualItems.find().setCallback(new FindVirtualItemsCallback() {
			@Override
			public void onFindVirtualItems(List<VirtualItem> items, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		}).execute();
		TinyIds.create().setCallback(new CreateTinyIdCallback() {
			@Override
			public void onCreateTinyId(String tinyId, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		}).execute();
		Sdk.await(() -> results.size() == 2);
		for (Object result : results) {
			assertNotNull(result);
		}
		assertTrue(host.requests("tinyIdCreate").isEmpty());
	}

	@Test
	public void catalogueFollowsEnvarsAndFilters() throws Exception {
		host.start();
		JSONObject envars = new JSONObject().put("virtualstore", new JSONObject()
				.put("products", new JSONObject()
						.put("coins", new JSONObject().put("ty", "c").put("name", "Coins"))
						.put("key", new JSONObject().put("ty", "nc").put("name", "Key"))
						.put("odd", new JSONObject().put("ty", "x").put("name", "Odd")))
				.put("packages", new JSONObject()
						.put("coins10", new JSONObject().put("productId", "coins").put("qty", 10).put("price", "1,49 EUR"))
						.put("mixed", new JSONObject().put("bundle", new JSONObject()
								.put("coins", new JSONObject().put("qty", 1)).put("key", new JSONObject().put("qty", 1)))
								.put("price", "2 EUR"))
						.put("keyPack", new JSONObject().put("productId", "key").put("qty", 1).put("price", "3 EUR"))))
				.put("googleiap", new JSONObject().put("sku", new JSONObject().put("mappings",
						new JSONObject().put("coins10", "coins_10").put("keyPack", "key_pack"))));
		GalnofenInternal.getInstance().getGalnofenServices().getEnvars().update(envars);

		VirtualItems.find().setCallback(new FindVirtualItemsCallback() {
			@Override
			public void onFindVirtualItems(List<VirtualItem> items, CallbackContext context, GalnofenException e) {
				for (VirtualItem item : items) {
					results.add(item.getVirtualItemId());
				}
			}
		}).execute();
		assertEquals(2, results.size());
		assertTrue(results.containsAll(java.util.Arrays.asList("coins", "key")));
	}

	@Test
	public void backendRefusalsReachTheCallbacks() throws Exception {
		host.server.coupons().addCoupon(new JSONObject().put("code", "OLD").put("name", "Old").put("et", 1000)
				.put("virtualItems", new JSONArray()));
		host.start();
		Callbacks.add(new FindCouponCallback() {
			@Override
			public void onFindCoupon(String code, CouponInfo coupon, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		});
		Coupons.find("OLD").execute();
		Sdk.await(() -> results.size() == 1);
		host.server.stop();
		TinyIds.create().setCallback(new CreateTinyIdCallback() {
			@Override
			public void onCreateTinyId(String tinyId, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		}).execute();
		Sdk.await(() -> results.size() == 2);

		assertTrue(results.get(0) instanceof CouponExpiredException);
		assertTrue(results.get(1) instanceof TinyIdException);
	}
}

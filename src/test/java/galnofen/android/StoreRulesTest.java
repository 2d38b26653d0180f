/*
 * Checks the rules the store's jobs rest on, through a StoreHost whose server, billing and game
 * the tests drive directly. The rules are the ready check, purchase checks, catalogue filtering
 * from envars and server refusals. Results from callbacks, whether item ids, summary strings or
 * exceptions, go into the shared results list. Purchase outcomes go into
 * StoreHost.purchaseOutcomes. Most checks wait on those lists' sizes with Sdk.await, because the
 * answers come back asynchronously.
 */
package galnofen.android;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import backend.BackendError;
import galnofen.android.coupon.CouponExpiredException;
import galnofen.android.coupon.CouponInfo;
import galnofen.android.coupon.Coupons;
import galnofen.android.coupon.FindCouponCallback;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.tinyid.CreateTinyIdCallback;
import galnofen.android.tinyid.TinyIdException;
import galnofen.android.tinyid.TinyIds;
import galnofen.android.virtualgood.FindVirtualGoodsCallback;
import galnofen.android.virtualgood.PaymentNotAllowedException;
import galnofen.android.virtualgood.PurchaseCancelledException;
import galnofen.android.virtualgood.PurchaseFailedException;
import galnofen.android.virtualgood.ReceiptVerificationFailedException;
import galnofen.android.virtualgood.RestoreFailedException;
import galnofen.android.virtualgood.RestoreVirtualGoodsCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoods;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualgood.impl.SetTransactionExecutable;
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

/** The rules the store's jobs rest on: the ready check, purchase checks, the catalogue, server refusals. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {
	private StoreHost host;
	private final List<Object> results = new ArrayList<Object>();

	@Before
	public void bind() throws Exception {
		// A new host is built for each test, and its server is stopped after each one.
		host = new StoreHost();
	}

	@After
	public void stop() {
		host.server.stop();
	}

	@Test
	public void storeCommandsNeedTheReadySdk() throws Exception {
		// After a restart, with no host.start, the SDK is not ready, so all three commands must
		// answer with an exception.
		Sdk.restart();
		VirtualItems.find().setCallback(new FindVirtualItemsCallback() {
			@Override
			public void onFindVirtualItems(List<VirtualItem> items, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		}).execute();
		VirtualGoods.find().setCallback(new FindVirtualGoodsCallback() {
			@Override
			public void onFindVirtualGoods(List<VirtualGood> goods, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		}).execute();
		TinyIds.create().setCallback(new CreateTinyIdCallback() {
			@Override
			public void onCreateTinyId(String tinyId, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		}).execute();
		Sdk.await(() -> results.size() == 3);
		for (Object result : results) {
			assertNotNull(result);
		}
		// No tiny id request reached the server, which shows the refusal happened on the client.
		assertTrue(host.requests("tinyIdCreate").isEmpty());
	}

	@Test
	public void purchaseChecks() throws Exception {
		host.start();
		// Each outcome holds the good id at [0] and the exception at [1], one entry per finished
		// purchase.
		List<Object[]> outcomes = StoreHost.purchaseOutcomes();
		// Play sells no gems_500: the opened transaction fails and closes, nothing is bought
		host.billing.payNextPurchase();
		StoreHost.goods("gems500").get(0).purchase(host.game.get()).execute();
		Sdk.await(() -> outcomes.size() == 1);
		assertTrue(outcomes.get(0)[1] instanceof PurchaseFailedException);
		// The server keeps transaction records per install; the first one ends in state FAILED
		// with closed set.
		JSONObject failed = host.server.iap().getTransactions(host.installId()).get(0);
		assertEquals("FAILED", failed.getString("state"));
		assertTrue(failed.getBoolean("closed"));

		// a paid purchase the server does not verify is neither consumed nor reported bought
		host.server.register("iapEndTx", call -> {
			throw new BackendError("VS_ERROR", "BAD_RECEIPT", "refused");
		});
		host.billing.payNextPurchase();
		StoreHost.goods("gems100").get(0).purchase(host.game.get()).execute();
		host.answerPurchaseScreen();
		Sdk.await(() -> outcomes.size() == 2);
		assertEquals("gems100", outcomes.get(1)[0]);
		assertTrue(outcomes.get(1)[1] instanceof ReceiptVerificationFailedException);
		assertEquals(1, host.billing.getOwnedPurchases("inapp").size());
		// The second transaction row still records a CLOSE for gems100, even though verification
		// failed.
		List<String> rows = StoreHost.transactionRows();
		assertTrue(rows.toString(), rows.get(1).contains(" CLOSE gems100 "));

		// no purchase without a transaction id from the server
		host.server.register("iapBeginTx", call -> new JSONObject());
		host.billing.payNextPurchase();
		StoreHost.goods("noads").get(0).purchase(host.game.get()).execute();
		Sdk.await(() -> outcomes.size() == 3);
		assertTrue(outcomes.get(2)[1] instanceof PaymentNotAllowedException);
		assertEquals(1, host.billing.getOwnedPurchases("inapp").size());

		// a purchase resumed without its transaction ends in an error result
		SetTransactionExecutable missing = new SetTransactionExecutable(null);
		missing.run(null, null);
		assertTrue(missing.getResult().getException() instanceof VirtualGoodsException);
	}

	@Test
	public void serverInvokedPurchaseBuysTheNamedGood() throws Exception {
		host.start();
		List<Object[]> outcomes = StoreHost.purchaseOutcomes();
		// The server sends requestPurchase for noads, and the host then answers the purchase
		// screen, which ends in PurchaseCancelledException.
		host.server.invoke(host.installId(), "requestPurchase", new JSONObject().put("packageId", "noads"));
		TinyIds.create().execute();
		host.answerPurchaseScreen();
		Sdk.await(() -> !outcomes.isEmpty());
		assertEquals("noads", outcomes.get(0)[0]);
		assertTrue(outcomes.get(0)[1] instanceof PurchaseCancelledException);
		// The beginTx request carries no_ads, the SKU that noads maps to.
		assertEquals("no_ads", host.requests("iapBeginTx").get(0).getJSONObject("params").getString("appStoreSku"));
	}

	@Test
	public void catalogueFollowsTheServersEnvarsAndFilters() throws Exception {
		// Products typed c and nc are kept and the one typed x is dropped. The mixed package is a
		// bundle with no productId and no SKU mapping.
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
		host.server.apps().setEnvars("dcportablegameclient", envars);
		// Billing sells only coins_10. Its price in micros (1390000, that is 1.39) differs from
		// the envars price, and the check below expects the envars price.
		host.billing.addSku("inapp", "coins_10", "10 Coins", "Coins", "1,39 €", "EUR", 1390000);
		host.start();
		// Waiting until the envars hold the coins product makes sure the catalogue below is built
		// from these envars.
		Sdk.await(() -> GalnofenInternal.getInstance().getGalnofenServices().getEnvars().getJson("virtualstore")
				.getJSONObject("products").has("coins"));

		VirtualItems.find().setCallback(new FindVirtualItemsCallback() {
			@Override
			public void onFindVirtualItems(List<VirtualItem> items, CallbackContext context, GalnofenException e) {
				for (VirtualItem item : items) {
					results.add(item.getVirtualItemId());
				}
			}
		}).execute();
		// No await is needed here: both item ids are already in results when execute returns.
		assertEquals(2, results.size());
		assertTrue(results.containsAll(java.util.Arrays.asList("coins", "key")));

		results.clear();
		VirtualGoods.find().setSkus("coins_10", "gems_100").setCallback(new FindVirtualGoodsCallback() {
			@Override
			public void onFindVirtualGoods(List<VirtualGood> goods, CallbackContext context, GalnofenException e) {
				results.add(goods.size() + " " + goods.get(0).getVirtualGoodId() + " " + goods.get(0).getPriceAndCurrency().getValue());
			}
		}).execute();
		Sdk.await(() -> !results.isEmpty());
		// Only coins_10 has a mapping, so asking for it and gems_100 gives one good, coins10,
		// priced from "1,49 EUR" as 1.49.
		assertEquals("1 coins10 1.49", results.get(0));
		// The bundle package mixed yields no good.
		assertTrue(StoreHost.goods("mixed").isEmpty());
	}

	@Test
	public void backendRefusalsReachTheCallbacks() throws Exception {
		// The coupon OLD is set up so that finding it is expected to fail with
		// CouponExpiredException.
		host.server.coupons().addCoupon(new JSONObject().put("code", "OLD").put("name", "Old").put("et", 1000)
				.put("virtualItems", new JSONArray()));
		// An earlier no_ads purchase is owned, so restore has something to report, and the server
		// refuses that report.
		host.billing.addPurchase("inapp", "no_ads", "tx-earlier");
		host.server.register("iapReportRestore", call -> {
			throw new BackendError("VS_ERROR", "RESTORE_FAILED", "refused");
		});
		host.start();
		// These listeners are added through Callbacks.add instead of setCallback, so the coupon
		// and restore commands below are executed without one.
		Callbacks.add(new FindCouponCallback() {
			@Override
			public void onFindCoupon(String code, CouponInfo coupon, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		});
		Callbacks.add(new RestoreVirtualGoodsCallback() {
			@Override
			public void onRestoreVirtualGoods(List<VirtualGood> goods, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		});
		Coupons.find("OLD").execute();
		Sdk.await(() -> results.size() == 1);
		VirtualGoods.restore().execute();
		Sdk.await(() -> results.size() == 2);
		// With the server stopped, the tiny id request cannot be answered and must end in
		// TinyIdException.
		host.server.stop();
		TinyIds.create().setCallback(new CreateTinyIdCallback() {
			@Override
			public void onCreateTinyId(String tinyId, CallbackContext context, GalnofenException e) {
				results.add(e);
			}
		}).execute();
		Sdk.await(() -> results.size() == 3);

		assertTrue(results.get(0) instanceof CouponExpiredException);
		assertTrue(results.get(1) instanceof RestoreFailedException);
		assertTrue(results.get(2) instanceof TinyIdException);
	}
}

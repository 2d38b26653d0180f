/*
 * Runs the store features of the SDK from the game's start through to the backend's and billing's
 * records, under Robolectric. Each test gets a fresh StoreHost, starts it and issues commands in
 * one of two ways. Some go through the bridge classes, with JSON-encoded arguments and numeric
 * callback ids, and their answers arrive through UnityProxy lambdas registered with
 * CallbackManager. Others go through the Java API, with listeners added to Callbacks. Asynchronous
 * answers are waited for with Sdk.await. Each test then checks both what the callback received and
 * what the host's server, billing object and local database recorded.
 */
package galnofen.android;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.coupon.CouponInfo;
import galnofen.android.coupon.CouponNotFoundException;
import galnofen.android.coupon.Coupons;
import galnofen.android.coupon.FindCouponCallback;
import galnofen.android.virtualgood.PurchaseCancelledException;
import galnofen.android.virtualgood.RestoreVirtualGoodsCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoods;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseFactory;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.bridge.tinyid.CreateTinyIdCallbackProxy;
import galnofen.bridge.tinyid.CreateTinyIdCommandBridge;
import galnofen.bridge.tinyid.FindTinyIdCallbackProxy;
import galnofen.bridge.tinyid.FindTinyIdCommandBridge;
import galnofen.bridge.tinyid.TinyIdsBridge;
import galnofen.bridge.virtualgood.AppStoreLocalizedDataBridge;
import galnofen.bridge.virtualgood.FindVirtualGoodsCallbackProxy;
import galnofen.bridge.virtualgood.FindVirtualGoodsCommandBridge;
import galnofen.bridge.virtualgood.PriceAndCurrencyBridge;
import galnofen.bridge.virtualgood.VirtualGoodAnnotationBridge;
import galnofen.bridge.virtualgood.VirtualGoodBridge;
import galnofen.bridge.virtualgood.VirtualGoodsBridge;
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

/** The store's jobs, from the game's start against the backend and Play billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
	/**
	 * Rebuilt before every test, so no server, billing or game state is carried from one test to
	 * the next.
	 */
	private StoreHost host;

	@Before
	public void bind() throws Exception {
		host = new StoreHost();
	}

	@After
	public void stop() {
		// The server belongs to this test's host and is stopped here, so the next test's new host
		// can start its own.
		host.server.stop();
	}

	@Test
	public void findVirtualItemsThroughTheBridge() throws Exception {
		host.start();
		final List<String> answers = new ArrayList<String>();
		// The proxy must be registered before the command executes. The lambda joins callback id,
		// encoded item list and exception with "|", so one string carries the whole answer.
		CallbackManager.addUnityProxy("galnofen.bridge.virtualitem.FindVirtualItemsCallbackProxy",
				(FindVirtualItemsCallbackProxy.UnityProxy) (type, id, items, context, e) -> answers.add(id + "|" + items + "|" + e));
		// StoreHost.id turns the bridge's string answer into the long handle that the other bridge
		// calls take.
		long command = StoreHost.id(VirtualItemsBridge.find___FindVirtualItemsCommand());
		// Ids go in as a JSON object whose "value0" holds the array. The expected answer keeps
		// only gems and vip, so "unknown" yields no item.
		FindVirtualItemsCommandBridge.setVirtualItemIds___FindVirtualItemsCommand_String(command, "{\"value0\":[\"gems\",\"noads\",\"vip\",\"unknown\"]}");
		// Type filter given as ordinals. Of the four requested ids, only gems (type 0) and vip
		// (type 2) come back.
		FindVirtualItemsCommandBridge.setVirtualItemTypes___FindVirtualItemsCommand_VirtualItemType(command, "{\"value0\":[0,2]}");
		// Callback id 7 is echoed back as the first field of the answer.
		FindVirtualItemsCommandBridge.setCallback___FindVirtualItemsCommand_FindVirtualItemsCallback(command, 7);
		FindVirtualItemsCommandBridge.execute___Void(command);

		// There is no Sdk.await before this check, so the items answer must already have arrived
		// when execute returns.
		assertEquals(1, answers.size());
		// The pipe is escaped because split takes a regular expression.
		String[] answer = answers.get(0).split("\\|");
		assertEquals("7", answer[0]);
		// The exception was concatenated into the string, so no error shows up as the text "null".
		assertEquals("null", answer[2]);
		List<String> found = new ArrayList<String>();
		for (long item : StoreHost.ids(answer[1])) {
			found.add(VirtualItemBridge.getVirtualItemId___String(item) + ":" + VirtualItemBridge.getType___VirtualItemType(item)
					+ ":" + VirtualItemBridge.getName___String(item));
		}
		assertEquals("[gems:0:Gems, vip:2:VIP]", found.toString());
	}

	@Test
	public void findVirtualGoodsWithLocalisedPricesThroughTheBridge() throws Exception {
		host.start();
		final List<String> answers = new ArrayList<String>();
		CallbackManager.addUnityProxy("galnofen.bridge.virtualgood.FindVirtualGoodsCallbackProxy",
				(FindVirtualGoodsCallbackProxy.UnityProxy) (type, id, goods, context, e) -> answers.add(goods + "|" + e));
		long command = StoreHost.id(VirtualGoodsBridge.find___FindVirtualGoodsCommand());
		FindVirtualGoodsCommandBridge.setCategories___FindVirtualGoodsCommand_String(command, "{\"value0\":[\"gems\"]}");
		FindVirtualGoodsCommandBridge.setCallback___FindVirtualGoodsCommand_FindVirtualGoodsCallback(command, 3);
		FindVirtualGoodsCommandBridge.execute___Void(command);
		// Unlike the items lookup, the goods answer comes later, so the test waits for it.
		Sdk.await(() -> !answers.isEmpty());

		String[] answer = answers.get(0).split("\\|");
		assertEquals("null", answer[1]);
		List<Long> goods = StoreHost.ids(answer[0]);
		// sorted by the catalogue's order: gems500 (1), gems100 (2)
		assertEquals(2, goods.size());
		long gems500 = goods.get(0), gems100 = goods.get(1);
		assertEquals("gems500", VirtualGoodBridge.getVirtualGoodId___String(gems500));
		// The annotations getter returns an encoded list, and StoreHost.id takes its one handle.
		assertEquals("Best value", VirtualGoodAnnotationBridge.getText___String(StoreHost.id(VirtualGoodBridge.getAnnotations___ArrayList(gems500))));
		// Play does not sell gems_500: no localised data
		assertEquals(0, StoreHost.ids(VirtualGoodBridge.getAppStoreLocalizedData___AppStoreLocalizedData(gems500)).size());

		assertEquals("gems_100", VirtualGoodBridge.getSku___String(gems100));
		long catalogue = StoreHost.id(VirtualGoodBridge.getPriceAndCurrency___PriceAndCurrency(gems100));
		// This is the catalogue's own price and currency. The figures Play localises for the SKU
		// are checked separately below.
		assertEquals("0.99 USD", PriceAndCurrencyBridge.getPrice___String(catalogue) + " " + PriceAndCurrencyBridge.getCurrency___String(catalogue));
		long store = StoreHost.id(VirtualGoodBridge.getAppStoreLocalizedData___AppStoreLocalizedData(gems100));
		assertEquals("100 Gems", AppStoreLocalizedDataBridge.getProductTitle___String(store));
		long local = StoreHost.id(AppStoreLocalizedDataBridge.getPriceAndCurrency___PriceAndCurrency(store));
		// The localised price keeps the store's formatting: "0,89 €", with a comma and a symbol.
		assertEquals("0,89 € EUR", PriceAndCurrencyBridge.getPrice___String(local) + " " + PriceAndCurrencyBridge.getCurrency___String(local));
		// The numeric value is parsed separately from the display string. It is compared with a
		// tolerance because it is a double.
		assertEquals(0.89, PriceAndCurrencyBridge.getValue___double(local), 1e-9);
	}

	@Test
	public void purchaseThatPlayLeavesUnpaidIsCancelled() throws Exception {
		host.start();
		// Taken before the purchase so its outcome is collected. Each entry holds the good's id
		// and the exception, which is null on success.
		List<Object[]> outcomes = StoreHost.purchaseOutcomes();
		VirtualGood gems100 = StoreHost.goods("gems100").get(0);
		gems100.purchase(host.game.get()).execute();
		// billing.payNextPurchase was not called, so answering the purchase screen leaves the
		// purchase unpaid and it ends cancelled.
		host.answerPurchaseScreen();
		Sdk.await(() -> !outcomes.isEmpty());

		assertEquals("gems100", outcomes.get(0)[0]);
		assertTrue(outcomes.get(0)[1] instanceof PurchaseCancelledException);
		// The transaction opened at the backend names the plugin, store, good id and Play SKU, in
		// that order in the expected string.
		JSONObject begin = host.requests("iapBeginTx").get(0).getJSONObject("params");
		assertEquals("googleiap googleplay gems100 gems_100", begin.getString("plugin") + " " + begin.getString("appStore") + " "
				+ begin.getString("appSku") + " " + begin.getString("appStoreSku"));
		JSONObject tx = host.server.iap().getTransactions(host.installId()).get(0);
		assertEquals("CANCELED", tx.getString("state"));
		assertTrue(tx.getBoolean("closed"));
		// A cancelled purchase has nothing to verify, so no iapEndTx request is sent.
		assertTrue(host.requests("iapEndTx").isEmpty());
		// Local rows print as "txId state goodId orderId". The orderId is null because Play
		// returned no order.
		assertEquals("[" + tx.getString("txId") + " CLOSE gems100 null]", StoreHost.transactionRows().toString());
	}

	@Test
	public void paidPurchaseIsVerifiedConsumedAndClosed() throws Exception {
		host.start();
		List<Object[]> outcomes = StoreHost.purchaseOutcomes();
		// Set before the purchase so the purchase screen comes back paid.
		host.billing.payNextPurchase();
		StoreHost.goods("gems100").get(0).purchase(host.game.get()).execute();
		host.answerPurchaseScreen();
		Sdk.await(() -> !outcomes.isEmpty());

		assertArrayEquals(new Object[] { "gems100", null }, outcomes.get(0));
		JSONObject tx = host.server.iap().getTransactions(host.installId()).get(0);
		assertEquals("VERIFIED", tx.getString("state"));
		assertTrue(tx.getBoolean("closed"));
		// signedData is itself a JSON string inside the request, so it is parsed a second time.
		JSONObject receipt = new JSONObject(host.requests("iapEndTx").get(0).getJSONObject("params")
				.getJSONObject("purchaseResponse").getString("signedData"));
		// The Play receipt's developerPayload is the backend txId, which ties the Play purchase to
		// its backend transaction.
		assertEquals(tx.getString("txId"), receipt.getString("developerPayload"));
		// consumed at Play after the verification, then closed
		assertTrue(host.billing.getOwnedPurchases("inapp").isEmpty());
		assertEquals(1, host.requests("iapAckEndTx").size());
		// After closing, the local row also carries Play's orderId taken from the receipt.
		assertEquals("[" + tx.getString("txId") + " CLOSE gems100 " + receipt.getString("orderId") + "]",
				StoreHost.transactionRows().toString());
	}

	@Test
	public void restoreReportsOwnedNonConsumablesAndSubscriptions() throws Exception {
		// Owned purchases are added before start, so they are already present when the store
		// starts.
		host.billing.addPurchase("inapp", "no_ads", "tx-earlier");
		host.billing.addPurchase("subs", "vip_month", "tx-earlier2");
		host.start();
		final List<String> restored = new ArrayList<String>();
		// The listener is registered globally through Callbacks, not set on the command.
		Callbacks.add(new RestoreVirtualGoodsCallback() {
			@Override
			public void onRestoreVirtualGoods(List<VirtualGood> goods, CallbackContext context, GalnofenException e) {
				for (VirtualGood good : goods) {
					restored.add(good.getVirtualGoodId());
				}
				restored.add(String.valueOf(e));
			}
		});
		VirtualGoods.restore().execute();
		Sdk.await(() -> !restored.isEmpty());

		// The SKUs no_ads and vip_month map to the goods noads and vipMonth. The trailing "null"
		// is the exception.
		assertEquals("[noads, vipMonth, null]", restored.toString());
		List<JSONObject> reported = host.server.iap().getRestores(host.installId());
		assertEquals(2, reported.size());
		assertEquals("no_ads", reported.get(0).getString("appStoreSku"));
		assertEquals("vipMonth", reported.get(1).getString("packageId"));
	}

	@Test
	public void billingPluginStartResumesCleansRedeemsAndReportsCurrency() throws Exception {
		// a paid purchase whose app died before Play's answer came back
		host.start();
		List<Object[]> outcomes = StoreHost.purchaseOutcomes();
		host.billing.payNextPurchase();
		StoreHost.goods("gems100").get(0).purchase(host.game.get()).execute();
		// The test waits only until Play has a result and never answers the purchase screen, so
		// the transaction stays OPEN in the local database.
		Sdk.await(() -> host.billing.getPurchaseResult() != null);
		String txId = host.server.iap().getTransactions(host.installId()).get(0).getString("txId");
		assertEquals("[" + txId + " OPEN gems100 null]", StoreHost.transactionRows().toString());
		// an old closed transaction, and a promo-code purchase (no payload)
		long old = System.currentTimeMillis() - 15L * 24 * 3600 * 1000;
		// The old closed row is written straight into the store's table. The handle is then closed
		// before the restart.
		Database db = new DatabaseFactory(host.game.get()).getDatabase();
		db.execSQL("INSERT INTO VirtualGoodTransactions (txId, virtualGoodId, state, creats, lmodts) VALUES (?, ?, 'CLOSE', ?, ?)",
				new Object[] { "tx-old", "noads", old, old });
		db.close();
		// An empty payload gives Play a purchase with no backend txId, like a promo code.
		host.billing.addPurchase("inapp", "gems_100", "");
		// and an owned subscription whose SKU no good maps: skipped, the others still resume
		host.billing.addPurchase("subs", "retired_sub", "tx-retired");

		// Ending the activity's lifecycle and starting again makes the plugin run its start-up
		// work over what is already there.
		host.game.pause().stop().destroy();
		host.start();
		// A new outcome list is taken after the restart. The resumed purchase reports into it, and
		// the pre-restart list stays empty.
		List<Object[]> resumed = StoreHost.purchaseOutcomes();
		Sdk.await(() -> !resumed.isEmpty());

		assertTrue(outcomes.isEmpty());
		assertArrayEquals(new Object[] { "gems100", null }, resumed.get(0));
		assertEquals("VERIFIED", host.server.iap().getTransaction(txId).getString("state"));
		// the old closed row is gone
		assertEquals("[" + txId + " CLOSE gems100 null]", StoreHost.transactionRows().toString());
		JSONArray redeemed = host.requests("iapReportRedeem").get(0).getJSONObject("params").getJSONArray("redeemResponses");
		// Exactly one redeem is reported. That is the payload-less gems_100 purchase mapped to
		// gems100; retired_sub is not among them.
		assertEquals(1, redeemed.length());
		assertEquals("gems100", redeemed.getJSONObject(0).getString("packageId"));
		// Both inapp gems_100 purchases are consumed at Play, so the owned list empties.
		Sdk.await(() -> host.billing.getOwnedPurchases("inapp").isEmpty());
		JSONObject info = host.server.iap().getAppStoreInfo(host.installId());
		assertEquals("EUR", info.getString("ccy"));
		assertEquals("googleplay", info.getString("appStore"));
		assertEquals("googleiap", info.getString("iapPlugin"));
	}

	@Test
	public void findCouponAndItsError() throws Exception {
		// The coupon is put on the server before start: code WELCOME with 50 gems.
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
		// Each find is awaited before the next, so found[0] answers WELCOME and found[1] answers
		// NOPE.
		Sdk.await(() -> found.size() == 1);
		Coupons.find("NOPE").execute();
		Sdk.await(() -> found.size() == 2);

		CouponInfo coupon = (CouponInfo) found.get(0)[1];
		assertEquals("Welcome gift", coupon.getName());
		VirtualItemAndQuantity item = coupon.getVirtualItemBundle().getVirtualItemAndQuantities().get(0);
		assertEquals("gems x50", item.getVirtualItem().getVirtualItemId() + " x" + item.getQuantity());
		assertEquals("NOPE", found.get(1)[0]);
		assertNull(found.get(1)[1]);
		// An unknown code gives a null coupon and a CouponNotFoundException.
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
		// The getter returns the callback id just set.
		assertEquals(1, CreateTinyIdCommandBridge.getCallback___CreateTinyIdCallback(create));
		CreateTinyIdCommandBridge.execute___Void(create);
		Sdk.await(() -> answers.size() == 1);
		String tinyId = answers.get(0).split(":")[1];
		// The server now holds exactly this one tiny id for the install.
		assertEquals(host.server.tinyIds().getTinyIds(host.installId()), java.util.Arrays.asList(tinyId));

		// Each row is a callback id and a code to look up: first the id just created, then one
		// that is expected to be unknown.
		for (String[] find : new String[][] { { "2", tinyId }, { "3", "ZZZZZZ" } }) {
			long command = StoreHost.id(TinyIdsBridge.find___FindTinyIdCommand_String(find[1]));
			FindTinyIdCommandBridge.setCallback___FindTinyIdCommand_FindTinyIdCallback(command, Integer.parseInt(find[0]));
			FindTinyIdCommandBridge.execute___Void(command);
		}
		// Both finds are awaited together. The next assertions expect answers in issue order,
		// callback 2 and then 3.
		Sdk.await(() -> answers.size() == 3);
		assertEquals("2:" + tinyId + ":null", answers.get(1));
		// The exception comes back as JSON naming its class. The answer is also the failure
		// message, so a mismatch shows what arrived.
		assertTrue(answers.get(2), answers.get(2).startsWith("3:null:{\"value0\":{\"class\":\"galnofen.android.tinyid.UnknownTinyIdException\""));
	}
}

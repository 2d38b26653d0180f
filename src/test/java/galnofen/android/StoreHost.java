package galnofen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;

import com.android.vending.billing.BillingStandIn;
import com.velvovan.DCPortableGameClient.DCPortableGameClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import galnofen.android.virtualgood.FindVirtualGoodsCallback;
import galnofen.android.virtualgood.PurchaseVirtualGoodCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoods;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseFactory;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Test support for the store's jobs: the backend and the Play Store's billing bound as the README says, then the game. */
public class StoreHost {
	public final BackendServer server;
	public final BillingStandIn billing;
	public ActivityController<DCPortableGameClient> game;

	/** The stand-ins, with the Play products of the bundled catalogue (gems_500 has none). */
	public StoreHost() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server = BackendServer.start(0);
		// Set before any start so that the SDK boots against this server.
		Sdk.setMetadata("galnofen.ApiUrl", server.getUrl());
		billing = new BillingStandIn(app);
		// Prices are in micros: 890000 / 1,000,000 = 0.89, the value the bridge reports.
		billing.addSku("inapp", "gems_100", "100 Gems", "A pouch of gems", "0,89 €", "EUR", 890000);
		billing.addSku("inapp", "no_ads", "No ads", "Plays without ads", "2,49 €", "EUR", 2490000);
		// This is a subscription, queried as "subs" rather than "inapp".
		billing.addSku("subs", "vip_month", "VIP", "VIP pass", "4,29 €", "EUR", 4290000);
		// The billing service is found by resolving its bind intent, so that intent must resolve
		// to this component.
		ResolveInfo service = new ResolveInfo();
		service.serviceInfo = new ServiceInfo();
		service.serviceInfo.packageName = "com.android.vending";
		service.serviceInfo.name = "InAppBillingService";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), service);
		// Binding that component then hands back billing as the service.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), billing);
	}

	/** Starts the game (boots the SDK, the billing plugin's start included) and waits for that start's report. */
	public Activity start() throws Exception {
		game = Sdk.start();
		// Tests begin only after the plugin start's report has reached the server.
		Sdk.await(() -> !server.getRequests("iapReportAppStoreInfo").isEmpty());
		return game.get();
	}

	public String installId() {
		return DeviceIdentifiers.getInstallationId().getId();
	}

	/** Plays the purchase screen that the last buy intent opened: hands the billing's answer back to the game. */
	public void answerPurchaseScreen() throws Exception {
		ShadowActivity activity = shadowOf(game.get());
		// The buy screen is started through an IntentSender, which Robolectric records.
		Sdk.await(() -> activity.getLastIntentSenderRequest() != null);
		Instrumentation.ActivityResult result = billing.getPurchaseResult();
		// The recorded request code is handed back so the game matches the result to its own
		// request.
		activity.callOnActivityResult(activity.getLastIntentSenderRequest().requestCode, result.getResultCode(), result.getResultData());
	}

	public List<JSONObject> requests(String method) {
		return server.getRequests(method);
	}

	/** The catalogue's goods of those ids, as VirtualGoods.find gives them. */
	public static List<VirtualGood> goods(String... ids) throws Exception {
		final List<List<VirtualGood>> found = new ArrayList<List<VirtualGood>>();
		VirtualGoods.find().setVirtualGoodIds(ids).setCallback(new FindVirtualGoodsCallback() {
			@Override
			public void onFindVirtualGoods(List<VirtualGood> goods, CallbackContext context, GalnofenException e) {
				found.add(goods);
			}
		}).execute();
		Sdk.await(() -> !found.isEmpty());
		// Only the first answer is used.
		return found.get(0);
	}

	/** Global purchase outcomes: [good id or null, exception or null] each. */
	public static List<Object[]> purchaseOutcomes() {
		final List<Object[]> outcomes = new CopyOnWriteArrayList<Object[]>();
		// The listener is registered globally; tests call this again after each restart.
		Callbacks.add(new PurchaseVirtualGoodCallback() {
			@Override
			public void onPurchaseVirtualGood(VirtualGood good, CallbackContext context, GalnofenException e) {
				// The good may be null, and the outcome then holds null.
				outcomes.add(new Object[] { good == null ? null : good.getVirtualGoodId(), e });
			}
		});
		return outcomes;
	}

	/** The SDK's transaction table, one "txId state virtualGoodId orderId" line a row. */
	public static List<String> transactionRows() throws Exception {
		List<String> rows = new ArrayList<String>();
		// Opens the SDK's own database file from outside the SDK.
		Database db = new DatabaseFactory(RuntimeEnvironment.getApplication()).getDatabase();
		Cursor cursor = db.rawQuery("SELECT txId, state, virtualGoodId, orderId, purchaseResponse FROM VirtualGoodTransactions", null);
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3));
		}
		cursor.close();
		db.close();
		return rows;
	}

	/** The object ids in a bridge answer ({"value0":{"class":..,"id":N}} or a list of them). */
	public static List<Long> ids(String json) {
		List<Long> ids = new ArrayList<Long>();
		// Every "id" in the text counts, nested ones included; a null answer gives an empty list.
		Matcher m = Pattern.compile("\"id\":(-?\\d+)").matcher(json == null ? "" : json);
		while (m.find()) {
			ids.add(Long.parseLong(m.group(1)));
		}
		return ids;
	}

	public static long id(String json) {
		// Throws IndexOutOfBoundsException when the answer holds no id.
		return ids(json).get(0);
	}
}

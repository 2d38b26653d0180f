/*
 * Runs a Google Play in-app purchase in two passes through requestPurchase, which are linked by
 * the activity result callback. On the first call the shouldRequest flag flips to false and
 * subscription support is checked. A buy intent is then fetched and launched on the main thread,
 * after this instance subscribes to the plugin's lifecycle callbacks. onActivityResult reports a
 * failure or cancellation, or it stores the signed purchase data and calls reRun. A later
 * requestPurchase call finds the flag false, puts that data into the transaction and finishes it
 * through purchaseSuccess.
 */
package galnofen.android.impl.googleiap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.InvalidPaymentException;
import galnofen.android.virtualgood.PurchaseCancelledException;
import galnofen.android.virtualgood.PurchaseFailedException;
import galnofen.android.virtualgood.impl.GeneralPurchaseExecutable;
import galnofen.android.virtualgood.impl.RegisterIapPluginExecutable;
import galnofen.android.virtualgood.impl.SetActivityLifecycleHandler;
import galnofen.android.virtualgood.impl.SetVirtualGoodExecutable;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.plugin.interfaces.IapPlugin;
import galnofen.android.virtualitem.VirtualItemType;

import org.json.JSONObject;

public class GooglePurchaseExecutable extends GeneralPurchaseExecutable<GalnofenExecutorContext>
		implements ActivityLifecycleCallback {

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		// Activity results that the plugin forwards after subscribeLifecycle arrive here and pass
		// to the overload, which filters them by request code.
		onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public boolean onBackPressed(Activity activity) {
		return false;
	}

	private final Logger LOGGER = new Logger(GooglePurchaseExecutable.class);

	/**
	 * Switches between the two passes: true until the first requestPurchase claims it with
	 * compareAndSet, then every later call takes the completion branch.
	 */
	private AtomicBoolean shouldRequest = new AtomicBoolean(true);

	/**
	 * Random per instance, from 10001 to 45535 inclusive, because nextInt returns 0 to 35534;
	 * onActivityResult ignores results carrying any other code.
	 */
	private final int requestCode = new SecureRandom().nextInt(35535) + 10001;

	private Handler handler;

	private IapPlugin plugin;

	/**
	 * Set by onActivityResult on a successful purchase and read back by the completion branch of
	 * requestPurchase.
	 */
	private String purchaseData, dataSignature;

	public GooglePurchaseExecutable() {
		super(GeneralExecutable.ExecutableType.ASYNC);
		withRetries(0);
		withTimeout(Integer.MAX_VALUE);

		// Bound to the main looper, so the buy intent is requested and launched on the UI thread
		// whatever thread requestPurchase runs on.
		handler = new Handler(Looper.getMainLooper());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for another request code, or with no data intent, are dropped without touching
		// this purchase's state.
		if (this.requestCode != requestCode) {
			// not handling result for this requestCode
			return;
		} else if (data == null) {
			return;
		}

		int responseCode = GoogleIabUtil.getResponseCodeFromIntent(data);

		switch (resultCode) {
		case Activity.RESULT_OK:
			// Under RESULT_OK only a zero response code counts as success; any other code is
			// reported as a failure with its description.
			if (responseCode == 0) {
				purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

				LOGGER.d("Successful resultCode from purchase activity.");
				LOGGER.d("Data signature: " + dataSignature);
				LOGGER.d("Extras: " + data.getExtras());
				LOGGER.d("Purchase data: " + purchaseData);

				// Both extras are needed to build the purchase response later, so a missing one
				// fails the purchase and the break skips reRun.
				if (purchaseData == null || dataSignature == null) {
					LOGGER.e("BUG: either purchaseData or dataSignature is null.");
					LOGGER.d("Extras: " + data.getExtras().toString());
					handleException(ExceptionManager.newException(
							PurchaseFailedException.class,
							"IAB returned null purchaseData or dataSignature"));

					break;
				}

				reRun();

			} else {
				String errorMessage = GoogleIabUtil.getResponseDesc(responseCode);
				LOGGER.d("result code was OK but irregular in-app billing responseCode: "
						+ errorMessage);
				handleException(ExceptionManager.newException(
						PurchaseFailedException.class, errorMessage));
			}

			break;
		case Activity.RESULT_CANCELED:
			// The cancel message is the fixed description for code 1, whatever response code the
			// intent carried.
			String cancelMessage = GoogleIabUtil.getResponseDesc(1);
			LOGGER.d(cancelMessage);
			handleException(ExceptionManager.newException(
					PurchaseCancelledException.class, cancelMessage));

			break;

		// Any other result code fails the purchase, with a message that carries both that result
		// code and the description of the billing response code.
		default:
			String failedMessage = "Purchase failed."
					+ " ResultBasic code: "
					+ Integer.toString(resultCode)
					+ ". Response: "
					+ GoogleIabUtil.getResponseDesc(responseCode);
			LOGGER.e(failedMessage);
			handleException(ExceptionManager.newException(
					PurchaseFailedException.class, failedMessage));
		}
	}

	@Override
	protected void requestPurchase(final Transaction tx, GalnofenExecutorContext context,
			ResultCollection results) throws Exception {

		// Consumable and NonConsumable goods are bought as "inapp"; every other item type is
		// bought as "subs".
		final VirtualItemType itemType = results.getResult(SetVirtualGoodExecutable.Result.class).getVirutalItemType();
		final String purchaseItemType;

		if (itemType == VirtualItemType.Consumable || itemType == VirtualItemType.NonConsumable) {
			purchaseItemType = "inapp";
		} else {
			purchaseItemType = "subs";
		}

		final GoogleBillingServiceResult googleInAppBilling = results.getResult(GoogleBillingServiceResult.class);
		final IInAppBillingService billingService = googleInAppBilling.getBillingService();
		final ServiceSupport serviceSupport = googleInAppBilling.getServiceSupport();

		// First pass only: the atomic claim means a second call cannot launch another buy intent.
		if (shouldRequest.compareAndSet(true, false)) {
			final String sku = tx.getAppStoreSku();
			final String developerPayload = tx.getTransactionId();

			plugin = results.getResult(
					RegisterIapPluginExecutable.Result.class).getIapPlugin();
			final Activity activity = results.getResult(
					SetActivityLifecycleHandler.Result.class).getActivity();
			// A subscription needs the Subscription service, and an upgrade also needs
			// SubscriptionReSignup; if either is missing, the purchase fails before any intent is
			// requested.
			if (purchaseItemType.equals("subs")
					&& !serviceSupport
							.isServicesSupported(ServiceSupport.Service.Subscription)) {
				// Subscription not supported
				handleException(ExceptionManager.newException(
						InvalidPaymentException.class,
						"Subscription not supported."));
				return;
			}

			final GoogleSubscriptionUpgradeExecutable.Result result;
			if (purchaseItemType.equals("subs")) {
				// SUBS
				result = results.getResult(GoogleSubscriptionUpgradeExecutable.Result.class);
				if (result.shouldUpgrade() && 
						!serviceSupport.isServicesSupported(ServiceSupport.Service.SubscriptionReSignup)) {
					// Upgrade / Resign up not supported
					handleException(ExceptionManager.newException(
							InvalidPaymentException.class,
							"Upgrade/ Downgrade Subscription not supported."));
					return;
				}
			} else {
				// Null for in-app items, so the posted task takes the plain getBuyIntent path.
				result = null;
			}

			// Runs later on the main thread, after requestPurchase has returned; billing and
			// launch failures are caught here and reported, not thrown to the caller.
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						final Bundle buyIntentBundle;
						if (result != null && result.shouldUpgrade()) {
							// Upgrade path: passes the SKUs being replaced together with the new
							// SKU.
							buyIntentBundle = billingService.getBuyIntentToReplaceSkus(5, googleInAppBilling.getPackageName(), 
									result.getSkusToReplace(), sku, purchaseItemType, developerPayload);
						} else {
							buyIntentBundle = billingService.getBuyIntent(
									3,
									googleInAppBilling.getPackageName(), sku,
									purchaseItemType, developerPayload);
						}
						
						int responseCode = GoogleIabUtil
								.getResponseCodeFromBundle(buyIntentBundle);

						if (responseCode != 0) {
							String errorMessage = GoogleIabUtil
									.getResponseDesc(responseCode);
							LOGGER.e("Unable to buy item, Error response: "
									+ errorMessage);

							// A non-zero response ends the purchase by setting the transaction
							// itself, with the exception attached, as the result.
							setResult(tx
									.withException(ExceptionManager.newException(
											PurchaseFailedException.class,
											errorMessage)));
						} else {
							// onActivityResult will be called once the purchase has completed
							PendingIntent pendingIntent = (PendingIntent) buyIntentBundle
									.getParcelable("BUY_INTENT");
							LOGGER.d("Launching buy intent for " + sku
									+ ". Request code: " + requestCode);

							// Subscribed before launching so the activity result reaches this
							// instance; cleanUp removes the subscription.
							plugin.subscribeLifecycle(GooglePurchaseExecutable.this);
							activity.startIntentSenderForResult(
									pendingIntent.getIntentSender(),
									requestCode, new Intent(), 0, 0, 0);
						}
					} catch (IntentSender.SendIntentException e) {
						handleException(ExceptionManager.wrapException(
								PurchaseFailedException.class, e));
					} catch (RemoteException e) {
						handleException(ExceptionManager.wrapException(
								PurchaseFailedException.class, e));
					}
				}
			});
		} else {
			// Completion pass: the stored signature and signed data go into the purchase response
			// under "signature" and "signedData".
			JSONObject response = new JSONObject();
			response.put("signature", dataSignature);
			response.put("signedData", purchaseData);
			tx.setPurchaseResponse(response);
			
			// The order id comes from a GoogleTransaction built around tx and is copied onto tx
			// before purchaseSuccess.
			GoogleTransaction googleTx = new GoogleTransaction(tx);
			String orderId = googleTx.getOrderId();
			tx.setOrderId(orderId);
			
			purchaseSuccess(tx, context, results);
		}

	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		// The null check lets cleanUp run before any plugin was set, or run twice; a second call
		// only repeats super.cleanUp.
		if (plugin != null) {
			plugin.unsubcribeLifecycle(this);
			plugin = null;
		}
	}
}

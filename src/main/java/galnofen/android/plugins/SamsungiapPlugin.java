/*
 * Connects the plugin framework's in-app purchase calls to Samsung's IAP helper. Each public
 * operation queues an AccountSetupListener in actionList and then asks the helper for account
 * setup. When request code 2 returns RESULT_OK, the helper binds and InitTask runs its init; on
 * error code 0, isReady is set and every queued listener is told of success. Purchases start an
 * activity with request code 1 and wait in iapPurchases until onActivityResult hands the result to
 * the oldest one. Restore, subscription checks and product caching page through helper queries on
 * the task runner's thread pool, and the status of the init and of each item-list page is kept in
 * the shared mErrorVO.
 */
package galnofen.android.plugins;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.iap.samsung.impl.helper.SamsungIAPHelper;
import galnofen.android.iap.samsung.impl.vo.ErrorVO;
import galnofen.android.iap.samsung.impl.vo.InBoxVO;
import galnofen.android.iap.samsung.impl.vo.ItemVO;
import galnofen.android.iap.samsung.impl.vo.PurchaseVO;
import galnofen.android.util.Logger;
import galnofen.android.virtualstore.exception.VirtualStoreException;
import galnofen.android.virtualstore.exception.VirtualStoreRestoreException;
import galnofen.android.virtualstore.impl.data.IapAppStoreInfo;
import galnofen.android.virtualstore.impl.data.IapPurchase;
import galnofen.android.virtualstore.impl.data.IapRestore;
import galnofen.android.virtualstore.impl.data.IapSubscriptionCheck;
import galnofen.android.virtualstore.impl.plugin.BaseIapPlugin;
import galnofen.android.virtualstore.impl.plugin.interfaces.IapPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin supporting Samsung in-app billing<br>
 *
 */
@Plugin(preload = true, version="2.2")
public class SamsungiapPlugin extends BaseIapPlugin implements IapPlugin, galnofen.android.core.plugin.interfaces.Plugin, ActivityLifecycleCallback {
	/**
	 * used in envars package: mode passed to the Samsung IAP helper, defaults to 0<br>
	 */
	private final static String KEY_DEVELOPERFLAG = "developerFlag";

	/**
	 * used in envars package: item group id of the Samsung store items<br>
	 */
	private final static String KEY_ITEMGROUPID = "itemGroupId";

	/**
	 * used in envars package: the start date of the samsung apps inbox query<br>
	 */
	private final static String KEY_ITEMSINBOXSTARTDATE = "itemsInboxStartDate";

	/**
	 * Created in init; every other method dereferences it, so init must run first.
	 */
	private SamsungIAPHelper samsungIAPHelper;

	private Logger logger = new Logger(SamsungiapPlugin.class);

	private ConcurrentHashMap<String, IapRestore> iapRestores = new ConcurrentHashMap<String, IapRestore>();
	/**
	 * Filled only after a successful setup started by updateSkuDetails, and read by
	 * getIapAppStoreInfo.
	 */
	private IapProducts iapProducts = new IapProducts();

	/**
	 * At most one init task is tracked; safeInitTask cancels it if it is unfinished before
	 * starting a replacement.
	 */
	private InitTask mInitTask = null;
	/**
	 * Written by InitTask on its background thread and read in onPostExecute; IapProducts.cache
	 * also overwrites its fields with each item-list page status.
	 */
	private ErrorVO mErrorVO = null;

	/**
	 * Set to true only when the helper's init returns error code 0; set to false when InitTask
	 * ends on any other path except the upgrade branch.
	 */
	private AtomicBoolean isReady = new AtomicBoolean(false);

	/** iap transaction queue for purchase */
	private AtomicReference<LinkedList<IapPurchase>> iapPurchases = new AtomicReference<LinkedList<IapPurchase>>();

	/**
	 * Listeners waiting for account setup plus service init. They are drained on success, all
	 * failed on a cancelled setup, or only the head one failed when init does not succeed.
	 */
	private AtomicReference<LinkedList<AccountSetupListener>> actionList = new AtomicReference<LinkedList<AccountSetupListener>>();

	@Override
	public void init() {
		super.init();

		samsungIAPHelper = new SamsungIAPHelper(getGalnofenContext().getContext());
		// The developer flag envar defaults to 0 when it is absent.
		samsungIAPHelper.setMode(this.getEnvars().optInt(KEY_DEVELOPERFLAG, 0));
		// Both queues are created here, so any method that adds to them needs init to have run.
		actionList.set(new LinkedList<AccountSetupListener>());

		iapPurchases.set(new LinkedList<IapPurchase>());
	}

	/**
	 * Request code 1 is the purchase activity that requestPurchase starts; request code 2 starts
	 * service binding on RESULT_OK or fails all waiting listeners on RESULT_CANCELED. Other result
	 * codes for request 2 leave the queue untouched.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			handlePurchaseResponse(resultCode, data);
			break;
		case 2:
			if (Activity.RESULT_OK == resultCode) {
				// Binding finishes asynchronously; result 0 starts InitTask, which then decides
				// success or failure for the queued listeners, while any other result only logs.
				samsungIAPHelper.startSetup(new SamsungIAPHelper.OnIAPSetupFinishedListener(){
					public void onIAPSetupFinished(int result) {
						if (result == 0) {
							safeInitTask();
						} else {
							logger.d("In-app Purchase Service Bind failed");
						}
			        }
				});
			} else if (resultCode == Activity.RESULT_CANCELED) {
				logger.d("[Authentication] SamsungAccount authentication has been cancelled");

				for(AccountSetupListener listener : actionList.get()) {
					if(listener != null) {
						listener.onSetupFail();
					}
				}

				// Cleared after the loop so that no listener gets a second callback in a later
				// round.
				actionList.get().clear();
			}
			break;
		}
	}

	@Override
	protected void updateSkuDetails() {
		// Product details are fetched only when setup succeeds and isPurchaseReady holds; 15 is
		// the page size passed to cache.
		AccountSetupListener listener = new AccountSetupListener() {

			public void onSetupSuccess() {
				if (isPurchaseReady()) {
					iapProducts.cache(15);
				}
			}

			public void onSetupFail() {
				//nothing to do here
			}
		};

		actionList.get().add(listener);
		try {
			boolean isAsyncCall = samsungIAPHelper.accountSetup(getGalnofenServices().getActivityLifecycleHandler().getCurrentActivity());

			// False means no activity result will come back, so the listener is dropped at once to
			// keep it from staying in the queue; this method sends no callback in that case.
			if (!isAsyncCall) {
				actionList.get().remove(listener);
			}
		} catch (ActivityNotFoundException e) {

			// With no activity to run account setup, the packages callback is called with a null
			// error.
			getVirtualStorePackagesUpdateCallback().onPackagesUpdate(null);
		}
	}

	@Override
	public void login(Activity activity) {
		// Only logs the outcome; the call matters because it drives account setup and service
		// init.
		AccountSetupListener listener = new AccountSetupListener() {
			public void onSetupSuccess() {
				logger.d("onSetupSuccess");
			}

			public void onSetupFail() {
				logger.d("onSetupFail");
			}
		};

		actionList.get().add(listener);

		boolean isAsyncCall = samsungIAPHelper.accountSetup(getGalnofenServices().getActivityLifecycleHandler().getCurrentActivity());

		if (!isAsyncCall) {
			actionList.get().remove(listener);
		}
	}

	@Override
	public void logout(Activity activity) {
		// Left empty; isReady and both queues are not reset here.
		;
	}

	@Override
	public void requestPurchase(final IapPurchase iapPurchase) throws VirtualStoreException {
		// The base class runs first, before any listener is queued.
		super.requestPurchase(iapPurchase);

		AccountSetupListener listener = new AccountSetupListener() {
			public void onSetupSuccess() {
				Activity activity = iapPurchase.getActivity();

				if(isPurchaseReady()) {
					// Request code 1 routes the activity result back to handlePurchaseResponse.
					samsungIAPHelper.startPurchase(
							activity, 1,
							getEnvars().optString(KEY_ITEMGROUPID),
							iapPurchase.getIapTransaction().getAppStoreSku());

					// Added after the activity is launched; results are matched to purchases in
					// FIFO order, so the launch order must equal the order in which results
					// arrive.
					iapPurchases.get().add(iapPurchase);
				}
				else {
					iapPurchase.getIapPurchaseListener().onIapFailed(iapPurchase, new VirtualStoreException("Store is currently not available"));
				}
			}

			public void onSetupFail() {
				iapPurchase.getIapPurchaseListener().onIapFailed(iapPurchase, new VirtualStoreException("Store is currently not available"));
			}
		};

		actionList.get().add(listener);

		boolean isAsyncCall = samsungIAPHelper.accountSetup(getGalnofenServices().getActivityLifecycleHandler().getCurrentActivity());

		if (!isAsyncCall) {
			// A synchronous setup gives no result to wait for, so the purchase fails right away
			// and its listener is removed.
			iapPurchase.getIapPurchaseListener().onIapFailed(iapPurchase, new VirtualStoreException("Store is currently not available"));
			actionList.get().remove(listener);
		}
	}

	@Override
	public void restorePurchase(final IapRestore iapRestore) {
		AccountSetupListener listener = new AccountSetupListener() {
			public void onSetupSuccess() {
				// The inbox paging makes blocking helper calls, so it runs on the task runner's
				// thread pool rather than on the callback's thread.
				getGalnofenServices().getTaskrunner().getThreadpoolExecutor().execute(new Runnable(){

					public void run() {
						if(isPurchaseReady()) {
							final String itemGroupId = getEnvars().optString(KEY_ITEMGROUPID);
							Date d = new Date();
							// The query end date is today, formatted as a four-digit year,
							// two-digit month and two-digit day.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

							int pagination = 1;
							boolean isContinued = true;

							// Pages 1, 2, 3 and so on are requested with 15 entries each; an empty
							// or missing list ends the loop with success, and a non-zero
							// STATUS_CODE ends it with failure.
							while(isContinued) {
								Bundle bundle = samsungIAPHelper.getItemsInbox(
										itemGroupId,
										pagination,
										15,
										getEnvars().optString(KEY_ITEMSINBOXSTARTDATE, "20000101"),
										sdf.format(d));

								if(bundle.getInt("STATUS_CODE") == 0) {
									ArrayList<String> purchaseItemStringList = bundle.getStringArrayList("RESULT_LIST");

									if (purchaseItemStringList != null && purchaseItemStringList.size() > 0) {
										for (String itemString : purchaseItemStringList) {
											final InBoxVO inboxVO = new InBoxVO(itemString);

											// Entries of type "02" or "00" are skipped here;
											// checkSubscriptions collects only "02".
											if (!inboxVO.getType().equals("02") && !inboxVO.getType().equals("00")) {
												iapRestore.addSku(new IapRestore.Sku(
														getAppSku(inboxVO.getItemId()),
														inboxVO.getItemId(),
														getPurchaseResponse(bundle.getInt("STATUS_CODE"), inboxVO)));
											}
										}

										pagination++;
									} else {
										logger.d("Bundle Value 'RESULT_LIST' is null. \n");
										isContinued = false;

										// Success is reported once, when an empty page arrives, so
										// every found SKU has been added before the listener runs.
										iapRestore.getIapRestoreListener().onIapRestoreSuccess(iapRestore);
									}
								}
								else {
									logger.d(bundle.getString("ERROR_STRING"));
									isContinued = false;

									iapRestore.setGalnofenException(new VirtualStoreRestoreException(bundle.getString("ERROR_STRING")));
									iapRestore.getIapRestoreListener().onIapRestoreFailed(iapRestore);
								}
							}
						}
						else {
							iapRestore.setGalnofenException(new VirtualStoreRestoreException("Store is currently not available"));
							iapRestore.getIapRestoreListener().onIapRestoreFailed(iapRestore);
						}
					}
				});
			}

			public void onSetupFail() {
				iapRestore.setGalnofenException(new VirtualStoreRestoreException("Account Setup Fail"));
				iapRestore.getIapRestoreListener().onIapRestoreFailed(iapRestore);
			}
		};

		actionList.get().add(listener);

		boolean isAsyncCall = samsungIAPHelper.accountSetup(getGalnofenServices().getActivityLifecycleHandler().getCurrentActivity());

		if (!isAsyncCall) {
			iapRestore.setGalnofenException(new VirtualStoreRestoreException("Account Setup Fail"));
			iapRestore.getIapRestoreListener().onIapRestoreFailed(iapRestore);
			actionList.get().remove(listener);
		}
	}

	@Override
	public boolean isPurchaseReady() {
		// Both conditions must hold: the item group id envar is present (null is the fallback) and
		// InitTask reached error code 0.
		return getEnvars().optString(KEY_ITEMGROUPID, null) != null && isReady.get();
	}

	@Override
	public IapAppStoreInfo getIapAppStoreInfo(String packageId) {
		// Maps the package id to its store SKU and looks it up in the cached details; returns null
		// when nothing is cached yet or when any exception is logged.
		IapAppStoreInfo appStoreInfo = null;

		try {
			ItemVO item = iapProducts.get(getAppStoreSku(packageId));

			if(item != null) {
				JSONObject info = new JSONObject();
				info.put("currency", item.getCurrencyUnit());
				info.put("price", item.getItemPrice());
				info.put("productTitle", item.getItemName());

				appStoreInfo = new IapAppStoreInfo(info);
			}
		} catch (Exception e) {
			logger.d(e);
		}

		return appStoreInfo;
	}

	@Override
	public void checkSubscriptions(final IapSubscriptionCheck iapSubscriptionCheck) {
		// Uses the same paging as restorePurchase but keeps only type "02" entries and reports
		// through the subscription callback, with a null error meaning success.
		AccountSetupListener listener = new AccountSetupListener() {
			public void onSetupSuccess() {
				getGalnofenServices().getTaskrunner().getThreadpoolExecutor().execute(new Runnable(){

					public void run() {
						if(isPurchaseReady()) {
							final String itemGroupId = getEnvars().optString(KEY_ITEMGROUPID);
							Date d = new Date();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

							int pagination = 1;
							boolean isContinued = true;

							while(isContinued) {
								Bundle bundle = samsungIAPHelper.getItemsInbox(
										itemGroupId,
										pagination,
										15,
										getEnvars().optString(KEY_ITEMSINBOXSTARTDATE, "20000101"),
										sdf.format(d));

								if(bundle.getInt("STATUS_CODE") == 0) {
									ArrayList<String> purchaseItemStringList = bundle.getStringArrayList("RESULT_LIST");

									if (purchaseItemStringList != null && purchaseItemStringList.size() > 0) {
										for (String itemString : purchaseItemStringList) {
											final InBoxVO inboxVO = new InBoxVO(itemString);

											if (inboxVO.getType().equals("02")) {
												iapSubscriptionCheck.addSku(new IapSubscriptionCheck.Sku(
														getAppSku(inboxVO.getItemId()),
														inboxVO.getItemId(),
														getPurchaseResponse(bundle.getInt("STATUS_CODE"), inboxVO)));
											}
										}

										pagination++;
									} else {
										logger.d("Bundle Value 'RESULT_LIST' is null. \n");
										isContinued = false;

										getSubscriptionCallback().onCheck(iapSubscriptionCheck, null);
									}
								}
								else {
									logger.d(bundle.getString("ERROR_STRING"));
									isContinued = false;

									getSubscriptionCallback().onCheck(iapSubscriptionCheck,  new VirtualStoreException(bundle.getString("ERROR_STRING")));
								}
							}
						}
						else {
							getSubscriptionCallback().onCheck(iapSubscriptionCheck,  new VirtualStoreException("Store is currently not available"));

						}
					}
				});
			}

			public void onSetupFail() {
				getSubscriptionCallback().onCheck(iapSubscriptionCheck,  new VirtualStoreException("Account Setup Fail"));
			}
		};

		actionList.get().add(listener);

		boolean isAsyncCall = samsungIAPHelper.accountSetup(getGalnofenServices().getActivityLifecycleHandler().getCurrentActivity());

		if (!isAsyncCall) {
			getSubscriptionCallback().onCheck(iapSubscriptionCheck,  new VirtualStoreException("Account Setup Fail"));
			actionList.get().remove(listener);
		}
	}

	@Override
	public void consumePackages() {
		;
	}

	/**
	 * A new AsyncTask is built on each call because an instance can execute only once; rejected or
	 * failed starts are only logged.
	 */
	@TargetApi(Build.VERSION_CODES.CUPCAKE) private void safeInitTask() {
		try {
			if(mInitTask != null) {
				if(mInitTask.getStatus() != AsyncTask.Status.FINISHED) {
					mInitTask.cancel(true);
				}
			}

			mInitTask = new InitTask();
			mInitTask.execute();
		} catch (RejectedExecutionException e) {
			logger.d("safeInitTask()\n" + e.toString());
		} catch (Exception e) {
			logger.d("safeInitTask()\n" + e.toString());
		}
	}

	/**
	 * Builds the response JSON stored with each restored or subscription SKU; statusCode is stored
	 * as a string, and a null entry yields only statusCode. A JSONException is swallowed,
	 * returning the fields put so far.
	 */
	private JSONObject getPurchaseResponse(int statusCode, InBoxVO inBoxVO) {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("statusCode", Integer.toString(statusCode));

			if(inBoxVO != null) {
				jsonObject.put("paymentId", inBoxVO.getPaymentId());
				jsonObject.put("purchaseDate", inBoxVO.getPurchaseDate());
				jsonObject.put("itemId", inBoxVO.getItemId());
				jsonObject.put("itemPrice", inBoxVO.getItemPrice());
				jsonObject.put("itemPriceString", inBoxVO.getItemPriceString());
				jsonObject.put("currencyUnit", inBoxVO.getCurrencyUnit());
				jsonObject.put("itemDesc", inBoxVO.getItemDesc());
				jsonObject.put("itemImageUrl", inBoxVO.getItemImageUrl());
				jsonObject.put("itemDownloadUrl", inBoxVO.getItemDownloadUrl());
				jsonObject.put("reserved1", inBoxVO.getReserved1());
				jsonObject.put("reserved2", inBoxVO.getReserved2());
			}
		}
		catch(JSONException e) {}

		return jsonObject;
	}

	/**
	 * Same shape for a finished purchase, with purchaseId and verifyUrl added.
	 */
	private JSONObject getPurchaseResponse(int statusCode, PurchaseVO purchaseVO) {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("statusCode", Integer.toString(statusCode));

			if(purchaseVO != null) {
				jsonObject.put("paymentId", purchaseVO.getPaymentId());
				jsonObject.put("purchaseId", purchaseVO.getPurchaseId());
				jsonObject.put("purchaseDate", purchaseVO.getPurchaseDate());
				jsonObject.put("itemId", purchaseVO.getItemId());
				jsonObject.put("itemPrice", purchaseVO.getItemPrice());
				jsonObject.put("itemPriceString", purchaseVO.getItemPriceString());
				jsonObject.put("currencyUnit", purchaseVO.getCurrencyUnit());
				jsonObject.put("itemDesc", purchaseVO.getItemDesc());
				jsonObject.put("itemImageUrl", purchaseVO.getItemImageUrl());
				jsonObject.put("itemDownloadUrl", purchaseVO.getItemDownloadUrl());
				jsonObject.put("reserved1", purchaseVO.getReserved1());
				jsonObject.put("reserved2", purchaseVO.getReserved2());
				jsonObject.put("verifyUrl", purchaseVO.getVerifyUrl());
			}
		}
		catch(JSONException e) {}

		return jsonObject;
	}

	/**
	 * Takes the oldest queued purchase, stores its response JSON and receipt info, then reports
	 * success only for RESULT_OK with status 0. A null intent returns without touching the queue.
	 */
	private void handlePurchaseResponse(int resultCode, Intent data) {
		if(data != null) {
			int statusCode = 1;
			String itemId = "";
			String errorString = "";
			String thirdPartyName = "";
			PurchaseVO purchaseVO = null;

			// Polled before the extras are read, so the purchase leaves the queue even when the
			// extras are missing.
			IapPurchase iapPurchase = iapPurchases.get().poll();

			/// Parse Purchase Intent data
			Bundle extras = data.getExtras();
			if (extras != null) {
				thirdPartyName = extras.getString("THIRD_PARTY_NAME");
				statusCode = extras.getInt("STATUS_CODE");
				errorString = extras.getString("ERROR_STRING");
				itemId = extras.getString("ITEM_ID");

				purchaseVO = new PurchaseVO(extras.getString("RESULT_OBJECT"));
			}
			else {
				iapPurchase.getIapPurchaseListener().onIapFailed(iapPurchase, new VirtualStoreException("The payment was not processed successfully."));
				return;
			}

			// Set before the result code is checked, so cancelled and failed purchases also carry
			// the response.
			iapPurchase.getIapTransaction().setPurchaseResponse(getPurchaseResponse(statusCode, purchaseVO).toString());

			try {
				JSONObject info = new JSONObject();
				info.put("currency", purchaseVO.getCurrencyUnit());
				info.put("price", purchaseVO.getItemPrice());
				info.put("productTitle", purchaseVO.getItemName());

				IapAppStoreInfo appStoreReceiptInfo = new IapAppStoreInfo(info);
				iapPurchase.getIapTransaction().setIapAppStoreReceiptInfo(appStoreReceiptInfo);
			} catch (JSONException e) {
				logger.d(e);
			}

			// RESULT_OK with a non-zero status is a failure; result codes other than OK and
			// CANCELED notify no one.
			if (Activity.RESULT_OK == resultCode) {
				if (statusCode == 0) {
					iapPurchase.getIapPurchaseListener().onIapSuccess(iapPurchase);
				} else {
					logger.d("[Payment error] " + "\n-itemId : " + itemId + "\n-thirdPartyName : " + thirdPartyName
							+ "\n-statusCode : " + statusCode);
					iapPurchase.getIapPurchaseListener().onIapFailed(iapPurchase, new VirtualStoreException("Payment failed statusCode: " + statusCode));
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				logger.d("[Payment canceled]" + "\n-itemId : " + itemId + "\n-thirdPartyName : " + thirdPartyName
						+ "\n-statusCode : " + statusCode);

				iapPurchase.getIapPurchaseListener().onIapCanceled(iapPurchase);
			}
		}
	}

	/**
	 * Product details keyed by store item id, filled from paged item-list requests on the thread
	 * pool.
	 */
	private class IapProducts {
		private HashMap<String, ItemVO> productList = new HashMap<String, ItemVO>();

		public IapProducts() {
		}

		/**
		 * Clears and refills the map. The pagination value starts at 1 and grows by itemCount, so
		 * with 15 the requests begin at 1, 16, 31 and so on until a page is empty or a status is
		 * non-zero.
		 */
		public void cache(final int itemCount) {
			getGalnofenServices().getTaskrunner().getThreadpoolExecutor().execute(new Runnable(){

				public void run() {
					final String itemGroupId = getEnvars().optString(KEY_ITEMGROUPID);
					if(itemGroupId != null) {
						productList.clear();

						int pagination = 1;
						boolean isContinued = true;

						while(isContinued) {
							Bundle bundle = samsungIAPHelper.getItemList(
									itemGroupId,
									pagination,
									itemCount,
									"10");

							// Each page's status is copied into the shared mErrorVO before it is
							// tested.
							mErrorVO.setErrorCode(bundle.getInt("STATUS_CODE"));
							mErrorVO.setErrorString(bundle.getString("ERROR_STRING"));
							mErrorVO.setExtraString(bundle.getString("IAP_UPGRADE_URL"));

							if(mErrorVO.getErrorCode() == 0) {
								ArrayList<String> itemStringList = bundle.getStringArrayList("RESULT_LIST");

								if(itemStringList != null && itemStringList.size() > 0) {
									for(String itemString : itemStringList) {
										ItemVO itemVO = new ItemVO(itemString);
										cache(itemVO);
									}

									pagination += itemCount;
								} else {
									logger.d("Bundle Value 'RESULT_LIST' is null.\n");
									isContinued = false;
								}

								// Set after every successful page, including the final empty one,
								// so the packages callback may run several times in one refresh.
								isPackagesDetailsCached = true;
								getVirtualStorePackagesUpdateCallback().onPackagesUpdate(null);
							}
							else {
								logger.d(bundle.getString("ERROR_STRING"));
								isContinued = false;

								getVirtualStorePackagesUpdateCallback().onPackagesUpdate(new VirtualStoreException(bundle.getString("ERROR_STRING")));
							}
						}
					}
					else {
						getVirtualStorePackagesUpdateCallback().onPackagesUpdate(new VirtualStoreException("item group id not found"));
					}

				}
			});
		}

		public void cache(ItemVO itemVO) {
			// A later item with the same id replaces the earlier one.
			productList.put(itemVO.getItemId(), itemVO);
		}

		public ItemVO get(String appStoreSku) {
			// The key is the store item id, so callers pass the store SKU, not the package id.
			return productList.get(appStoreSku);
		}
	}

	/**
	 * Runs the helper's init off the main thread and settles the setup queue in onPostExecute.
	 */
	@TargetApi(Build.VERSION_CODES.CUPCAKE) private class InitTask extends AsyncTask<String, Object, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// Returns false only when init throws; error codes are checked later in
				// onPostExecute.
				mErrorVO = samsungIAPHelper.init();
				return true;
			}
			catch(Exception e) {
				logger.d(e.getMessage());
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(true == result) {
				if(mErrorVO.getErrorCode() == 0) {
					isReady.set(true);

					// Every queued listener runs in order before the queue is cleared, and the
					// early return skips the failure path below.
					for(AccountSetupListener listener : actionList.get()) {
						if(listener != null) {
							listener.onSetupSuccess();
						}
					}

					actionList.get().clear();
					return;
				} else if (mErrorVO.getErrorCode() == -1001) {
					// service needs an upgrade: open the upgrade URL
					Runnable runnable = new Runnable() {
						public void run() {
							Intent intent = new Intent();
							intent.setData(Uri.parse(mErrorVO.getExtraString()));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								getGalnofenContext().getContext().startActivity(intent);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
						}
					};
					// Called directly on the current thread; the upgrade URL opens in a new task,
					// and a missing handler only prints the stack trace.
					runnable.run();

					logger.d(mErrorVO.getErrorString());
				} else {
					isReady.set(false);
					logger.d(mErrorVO.getErrorString());
				}
			}
			else {
				logger.i("initTask false...");
				isReady.set(false);
			}

			// On each non-success path only the head listener gets onSetupFail, and the rest stay
			// queued for a later setup round.
			AccountSetupListener listener = actionList.get().poll();
			if(listener != null) {
				listener.onSetupFail();
			}
		}
	}

	/**
	 * Callbacks held in actionList, told whether account setup followed by service init succeeded.
	 */
	private interface AccountSetupListener {
		public void onSetupSuccess();
		public void onSetupFail();
	}
}

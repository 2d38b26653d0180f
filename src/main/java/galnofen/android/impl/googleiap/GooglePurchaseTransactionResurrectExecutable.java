/*
 * Reconciles locally stored purchase transactions with the purchases the Google billing service
 * reports, then returns the merged list. Local transactions are indexed by id. Each purchase's
 * developer payload is looked up in that index, since the purchase flow passes the transaction id
 * as payload. A match goes back to NEED_VERIFICATION and is updated in the database when its state
 * and item type allow it; an unmatched consumable purchase is rebuilt into a new transaction and
 * inserted. Each resumed or created transaction replaces its index entry, and the index values
 * become the QueryTransactionsResult.
 */
package galnofen.android.impl.googleiap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.AppStoreLocalizedData;
import galnofen.android.virtualgood.AppStoreNotAvailableException;
import galnofen.android.virtualgood.PaymentServiceNotFoundException;
import galnofen.android.virtualgood.PriceAndCurrency;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoodNotFoundException;
import galnofen.android.virtualgood.impl.GetAppStoreExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodsExecutable;
import galnofen.android.virtualgood.impl.QueryTransactionsResult;
import galnofen.android.virtualgood.impl.RegisterIapPluginExecutable;
import galnofen.android.virtualgood.impl.VirtualGoodHelper;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;
import galnofen.android.virtualitem.VirtualItemType;

import org.json.JSONObject;

public class GooglePurchaseTransactionResurrectExecutable extends
		GeneralExecutable<QueryTransactionsResult, GalnofenExecutorContext> {
	private static final Logger LOGGER = new Logger(GooglePurchaseTransactionResurrectExecutable.class);

    /**
     * Keyed by transaction id; created once per instance and never cleared, so entries from an
     * earlier run of the same instance remain.
     */
    private HashMap<String, Transaction> transactionHashMap;

    public GooglePurchaseTransactionResurrectExecutable() {
        super(QueryTransactionsResult.class);
        transactionHashMap = new HashMap<String, Transaction>();
    }

    @Override
    public void handleException(GalnofenException exception) {
    	// Any exception handed to this executable becomes its result.
    	setResult(new QueryTransactionsResult(exception));
    }

    @Override
    public void run(GalnofenExecutorContext context, ResultCollection results) throws Exception {
    	List<Transaction> listTx = results.getResult(QueryTransactionsResult.class).getTransactionList();
    	for (Transaction tx : listTx) {
    		// Indexes the local transactions; a later one with the same id overwrites an earlier
    		// one.
    		transactionHashMap.put(tx.getTransactionId(), tx);
    	}
    	List<Purchase> listPurchases = results.getResult(GoogleGetPurchasesResult.class).getPurchaseList();
        // Get AppStoreSku to VirtualGood mappings.
        Map<String, String> appStoreSkuVirtualGoodMap = results.getResult(GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable.Result.class).getAppStoreSkuVirtualGoodIdMapping();
        Map<String, VirtualGood> virtualGoodIdVirtualGood = results.getResult(GetVirtualGoodsExecutable.Result.class).getVirtualGoodIdsVirtualGoodMap();
        
        Database db = results.getResult(DatabaseWrapper.class).getDatabase();
    	List<Transaction> listOfTransactions;
    	if (!listPurchases.isEmpty()) {
    		for (Purchase purchase : listPurchases) {
        		String txIdFromPayload = purchase.getDeveloperPayload();
        		// A purchase with an empty payload cannot be tied to a transaction and is skipped.
        		if (!txIdFromPayload.equals("")) {
        			Transaction currentTx = transactionHashMap.get(txIdFromPayload);
        			
                    // Same "signature" and "signedData" keys the purchase flow writes, filled here
                    // from the purchase's original JSON and signature.
                    JSONObject purchaseResponse = new JSONObject();
					JSONObject purchaseData = purchase.getOriginalJson();
					String signature = purchase.getSignature();
					purchaseResponse.put("signature", signature);
					purchaseResponse.put("signedData", purchaseData);

        			if (currentTx != null) {
        				try {
	        				// The transaction's SKU maps to a virtual good id and then to the
	        				// good, whose item type decides whether the transaction is resumed.
	        				String vgId = appStoreSkuVirtualGoodMap.get(currentTx.getAppStoreSku());
	        				VirtualGood vg = virtualGoodIdVirtualGood.get(vgId);
	    		            VirtualItemType itemType = VirtualGoodHelper.getVirtualItemType(vg);
	        				// A Consumable is resumed unless it is already NEED_VERIFICATION, and
	        				// a NonConsumable or Subscription unless it is CLOSE; anything else is
	        				// left alone. For example, a Consumable already in NEED_VERIFICATION
	        				// falls to the else branch and is not updated, but it still appears in
	        				// the result through its index entry.
	        				if (currentTx.getTransactionState() != TransactionState.NEED_VERIFICATION && itemType == VirtualItemType.Consumable) {
	        					currentTx.forceTransactionState(TransactionState.NEED_VERIFICATION);
	        				} else if (currentTx.getTransactionState() != TransactionState.CLOSE && 
	        						(itemType == VirtualItemType.NonConsumable || itemType == VirtualItemType.Subscription)) {
	        					currentTx.forceTransactionState(TransactionState.NEED_VERIFICATION);
	        				} else {
	        					// Do not resume.
	        					currentTx = null;
	        				}
	        				if (currentTx != null) {
		    					currentTx.setPurchaseResponse(purchaseResponse);
		    					// Values follow the UPDATE's placeholders: state,
		    					// purchaseResponse, orderId and lmodts, then txId for the WHERE
		    					// clause.
		    					Object[] bindArgs = new Object[]{
		    							"NEED_VERIFICATION",
		    							currentTx.getPurchaseResponse(),
		    							currentTx.getOrderId(),
		    							currentTx.getLmodts(),
		    							currentTx.getTransactionId()
		    					};
		    					db.execSQL("UPDATE VirtualGoodTransactions SET state = ?, purchaseResponse = ?, orderId = ?, lmodts = ? where txId = ?", bindArgs);
	        				}
        				} catch (Exception e) {
        					// A failure during lookup or update skips only this purchase; the
        					// transaction keeps its index entry.
        					LOGGER.w("Cannot resume transaction ", e);
        				}
        			} else {
	                    // Holds the latest lookup failure, each overwriting the one before; any
	                    // non-null value stops the insert below.
	                    GalnofenException assembleTxException = null;
                        // Missing fields default to an empty SKU, a null order id and the current
                        // time as purchase time.
                        String sku = purchaseData.optString("productId", "");
                        String orderId = purchaseData.optString("orderId", null);
                        Long time = purchaseData.optLong("purchaseTime", System.currentTimeMillis());
                        String storeId = null, pluginName = null;

                        try {
                            storeId = results.getResult(GetAppStoreExecutable.Result.class).getAppStore().getAppStoreId();
                        } catch (Exception e) {
                            LOGGER.i("AppStore not available.", e);
                            assembleTxException = ExceptionManager.newException(AppStoreNotAvailableException.class);
                        }

                        try {
                            pluginName = results.getResultNoErrorChecks(RegisterIapPluginExecutable.Result.class).getIapPlugin().getName();
                        } catch (Exception e) {
                            LOGGER.i("IapPlugin not available.", e);
                            assembleTxException = ExceptionManager.newException(PaymentServiceNotFoundException.class);
                        }

                        // A SKU without a mapping records VirtualGoodNotFoundException and leaves
                        // vg null.
                        String vgId = appStoreSkuVirtualGoodMap.get(sku);
                        VirtualGood vg = null;
                        if (vgId != null) {
                            vg = virtualGoodIdVirtualGood.get(vgId);
                        } else {
                            assembleTxException = ExceptionManager.newException(VirtualGoodNotFoundException.class);
                        }
                        
	    		        VirtualItemType itemType = VirtualGoodHelper.getVirtualItemType(vg);
	    		        // Only consumables are rebuilt; for any other type, continue also skips
	    		        // the index update at the end of the loop.
	    		        if (itemType != VirtualItemType.Consumable) {
	    		        	// If NOT consumable, we will not recover it.
		    		        LOGGER.d("Will not create transaction for VirtualItemType(" + itemType + ") with txId(" + txIdFromPayload + ")");
	    		        	continue;
	    		        }
	    		        

	                    JSONObject appStoreSkuData = new JSONObject();
	                    // localPrice records its source: "appstore" when the good has
	                    // store-localized data, or "console" when only its own price is set. When
	                    // neither is present it holds no source and no price.
	                    if (vg != null) {
	                        JSONObject localPriceJson = new JSONObject();
	                        String productTitle = "", productDescription = "";
	                        AppStoreLocalizedData storeData = vg.getAppStoreLocalizedData();
	                        PriceAndCurrency priceAndCurrency = null;
	
	                        if (storeData != null) {
	                            productTitle = storeData.getProductTitle();
	                            productDescription = storeData.getProductDescription();
	                            priceAndCurrency = storeData.getPriceAndCurrency();
	                            // local price from app store.
	                            localPriceJson.put("src", "appstore");
	                        } else if (vg.getPriceAndCurrency() != null) {
	                            productTitle = vg.getName();
	                            productDescription = vg.getDescription();
	                            priceAndCurrency = vg.getPriceAndCurrency();
	                            localPriceJson.put("src", "console");
	                        }
	
	                        if (priceAndCurrency != null) {
	                            localPriceJson.put("ccy", priceAndCurrency.getCurrency());
	                            // Value is the numeric value as a string when present, otherwise
	                            // the price string.
	                            if (priceAndCurrency.hasValue()) {
	                                localPriceJson.put("value", String.valueOf(priceAndCurrency.getValue()));
	                            } else {
	                                localPriceJson.put("value", priceAndCurrency.getPrice());
	                            }
	                        }
	
	                        appStoreSkuData.put("productTitle", productTitle);
	                        appStoreSkuData.put("productDescription", productDescription);
	                        appStoreSkuData.put("localPrice", localPriceJson);
	                    } else {
	                        LOGGER.w("VirtualGood not found for (" + vgId + ")");
	                    }
	
	                    // Created only when every lookup succeeded; its creation and last-modified
	                    // times both equal the purchase time.
	                    if (assembleTxException == null) {
	                    	currentTx = new Transaction(
	                                txIdFromPayload,
	                                vgId,
	                                TransactionState.NEED_VERIFICATION,
	                                sku,
	                                storeId,
	                                pluginName,
	                                appStoreSkuData,
	                                orderId,
	                                purchaseResponse,
	                                time,
	                                time
	                        );
	                        // Eleven values in the INSERT's column order, with the state as the
	                        // literal "NEED_VERIFICATION" and appStoreSkuData as JSON text.
	                        Object[] bindArgs = new Object[]{
	                                currentTx.getTransactionId(),
	                                currentTx.getVirtualGoodId(),
	                                "NEED_VERIFICATION",
	                                currentTx.getAppStoreSku(),
	                                currentTx.getAppStore(),
	                                currentTx.getPluginName(),
	                                currentTx.getAppStoreSkuData().toString(),
	                                currentTx.getOrderId(),
	                                currentTx.getPurchaseResponse(),
	                                time,time
	                        };
	
	                        db.execSQL("INSERT INTO VirtualGoodTransactions (txId, virtualGoodId, state, sku, appStore, pluginName, appStoreSkuData, orderId, purchaseResponse, creats, lmodts ) values (?, ?, ? , ?, ?, ?, ? , ? , ? , ? , ?);", bindArgs);
	                    } else 
	                        LOGGER.w("Cannot resume transaction ", assembleTxException);
	                }
                    // A resumed or new transaction replaces or adds its entry by id; one that was
                    // not resumed keeps its original entry.
                    if (currentTx != null) {
        				transactionHashMap.put(currentTx.getTransactionId(), currentTx);
                    }
        		}
        	}
    		// The result is every indexed transaction, in HashMap order, including local ones that
    		// matched no purchase.
    		listOfTransactions = new ArrayList<Transaction>(transactionHashMap.values());
    	} else {
    		// With no purchases reported, the local list is returned unchanged.
    		listOfTransactions = listTx;
    	}
		setResult(new QueryTransactionsResult(listOfTransactions));
    }
}

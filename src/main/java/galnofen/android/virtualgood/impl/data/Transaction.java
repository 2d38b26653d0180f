/*
 * Models one store purchase: its ids, store data, creation and last-change timestamps, a guarded
 * state and the exception that marks failure. The two exception constructors start in FAIL with no
 * transaction id. The data constructors start in whatever state they are given, OPEN for the short
 * one, with no exception. isSuccess depends only on whether an exception is held, not on the
 * state. setTransactionState enforces the transition rules, and forceTransactionState bypasses
 * them.
 */
package galnofen.android.virtualgood.impl.data;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.PurchaseCancelledException;

import org.json.JSONObject;

public class Transaction implements ExecutableResult {
	private static final Logger LOGGER = new Logger(Transaction.class);
	private final String appStoreSku;
	/**
	 * Creation time in epoch milliseconds; lmodts starts equal to it and moves forward only when a
	 * state change is accepted or forced.
	 */
	private final long creats;
	private long lmodts;
	private final String appStore;
	private String orderId;
	private final String pluginName;
	private TransactionState transactionState;
	private final String transactionId;
	private JSONObject purchaseResponse;
	private final String virtualGoodId;
	private final JSONObject appStoreSkuData;
	private GalnofenException exception;
	
	public Transaction(GalnofenException exception){
		// Always a fresh empty object here, so getAppStoreSkuData never falls back for instances
		// built this way.
		this.appStoreSkuData = new JSONObject();
		this.exception = exception;
		transactionId = null;
		appStore = null;
		appStoreSku = null;
		virtualGoodId = null;
		pluginName = null;
		this.creats = System.currentTimeMillis();
		this.lmodts = creats;
		this.transactionState = TransactionState.FAIL; 
	}

	public Transaction(String virtualGoodId,
			String appStoreSku, String appStore, String pluginName, GalnofenException exception){
		this.appStoreSkuData = new JSONObject();
		this.exception = exception;
		transactionId = null;
		this.appStore = appStore;
		this.appStoreSku = appStoreSku;
		this.virtualGoodId = virtualGoodId;
		this.pluginName = pluginName;
		this.creats = System.currentTimeMillis();
		this.lmodts = creats;
		this.transactionState = TransactionState.FAIL;
	}

	
	public Transaction(String txId, String virtualGoodId,
			String appStoreSku, String appStore, String pluginName,
			JSONObject appStoreSkuData) {
		// Arguments are evaluated left to right, so creats is read first and lmodts is never
		// earlier than creats.
		this(txId, virtualGoodId, TransactionState.OPEN, appStoreSku, appStore, pluginName,
				appStoreSkuData, null, new JSONObject(), System.currentTimeMillis(), System
						.currentTimeMillis());
	}

	/**
	 * Leaves exception null, so the object reports success even when a FAIL state is passed in;
	 * appStoreSkuData may be null here, which getAppStoreSkuData covers.
	 */
	public Transaction(String txId, String virtualGoodId, 
			TransactionState transactionState, String appStoreSku,
			String appStore, String pluginName, JSONObject appStoreSkuData,
			String orderId, JSONObject purchaseResponse, long creats, long lmodts) {
		this.transactionId = txId;
		this.orderId = orderId;
		this.virtualGoodId = virtualGoodId;
		this.appStoreSku = appStoreSku;
		this.transactionState = transactionState;
		this.appStore = appStore;
		this.pluginName = pluginName;
		this.appStoreSkuData = appStoreSkuData;
		this.purchaseResponse = purchaseResponse;
		this.creats = creats;
		this.lmodts = lmodts;
	}

	public String getTransactionId() {
		return transactionId;
	}
	
	public String getVirtualGoodId() {
		return virtualGoodId;
	}

	public String getAppStore() {
		return appStore;
	}

	public String getPluginName() {
		return pluginName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAppStoreSku() {
		return appStoreSku;
	}

	/**
	 * Ignores the transition rules; moving to any state other than FAIL or CLOSE also drops the
	 * exception, so forcing SUCCESS makes isSuccess true again.
	 */
	public synchronized void forceTransactionState(TransactionState newState) {
		this.transactionState = newState;
		this.lmodts = System.currentTimeMillis();
		if(transactionState != TransactionState.FAIL && transactionState != TransactionState.CLOSE){
			this.exception = null;
		}

	}

	/**
	 * Returns whether the change was applied. For example, OPEN to SUCCESS gives true, SUCCESS to
	 * CLOSE gives true, and SUCCESS to FAIL gives false. A current state of CANCEL matches no
	 * branch, so any different state is accepted from it.
	 */
	public synchronized boolean setTransactionState(TransactionState newState) {
		// Allowed transitions:
		// OPEN -> any other state except CLOSE
		// SUCCESS, FAIL -> CLOSE
		// NEED_VERIFICATION -> SUCCESS, FAIL
		// CLOSE is final
		boolean setStateOk = true;
		final TransactionState currentState = transactionState;
		// Asking for the current state is rejected, so callers get false and lmodts is left
		// unchanged.
		if (currentState == newState) {
			setStateOk = false;
		} else if (currentState == TransactionState.OPEN) {
			if (newState == TransactionState.CLOSE) {
				setStateOk = false;
			}
		} else if (currentState == TransactionState.CLOSE) {
			setStateOk = false;
		} else if (currentState == TransactionState.SUCCESS || currentState == TransactionState.FAIL) {
			if (newState != TransactionState.CLOSE) {
				setStateOk = false;
			}
		} else if (currentState == TransactionState.SUCCESS) {
			if (newState != TransactionState.SUCCESS && newState != TransactionState.FAIL
					&& newState != TransactionState.CANCEL) {
				setStateOk = false;
			}
		} else if (currentState == TransactionState.NEED_VERIFICATION) {
			if (newState != TransactionState.SUCCESS && newState != TransactionState.FAIL) {
				setStateOk = false;
			}
		}
		// Only an accepted change updates lmodts.
		if (setStateOk) {
			this.transactionState = newState;
			this.lmodts = System.currentTimeMillis();
		}
		return setStateOk;
	}

	public TransactionState getTransactionState() {
		return transactionState;
	}

	public String getIapPlugin() {
		return this.pluginName;
	}

	public JSONObject getPurchaseResponse() {
		return purchaseResponse;
	}

	public void setPurchaseResponse(JSONObject purchaseResponse) {
		this.purchaseResponse = purchaseResponse;
	}

	public long getCreats() {
		return creats;
	}

	public long getLmodts() {
		return lmodts;
	}

	/**
	 * A null field yields a new empty object on each call, so anything written to that result is
	 * not kept.
	 */
	public JSONObject getAppStoreSkuData() {
		return appStoreSkuData == null ? new JSONObject() : appStoreSkuData;
	}

	/**
	 * Only the first exception is kept, and later calls do nothing. The state change goes through
	 * the guarded setter and can be refused, for example from SUCCESS or CLOSE. The exception is
	 * still stored in that case, so isSuccess turns false while the state stays the same.
	 */
	public void setException(GalnofenException exception) {
		if(this.exception == null){
			if(exception instanceof PurchaseCancelledException){
				setTransactionState(TransactionState.CANCEL);
			}else{
				setTransactionState(TransactionState.FAIL);
			}
			this.exception = exception;
		}
	}

	@Override
	public boolean isSuccess() {
		// Judged only by the stored exception, not by transactionState.
		return this.exception == null;
	}

	/**
	 * Chaining form of setException that returns this, with the same first-exception-wins rule.
	 */
	public Transaction withException(GalnofenException exception){
		this.setException(exception);
		return this;
	}

	@Override
	public GalnofenException getException(){
		return this.exception;
	}
}

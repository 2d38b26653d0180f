/*
 * Carries one tracked purchase to TrackIapCallback listeners as plain mutable fields: transaction
 * and order ids, store and SKU, title, currency, unit price, quantity and the store's raw purchase
 * data. Revenue is derived on each read from price and quantity rather than stored, while tax and
 * shipping cost always read zero.
 */
package galnofen.android.appevent.impl;

/**
 * One tracked purchase: the transaction, the store's product and its price. Revenue is the price
 * of the quantity bought; no tax or shipping is known.
 */
public class TrackIapInfo {
	private String transactionId;
	private String appStore;
	private String appStoreSku;
	private String currency;
	private double price;
	private int quantity;
	private String orderId;
	private String appStoreProductTitle;
	private String description;
	private String purchaseResponse;
	private String virtualGoodId;
	private String category;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getAppStore() {
		return appStore;
	}

	public void setAppStore(String appStore) {
		this.appStore = appStore;
	}

	public String getAppStoreSku() {
		return appStoreSku;
	}

	public void setAppStoreSku(String appStoreSku) {
		this.appStoreSku = appStoreSku;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAppStoreProductTitle() {
		return appStoreProductTitle;
	}

	public void setAppStoreProductTitle(String appStoreProductTitle) {
		this.appStoreProductTitle = appStoreProductTitle;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The store's purchase data (JSON text). */
	public String getPurchaseResponse() {
		return purchaseResponse;
	}

	public void setPurchaseResponse(String purchaseResponse) {
		this.purchaseResponse = purchaseResponse;
	}

	public String getVirtualGoodId() {
		return virtualGoodId;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Computed on every call, so it follows later setPrice or setQuantity calls: price 2.5 and
	 * quantity 4 give 10.0; quantity starts at 0, so until setQuantity runs the revenue is 0
	 * whatever the price.
	 */
	public double getRevenue() {
		return price * quantity;
	}

	/**
	 * No field holds a tax amount, so this is a constant zero, as is getShippingCost below.
	 */
	public double getTax() {
		return 0;
	}

	public double getShippingCost() {
		return 0;
	}
}

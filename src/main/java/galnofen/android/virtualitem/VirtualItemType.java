package galnofen.android.virtualitem;

/**
 * The type of a virtual item: consumable, non-consumable or subscription.
 */
public enum VirtualItemType {

	/**
	 * This virtual item type is a consumable.
	 */
	Consumable,

	/**
	 * This virtual item type is a non-consumable.
	 */
	NonConsumable,

	/**
	 * This virtual item type is a subscription.
	 */
	Subscription;

}

package galnofen.android.messaging;

/**
 * The kinds of message addresses. Crosses the bridge as its ordinal: keep the order.
 */
public enum AddressType {
    Member,
    Installation,
    Community,
    Channel,
    /**
     * Add new kinds only after System so existing ordinals stay unchanged.
     */
    System
}

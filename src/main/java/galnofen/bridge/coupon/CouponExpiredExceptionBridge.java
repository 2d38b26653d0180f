package galnofen.bridge.coupon;

/**
 * Holds no members, so no bridge calls are routed through this class.
 */
public class CouponExpiredExceptionBridge {
}

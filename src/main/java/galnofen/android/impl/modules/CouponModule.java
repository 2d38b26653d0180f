/*
 * Sets up coupon support at boot. It ties each server-side COUPON_ERROR code to a message and an
 * exception class, registers an in-memory buffer handler for FindCouponCallback, and installs the
 * getCoupon pair of handlers. GetCouponMethodHandler starts a lookup by executing the getCoupon
 * api call. GetCouponApiHandler turns the reply into a FindCouponCallback call and builds its
 * exception through ExceptionManager.
 */
package galnofen.android.impl.modules;

import galnofen.android.coupon.CouponAlreadyRedeemedException;
import galnofen.android.coupon.CouponExpiredException;
import galnofen.android.coupon.CouponInternalServerException;
import galnofen.android.coupon.CouponMismatchAppException;
import galnofen.android.coupon.CouponNotFoundException;
import galnofen.android.coupon.FindCouponCallback;
import galnofen.android.coupon.InvalidCouponException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiHandlerRegistry;
import galnofen.android.impl.handlers.GetCouponApiHandler;
import galnofen.android.impl.method.MethodHandlerRegistry;
import galnofen.android.impl.method.handlers.GetCouponMethodHandler;
import galnofen.android.impl.module.BaseModule;

/**
 * Coupon module is responsible for initializing coupon stuff.
 */
public class CouponModule extends BaseModule {

    @Override
    public void boot(final GalnofenInternal galnofen) {
        super.boot(galnofen);

        // Each key names a server error code in the COUPON_ERROR group. The exception class
        // registered beside it is what the failure path of GetCouponApiHandler can hand to
        // FindCouponCallback, together with the message given here.
        ExceptionManager.register("COUPON_ERROR.COUPON_NOT_FOUND", "Unknown coupon.",
                                  CouponNotFoundException.class);
        ExceptionManager.register("COUPON_ERROR.COUPON_NOT_THIS_APP", "Coupon doesn't belong to this app.",
                                  CouponMismatchAppException.class);
        ExceptionManager.register("COUPON_ERROR.INTERNAL_SERVER_ERROR", "Internal server error.",
                                  CouponInternalServerException.class);
        ExceptionManager.register("COUPON_ERROR.MISSING_OR_INVALID_PARAMS", "Missing or invalid coupon parameters.",
                                  InvalidCouponException.class);
        
        ExceptionManager.register("COUPON_ERROR.COUPON_ALREADY_REDEEMED", "Coupon is already redeemed.",
                                  CouponAlreadyRedeemedException.class);
        
        ExceptionManager.register("COUPON_ERROR.COUPON_EXPIRED", "Coupon is expired.",
                                  CouponExpiredException.class);
        
        services.getCallbackCenter().registerInMemoryCallbackBufferHandler(FindCouponCallback.class);

        MethodHandlerRegistry mReg = services.getMethodHandlerRegistry();
        // Both handlers report the name getCoupon: the method handler as its method and the api
        // handler as its api method.
        mReg.registerMethodHandler(new GetCouponMethodHandler(services));

        ApiHandlerRegistry aReg = services.getApiHandlerRegistry();
        aReg.registerApiHandler(new GetCouponApiHandler());
    }
}

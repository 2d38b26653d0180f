package galnofen.android.coupon;

import galnofen.android.IllegalCommandStateException;
import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.method.MethodRouter;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.GalnofenUtil;

import org.json.JSONObject;

/**
 * Command for fetching a coupon by its coupon code.
 * You can use properties on the constructed object to configure the command, and finally call {@link #execute()} 
 * to process the command. The result is delivered through
 * {@link FindCouponCallback#onFindCoupon(String, CouponInfo, galnofen.android.CallbackContext, GalnofenException)}
 * 
 * @hide
 */

public class FindCouponCommand extends Command<FindCouponCommand, FindCouponCallback, Void> {

	private static final Logger LOGGER = new Logger(FindCouponCommand.class);
	private final String couponCode;
	
	/**
	 * The constructor is package-private, so commands are obtained through Coupons.find().
	 */
	FindCouponCommand(GalnofenInternal galnofen, String couponCode) {
        super(galnofen, FindCouponCallback.class);
        this.couponCode = couponCode;
        
    }

	/**
	 * To get the coupon code
	 *
	 * @return A String object representing the coupon code.
	 */
	public String getCouponCode() {
		return couponCode;
	}

	@Override
	public FindCouponCommand setCallback(FindCouponCallback callback) {
		super.setCallback(callback);
		return this;
	}
	
	@Override
    public FindCouponCallback getCallback() {
        return super.getCallback();
    }
	
	@Override
    public FindCouponCommand setInvokeAllCallbacks(boolean invoke) {
        return super.setInvokeAllCallbacks(invoke);
    }
    
    @Override
    public boolean isInvokeAllCallbacks() {
        return super.isInvokeAllCallbacks();
    }
	
	@Override
	public void validate() throws GalnofenException {
		super.validate();
		
		// A null code is rejected here rather than being sent to the method router.
		if (couponCode == null) {
			throw ExceptionManager.newException(
					IllegalCommandStateException.class,
				"Argument '" + "couponCode" + "' cannot be null");
		}
	}
	
	@Override
	public Void execute() {
        try {
            validate();
            // Validation and the readiness check both run before executed(), so a failed command
            // is never marked as executed.
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            JSONObject param = new JSONObject();
            
            param.put("couponCode", couponCode); 
            
            executed();
            // The result arrives asynchronously through the registered getCoupon handler, which is
            // why execute() returns null.
            MethodRouter.route("getCoupon", param, galnofen.getGalnofenServices().getMethodHandlerRegistry());
        } catch (Exception e) {
            LOGGER.w(e);
			// Every failure, including validation, is reported through the callback rather than
			// thrown. Callers therefore need a callback even to learn that an argument was wrong.
			getInferredCallback()
				.onFindCoupon(couponCode, null, this.getCallbackContext(), ExceptionManager.newException(GalnofenException.class, e));
		}
        return null;
	}
}

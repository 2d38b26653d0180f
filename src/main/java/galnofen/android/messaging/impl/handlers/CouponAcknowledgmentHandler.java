/*
 * Connects coupon acknowledgments to the generic acknowledgment handler. It registers the receive
 * and send callback classes, reports the type "a:q", and passes each send or receive result
 * straight to the matching callback method. Each acknowledgment is built from the whole message
 * JSON together with the coupon message it refers to.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CouponAcknowledgment;
import galnofen.android.messaging.CouponMessage;
import galnofen.android.messaging.ReceiveCouponAcknowledgmentCallback;
import galnofen.android.messaging.SendCouponAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 *
 * Handles coupon acknowledgments: dispatches send and receive callbacks
 * and creates acknowledgments from messaging data.
 *
 */

public class CouponAcknowledgmentHandler extends
		BaseAcknowledgmentHandler<CouponAcknowledgment, CouponMessage, ReceiveCouponAcknowledgmentCallback, SendCouponAcknowledgmentCallback> {

	public CouponAcknowledgmentHandler(MessagingContext messagingContext,
			CallbackCenter callbackCenter) {
		super(messagingContext, callbackCenter,
				ReceiveCouponAcknowledgmentCallback.class,
				SendCouponAcknowledgmentCallback.class);
	}

	@Override
	public String getType() {
		// This type starts with "a:", which is what MessagingData.isAcknowledgment tests.
		return "a:q";
	}

	@Override
	public void handleSend(
			CouponAcknowledgment couponAcknowledgment,
			CouponAcknowledgment outboxAck, CallbackContext callbackContext,
			GalnofenException exception,
			SendCouponAcknowledgmentCallback callback) {

		// The outbox copy and the exception are passed through unchanged; the exception may
		// describe a failed send.
		callback.onSendCouponAcknowledgment(couponAcknowledgment, outboxAck,
				callbackContext, exception);
	}

	@Override
	public void handleReceive(
			CouponAcknowledgment couponAcknowledgment,
			ReceiveCouponAcknowledgmentCallback receiveCallback)
			throws Exception {
		receiveCallback.onReceiveCouponAcknowledgment(couponAcknowledgment);
	}

	@Override
	public CouponAcknowledgment createAcknowledgment(
			MessagingData messagingData, CouponMessage referencedMessage) throws Exception {
		// The acknowledgment wraps the whole message JSON, not only its body, along with the
		// referenced coupon.
		return new CouponAcknowledgment(messagingData.toJson(), referencedMessage);
	}

}

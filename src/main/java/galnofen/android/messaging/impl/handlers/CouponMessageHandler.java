/*
 * Builds coupon messages from messaging data and passes send, receive and query results on to the
 * typed coupon callbacks. createMessage reads the campaign under body.couponCampaign. It looks up
 * each listed product through the virtual item module and collects the items it finds, with their
 * quantities, into a bundle. Every coupon message it creates gets the acknowledgment factory made
 * in the constructor. That factory combines the coupon acknowledgment handler with the messaging
 * store.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.modules.VirtualItemModule;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.CouponAcknowledgment;
import galnofen.android.messaging.CouponMessage;
import galnofen.android.messaging.FindCouponMessagesCallback;
import galnofen.android.messaging.ReceiveCouponMessageCallback;
import galnofen.android.messaging.SendCouponMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;
import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Handles coupon messages: dispatches send, receive and query callbacks
 * and creates coupon messages from messaging data.
 *
 */

public class CouponMessageHandler extends
		BaseMessageHandler<CouponMessage, CouponAcknowledgment,
		ReceiveCouponMessageCallback, SendCouponMessageCallback, FindCouponMessagesCallback> {

	private static final Logger LOGGER = Logger.getLogger(CouponMessageHandler.class);

	/**
	 * This may be null. In that case createMessage logs an error and returns null instead of a
	 * message.
	 */
	private final VirtualItemModule virtualItemModule;

	public CouponMessageHandler(
			MessagingContext messagingContext, CallbackCenter callbackCenter,
			CouponAcknowledgmentHandler acknowledgmentHandler, VirtualItemModule virtualItemModule
			) {
		// The factory made here is the acknowledgmentFactory that createMessage hands to each
		// CouponMessage.
		super(
				messagingContext,
				callbackCenter,
				ReceiveCouponMessageCallback.class,
				SendCouponMessageCallback.class,
				new AcknowledgmentFactory<CouponMessage, CouponAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
		this.virtualItemModule = virtualItemModule;
	}

	@Override
	public String getType() {
		return "q";
	}

	@Override
	public void handleSend(CouponMessage message,
			CouponMessage outBoxMessage, CallbackContext callbackContext,
			GalnofenException exception,
			SendCouponMessageCallback messageCallback) {
		messageCallback.onSendCouponMessage(message, outBoxMessage, callbackContext, exception);
	}

	@Override
	public void handleReceive(CouponMessage message,
			ReceiveCouponMessageCallback messageCallback) throws Exception {
		messageCallback.onReceiveCouponMessage(message);
	}

	@Override
	public CouponMessage createMessage(MessagingData messagingData,
			SourceAddress source, TargetAddress target) throws Exception {
		CouponMessage message;

		// A missing module produces a null message, not an exception, so callers must handle a
		// null return.
		if (virtualItemModule == null) {
			LOGGER.e("Cannot handle CouponMessage, Product module not available.");
			message = null;
		} else {
			JSONObject msgJson = messagingData.toJson();
			JSONObject couponJson = JsonHelper.traverse(msgJson, "body", "couponCampaign").asJSONObject();
			JSONArray productsJa = JsonHelper.traverse(couponJson, "virtualItems").asJSONArray();
			// Code and name are required. getString throws when either is absent, and the
			// exception reaches the caller through the method's throws clause.
			String code = couponJson.getString("code");
			String name = couponJson.getString("name");
			String description = couponJson.optString("desc", null);
			String image = couponJson.optString("image", null);
			// A missing start time defaults to 0 and a missing end time to Long.MAX_VALUE, which
			// leaves the coupon window open at both ends.
			long startTime = couponJson.optLong("st", 0);
			long endTime = couponJson.optLong("et", Long.MAX_VALUE);

			ArrayList<VirtualItemAndQuantity> bundle = new ArrayList<VirtualItemAndQuantity>();
			// The null test sits in the loop condition, so a null product array yields an empty
			// bundle.
			for (int i = 0; (productsJa != null) && (i < productsJa.length()); i++) {

				// Entries that are not JSON objects are skipped.
				JSONObject json = productsJa.optJSONObject(i);
				if (json == null)
					continue;

				String productId = json.optString("productId");
				VirtualItem virtualItem = virtualItemModule.getProduct(productId);
				// Unknown product ids are logged and dropped, so the bundle can be shorter than
				// the array. With three entries and one unknown id, the bundle holds two items.
				if (virtualItem == null) {
					LOGGER.w("virtualItem with id=" + productId + " not found in VirtualItemModule");
				} else {
					// optInt gives 0 when "qty" is absent, so the item is still added, with a
					// quantity of zero.
					bundle.add(new VirtualItemAndQuantity(virtualItem, json.optInt("qty")));
				}
			}
			message = new CouponMessage(msgJson, source, target,
					acknowledgmentFactory, code, name, description, image, startTime, endTime,
					new VirtualItemBundle(bundle));
		}

		return message;
	}

	@Override
	public void handleQuery(ArrayList<CouponMessage> couponMessages,
			CallbackContext callbackContext, GalnofenException exception,
			FindCouponMessagesCallback findCallback) throws Exception {

		// The list, context and exception are handed over as received; the exception may be
		// non-null when the query failed.
		findCallback.onFindCouponMessages(couponMessages, callbackContext, exception);
	}

}

/*
 * Turns incoming virtual item bundle data into a VirtualItemBundleMessage, and forwards send,
 * receive and query results unchanged to the app's bundle callbacks. createMessage reads the
 * body's item array and looks up each product id in the VirtualItemModule given at construction.
 * It then pairs each item found with its quantity. An entry whose product is unknown is logged and
 * dropped rather than failing the message. The message keeps the full JSON next to the resolved
 * bundle, and carries an AcknowledgmentFactory built on the bundle acknowledgment handler and the
 * context's messaging store.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.modules.VirtualItemModule;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.VirtualItemBundleAcknowledgment;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.android.messaging.FindVirtualItemBundleMessagesCallback;
import galnofen.android.messaging.ReceiveVirtualItemBundleMessageCallback;
import galnofen.android.messaging.SendVirtualItemBundleMessageCallback;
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
 * Handles virtual item bundle messages (type "g"): the body's "virtualItems" [{productId, qty}] become the bundle,
 * with the items of the virtual item catalogue (unknown ones are left out).
 */
public class VirtualItemBundleMessageHandler extends
        BaseMessageHandler<VirtualItemBundleMessage, VirtualItemBundleAcknowledgment, ReceiveVirtualItemBundleMessageCallback, SendVirtualItemBundleMessageCallback, FindVirtualItemBundleMessagesCallback> {
    private static final Logger LOGGER = new Logger(VirtualItemBundleMessageHandler.class);

    /**
     * Product catalogue, used only to turn product ids into items in createMessage.
     */
    private final VirtualItemModule virtualItemModule;

    public VirtualItemBundleMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter,
            VirtualItemBundleAcknowledgmentHandler acknowledgmentHandler, VirtualItemModule virtualItemModule) {
        super(messagingContext, callbackCenter, ReceiveVirtualItemBundleMessageCallback.class, SendVirtualItemBundleMessageCallback.class,
                new AcknowledgmentFactory<VirtualItemBundleMessage, VirtualItemBundleAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
        this.virtualItemModule = virtualItemModule;
    }

    @Override
    public String getType() {
        return "g";
    }

    @Override
    public void handleSend(VirtualItemBundleMessage message, VirtualItemBundleMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendVirtualItemBundleMessageCallback callback) {
        callback.onSendVirtualItemBundleMessage(message, outBoxMessage, callbackContext, exception);
    }

    @Override
    public void handleReceive(VirtualItemBundleMessage message, ReceiveVirtualItemBundleMessageCallback callback) throws Exception {
        callback.onReceiveVirtualItemBundleMessage(message);
    }

    @Override
    public VirtualItemBundleMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        JSONObject json = messagingData.toJson();
        // getJSONObject throws when "body" is missing, so such data fails message creation; a
        // missing or non-array "virtualItems" gives null and so an empty bundle.
        JSONArray items = json.getJSONObject("body").optJSONArray("virtualItems");
        ArrayList<VirtualItemAndQuantity> bundle = new ArrayList<VirtualItemAndQuantity>();
        // The null check sits in the loop condition, so an absent array runs the loop zero times.
        for (int i = 0; items != null && i < items.length(); i++) {
            // An element that is not an object throws and fails the whole message, not only that
            // entry.
            JSONObject item = items.getJSONObject(i);
            VirtualItem virtualItem = virtualItemModule.getProduct(item.optString("productId"));
            if (virtualItem == null) {
                LOGGER.w("virtualItem with id=" + item.optString("productId") + " not found in VirtualItemModule");
            } else {
                // optInt gives 0 for a missing or non-numeric "qty". Example:
                // [{"productId":"a","qty":2},{"productId":"b"}] gives (a, 2) and (b, 0) when both
                // products are known, and only (a, 2) when "b" is not.
                bundle.add(new VirtualItemAndQuantity(virtualItem, item.optInt("qty")));
            }
        }
        // The raw JSON still lists every entry, including those dropped above; the bundle may be
        // empty.
        return new VirtualItemBundleMessage(json, source, target, acknowledgmentFactory, new VirtualItemBundle(bundle));
    }

    @Override
    public void handleQuery(ArrayList<VirtualItemBundleMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindVirtualItemBundleMessagesCallback callback) throws Exception {
        callback.onFindVirtualItemBundleMessages(messages, callbackContext, exception);
    }
}

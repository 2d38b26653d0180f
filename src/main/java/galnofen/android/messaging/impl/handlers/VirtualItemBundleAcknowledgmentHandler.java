/*
 * Adapts the generic acknowledgment handler to acknowledgments of virtual item bundle messages,
 * keyed "a:g". The constructor gives the base class the receive and send callback classes.
 * handleSend and handleReceive forward their arguments unchanged to the matching bundle
 * acknowledgment callback. An instance of this class is what VirtualItemBundleMessageHandler takes
 * to build the acknowledgment factory that its messages carry.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.VirtualItemBundleAcknowledgment;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.android.messaging.ReceiveVirtualItemBundleAcknowledgmentCallback;
import galnofen.android.messaging.SendVirtualItemBundleAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles virtual item bundle acknowledgments (type "a:g").
 */
public class VirtualItemBundleAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<VirtualItemBundleAcknowledgment, VirtualItemBundleMessage, ReceiveVirtualItemBundleAcknowledgmentCallback, SendVirtualItemBundleAcknowledgmentCallback> {

    public VirtualItemBundleAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        super(messagingContext, callbackCenter, ReceiveVirtualItemBundleAcknowledgmentCallback.class, SendVirtualItemBundleAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // The bundle message key "g" with an "a:" prefix.
        return "a:g";
    }

    @Override
    public void handleSend(VirtualItemBundleAcknowledgment acknowledgment, VirtualItemBundleAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendVirtualItemBundleAcknowledgmentCallback callback) {
        callback.onSendVirtualItemBundleAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(VirtualItemBundleAcknowledgment acknowledgment, ReceiveVirtualItemBundleAcknowledgmentCallback callback) throws Exception {
        callback.onReceiveVirtualItemBundleAcknowledgment(acknowledgment);
    }

    @Override
    public VirtualItemBundleAcknowledgment createAcknowledgment(MessagingData messagingData, VirtualItemBundleMessage referencedMessage) throws Exception {
        // The acknowledgment keeps the data's full JSON and the message it answers; nothing here
        // checks that the two match.
        return new VirtualItemBundleAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

/*
 * Builds acknowledgments for custom request messages and forwards their send outcomes.
 * createAcknowledgment combines the envelope's JSON with the request being answered. handleSend
 * relays to SendCustomRequestAcknowledgmentCallback. Received acknowledgments of this type are
 * dropped without a callback.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CustomRequestAcknowledgment;
import galnofen.android.messaging.CustomRequestMessage;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCustomRequestAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles custom request acknowledgments (type "a:cq").
 */
public class CustomRequestAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<CustomRequestAcknowledgment, CustomRequestMessage, ReceiveMessagingCallback, SendCustomRequestAcknowledgmentCallback> {

    public CustomRequestAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        // Null is the receive callback class; handleReceive never reads its callback, so no
        // receive listener is involved.
        super(messagingContext, callbackCenter, null, SendCustomRequestAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // The request code "cq" prefixed with "a:".
        return "a:cq";
    }

    @Override
    public void handleSend(CustomRequestAcknowledgment acknowledgment, CustomRequestAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendCustomRequestAcknowledgmentCallback callback) {
        // Direct relay; the exception argument carries any send failure to the callback and is not
        // rethrown.
        callback.onSendCustomRequestAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(CustomRequestAcknowledgment acknowledgment, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CustomRequestAcknowledgment createAcknowledgment(MessagingData messagingData, CustomRequestMessage referencedMessage) throws Exception {
        // Keeps the referenced request as passed; if toJson throws, the exception leaves this
        // method and nothing is created.
        return new CustomRequestAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

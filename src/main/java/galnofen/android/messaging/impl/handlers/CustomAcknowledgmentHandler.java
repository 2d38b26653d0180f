/*
 * Builds acknowledgments that answer custom messages and relays their send results.
 * createAcknowledgment wraps the envelope JSON together with the referenced CustomMessage,
 * handleSend calls the send callback directly, and incoming custom acknowledgments are ignored.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CustomAcknowledgment;
import galnofen.android.messaging.CustomMessage;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCustomAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles custom acknowledgments (type "a:c").
 */
public class CustomAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<CustomAcknowledgment, CustomMessage, ReceiveMessagingCallback, SendCustomAcknowledgmentCallback> {

    public CustomAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        // Null receive class, paired with the empty handleReceive, leaves sending as the only path
        // to a listener for this type.
        super(messagingContext, callbackCenter, null, SendCustomAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // "a:" prefix over the custom message code "c".
        return "a:c";
    }

    @Override
    public void handleSend(CustomAcknowledgment acknowledgment, CustomAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendCustomAcknowledgmentCallback callback) {
        // No checks or state; the exception reaches the callback as an argument.
        callback.onSendCustomAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(CustomAcknowledgment acknowledgment, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CustomAcknowledgment createAcknowledgment(MessagingData messagingData, CustomMessage referencedMessage) throws Exception {
        // Holds referencedMessage as given; toJson failures propagate and no acknowledgment
        // results.
        return new CustomAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

/*
 * Builds acknowledgments for custom response messages and relays their send results.
 * createAcknowledgment ties the envelope JSON to the response it answers. handleSend calls
 * SendCustomResponseAcknowledgmentCallback. handleReceive leaves incoming acknowledgments
 * unhandled because no receive class is registered.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CustomResponseAcknowledgment;
import galnofen.android.messaging.CustomResponseMessage;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCustomResponseAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles custom response acknowledgments (type "a:cr").
 */
public class CustomResponseAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<CustomResponseAcknowledgment, CustomResponseMessage, ReceiveMessagingCallback, SendCustomResponseAcknowledgmentCallback> {

    public CustomResponseAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        // The null third argument fills the receive callback class slot, consistent with the empty
        // handleReceive below.
        super(messagingContext, callbackCenter, null, SendCustomResponseAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // "a:" prefix placed before the response code "cr".
        return "a:cr";
    }

    @Override
    public void handleSend(CustomResponseAcknowledgment acknowledgment, CustomResponseAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendCustomResponseAcknowledgmentCallback callback) {
        // Relays without inspection; a send failure reaches the callback as the exception argument
        // instead of being thrown.
        callback.onSendCustomResponseAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(CustomResponseAcknowledgment acknowledgment, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CustomResponseAcknowledgment createAcknowledgment(MessagingData messagingData, CustomResponseMessage referencedMessage) throws Exception {
        // The referenced response is held as passed in; an exception from toJson propagates before
        // any acknowledgment exists.
        return new CustomResponseAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

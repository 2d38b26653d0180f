/*
 * Builds status acknowledgments and delivers both their send outcomes and their receipt to
 * callbacks. createAcknowledgment pairs the envelope's JSON with the StatusMessage it answers.
 * handleSend relays to the send callback. handleReceive passes each incoming acknowledgment to
 * ReceiveStatusAcknowledgmentCallback, the receive class registered in the constructor.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.StatusAcknowledgment;
import galnofen.android.messaging.StatusMessage;
import galnofen.android.messaging.ReceiveStatusAcknowledgmentCallback;
import galnofen.android.messaging.SendStatusAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles status acknowledgments (type "a:s").
 */
public class StatusAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<StatusAcknowledgment, StatusMessage, ReceiveStatusAcknowledgmentCallback, SendStatusAcknowledgmentCallback> {

    public StatusAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        // A non-null receive class is given here, so receipt of status acknowledgments reaches a
        // listener rather than being dropped.
        super(messagingContext, callbackCenter, ReceiveStatusAcknowledgmentCallback.class, SendStatusAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // The status code "s" with the "a:" acknowledgment prefix.
        return "a:s";
    }

    @Override
    public void handleSend(StatusAcknowledgment acknowledgment, StatusAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendStatusAcknowledgmentCallback callback) {
        // Forwards everything unchanged; the exception is handed over, not thrown.
        callback.onSendStatusAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(StatusAcknowledgment acknowledgment, ReceiveStatusAcknowledgmentCallback callback) throws Exception {
        // Only the acknowledgment is passed; a null callback throws NullPointerException, which
        // propagates.
        callback.onReceiveStatusAcknowledgment(acknowledgment);
    }

    @Override
    public StatusAcknowledgment createAcknowledgment(MessagingData messagingData, StatusMessage referencedMessage) throws Exception {
        // The referenced status message is kept as given; toJson failures propagate.
        return new StatusAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

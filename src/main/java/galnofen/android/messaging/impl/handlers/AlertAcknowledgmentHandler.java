/*
 * Connects the alert acknowledgment type to its global callbacks. The base class looks those
 * callbacks up in the CallbackCenter by the classes passed in here, and each handle method
 * forwards to the matching callback method unchanged.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.AlertAcknowledgment;
import galnofen.android.messaging.AlertMessage;
import galnofen.android.messaging.ReceiveAlertAcknowledgmentCallback;
import galnofen.android.messaging.SendAlertAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles alert acknowledgments (type "a:n").
 */
public class AlertAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<AlertAcknowledgment, AlertMessage, ReceiveAlertAcknowledgmentCallback, SendAlertAcknowledgmentCallback> {

    public AlertAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        super(messagingContext, callbackCenter, ReceiveAlertAcknowledgmentCallback.class, SendAlertAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // The value is "a:" plus the alert message type "n". Because of the "a:" prefix, the store
        // leaves these rows out of getMessages (ty NOT LIKE 'a:%'), and AcknowledgmentFactory
        // finds an alert's acknowledgment by this type and the message id.
        return "a:n";
    }

    @Override
    public void handleSend(AlertAcknowledgment acknowledgment, AlertAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendAlertAcknowledgmentCallback callback) {
        callback.onSendAlertAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(AlertAcknowledgment acknowledgment, ReceiveAlertAcknowledgmentCallback callback) throws Exception {
        callback.onReceiveAlertAcknowledgment(acknowledgment);
    }

    @Override
    public AlertAcknowledgment createAcknowledgment(MessagingData messagingData, AlertMessage referencedMessage) throws Exception {
        // The referenced message can be null when it is not kept, so the acknowledgment may carry
        // no message.
        return new AlertAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

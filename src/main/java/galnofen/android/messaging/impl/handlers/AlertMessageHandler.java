/*
 * Connects alert messages (type "n") to their global send, receive and find callbacks, and builds
 * alert messages from stored envelopes. The constructor wires an AcknowledgmentFactory from the
 * given acknowledgment handler and the context's messaging store. That factory is handed to every
 * AlertMessage that createMessage builds, so a message can look up its latest "a:n" acknowledgment
 * when asked rather than when it is created.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.AlertAcknowledgment;
import galnofen.android.messaging.AlertMessage;
import galnofen.android.messaging.FindAlertMessagesCallback;
import galnofen.android.messaging.ReceiveAlertMessageCallback;
import galnofen.android.messaging.SendAlertMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles alert messages (type "n").
 */
public class AlertMessageHandler extends
        BaseMessageHandler<AlertMessage, AlertAcknowledgment, ReceiveAlertMessageCallback, SendAlertMessageCallback, FindAlertMessagesCallback> {

    public AlertMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, AlertAcknowledgmentHandler acknowledgmentHandler) {
        // The factory uses this context's store, which serves only the current owner (the member,
        // else the installation), so any acknowledgment found belongs to the same owner as the
        // message.
        super(messagingContext, callbackCenter, ReceiveAlertMessageCallback.class, SendAlertMessageCallback.class,
                new AcknowledgmentFactory<AlertMessage, AlertAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        return "n";
    }

    @Override
    public void handleSend(AlertMessage message, AlertMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendAlertMessageCallback callback) {
        callback.onSendAlertMessage(message, outBoxMessage, callbackContext, exception);
    }

    @Override
    public void handleReceive(AlertMessage message, ReceiveAlertMessageCallback callback) throws Exception {
        callback.onReceiveAlertMessage(message);
    }

    @Override
    public AlertMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Passing acknowledgmentFactory lets the message resolve its acknowledgment later. That
        // lookup yields null when none is kept, or when the stored acknowledgment cannot be read.
        return new AlertMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<AlertMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindAlertMessagesCallback callback) throws Exception {
        // The found list, context and exception reach the callback as given; this method does no
        // filtering or error handling.
        callback.onFindAlertMessages(messages, callbackContext, exception);
    }
}

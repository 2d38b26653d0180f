/*
 * Adapts the generic message handler to status messages, keyed "s". The constructor hands the base
 * class the receive and send callback classes, plus an AcknowledgmentFactory built from the status
 * acknowledgment handler and the context's messaging store. Every other method is a thin forward.
 * handleSend, handleReceive and handleQuery pass their arguments unchanged to the one matching
 * method of the status callback, so any filtering or error handling has to happen before they are
 * called.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.StatusAcknowledgment;
import galnofen.android.messaging.StatusMessage;
import galnofen.android.messaging.FindStatusMessagesCallback;
import galnofen.android.messaging.ReceiveStatusMessageCallback;
import galnofen.android.messaging.SendStatusMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles status messages (type "s").
 */
public class StatusMessageHandler extends
        BaseMessageHandler<StatusMessage, StatusAcknowledgment, ReceiveStatusMessageCallback, SendStatusMessageCallback, FindStatusMessagesCallback> {

    public StatusMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, StatusAcknowledgmentHandler acknowledgmentHandler) {
        super(messagingContext, callbackCenter, ReceiveStatusMessageCallback.class, SendStatusMessageCallback.class,
                new AcknowledgmentFactory<StatusMessage, StatusAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        // Type key of this handler; the bundle handlers in this package answer to "g" and "a:g".
        return "s";
    }

    @Override
    public void handleSend(StatusMessage message, StatusMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendStatusMessageCallback callback) {
        callback.onSendStatusMessage(message, outBoxMessage, callbackContext, exception);
    }

    @Override
    public void handleReceive(StatusMessage message, ReceiveStatusMessageCallback callback) throws Exception {
        callback.onReceiveStatusMessage(message);
    }

    @Override
    public StatusMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Unlike the bundle handler, no part of the body is parsed here: the message takes the
        // data's full JSON, both addresses and the acknowledgment factory as they are.
        return new StatusMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<StatusMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindStatusMessagesCallback callback) throws Exception {
        callback.onFindStatusMessages(messages, callbackContext, exception);
    }
}

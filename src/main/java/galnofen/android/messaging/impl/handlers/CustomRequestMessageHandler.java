/*
 * Creates custom request messages from envelopes and delivers their send and find outcomes to the
 * type's callbacks. A single AcknowledgmentFactory, built in the constructor from the
 * CustomRequestAcknowledgmentHandler and the context's messaging store, is passed into each
 * message that createMessage makes. Incoming request messages are dropped because the receive
 * callback class is null.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CustomRequestAcknowledgment;
import galnofen.android.messaging.CustomRequestMessage;
import galnofen.android.messaging.FindCustomRequestMessagesCallback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCustomRequestMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles custom request messages (type "cq").
 */
public class CustomRequestMessageHandler extends
        BaseMessageHandler<CustomRequestMessage, CustomRequestAcknowledgment, ReceiveMessagingCallback, SendCustomRequestMessageCallback, FindCustomRequestMessagesCallback> {

    /**
     * Requires the acknowledgment handler already built, because the factory keeps it. The store
     * is read from messagingContext once, at construction, so a null context fails here with
     * NullPointerException.
     */
    public CustomRequestMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, CustomRequestAcknowledgmentHandler acknowledgmentHandler) {
        super(messagingContext, callbackCenter, null, SendCustomRequestMessageCallback.class,
                new AcknowledgmentFactory<CustomRequestMessage, CustomRequestAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        // Type code "cq", answered by acknowledgments of type "a:cq".
        return "cq";
    }

    @Override
    public void handleSend(CustomRequestMessage message, CustomRequestMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendCustomRequestMessageCallback callback) {
        // Hands the original, the outbox copy, the context and the exception to the callback with
        // no checks and no throw.
        callback.onSendCustomRequestMessage(message, outBoxMessage, callbackContext, exception);
    }

    /**
     * No-op receipt keeps the null receive callback of this type from being called.
     */
    @Override
    public void handleReceive(CustomRequestMessage message, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CustomRequestMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Never null: either a new message sharing the constructor's factory or an exception from
        // toJson.
        return new CustomRequestMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<CustomRequestMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindCustomRequestMessagesCallback callback) throws Exception {
        // Passes the list itself, unfiltered and uncopied, even when empty.
        callback.onFindCustomRequestMessages(messages, callbackContext, exception);
    }
}

/*
 * Builds custom messages from envelopes and passes their send and query results to the matching
 * callbacks. The constructor wires one AcknowledgmentFactory from the CustomAcknowledgmentHandler
 * and the messaging store, and createMessage gives that factory to each message. Custom messages
 * that arrive are discarded since no receive callback class is set.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CustomAcknowledgment;
import galnofen.android.messaging.CustomMessage;
import galnofen.android.messaging.FindCustomMessagesCallback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCustomMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles custom messages (type "c").
 */
public class CustomMessageHandler extends
        BaseMessageHandler<CustomMessage, CustomAcknowledgment, ReceiveMessagingCallback, SendCustomMessageCallback, FindCustomMessagesCallback> {

    /**
     * The acknowledgment handler is captured inside the factory, so it must be constructed first.
     * getMessagingStore() runs once here, and a null messagingContext throws NullPointerException.
     */
    public CustomMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, CustomAcknowledgmentHandler acknowledgmentHandler) {
        super(messagingContext, callbackCenter, null, SendCustomMessageCallback.class,
                new AcknowledgmentFactory<CustomMessage, CustomAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        // Code "c"; the matching acknowledgment type is "a:c".
        return "c";
    }

    @Override
    public void handleSend(CustomMessage message, CustomMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendCustomMessageCallback callback) {
        // Forwards both message copies and the exception untouched; the exception is delivered,
        // not thrown.
        callback.onSendCustomMessage(message, outBoxMessage, callbackContext, exception);
    }

    /**
     * Does nothing, so the null receive callback for this type is never used.
     */
    @Override
    public void handleReceive(CustomMessage message, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CustomMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Every call returns a fresh message holding the shared factory; it never returns null,
        // and a toJson failure propagates.
        return new CustomMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<CustomMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindCustomMessagesCallback callback) throws Exception {
        // The same list object reaches the callback, including when it is empty.
        callback.onFindCustomMessages(messages, callbackContext, exception);
    }
}

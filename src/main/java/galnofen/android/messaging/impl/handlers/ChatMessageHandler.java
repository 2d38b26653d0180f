/*
 * Turns envelopes into chat messages and routes chat send and query outcomes to their callbacks.
 * The constructor builds one AcknowledgmentFactory from the paired ChatAcknowledgmentHandler and
 * the context's messaging store. createMessage hands that same factory to every ChatMessage it
 * builds. Received chat messages are dropped because no receive callback class is registered.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.ChatAcknowledgment;
import galnofen.android.messaging.ChatMessage;
import galnofen.android.messaging.FindChatMessagesCallback;
import galnofen.android.messaging.SendChatMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles chat messages (type "t").
 */
public class ChatMessageHandler extends
        BaseMessageHandler<ChatMessage, ChatAcknowledgment, ReceiveMessagingCallback, SendChatMessageCallback, FindChatMessagesCallback> {

    /**
     * The acknowledgment handler must be built before this one, since the factory captures it.
     * getMessagingStore() is read once here, so the factory holds the store object the context
     * returned at construction, and a null messagingContext throws NullPointerException at once.
     */
    public ChatMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, ChatAcknowledgmentHandler acknowledgmentHandler) {
        super(messagingContext, callbackCenter, null, SendChatMessageCallback.class,
                new AcknowledgmentFactory<ChatMessage, ChatAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        // Envelope type code "t"; acknowledgments of these messages use "a:t".
        return "t";
    }

    @Override
    public void handleSend(ChatMessage message, ChatMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendChatMessageCallback callback) {
        // Both the original and the outbox copy go to the callback together with the exception,
        // which is passed on rather than thrown.
        callback.onSendChatMessage(message, outBoxMessage, callbackContext, exception);
    }

    /**
     * No-op, so the null that getReceiveCallback returns for this type is never dereferenced.
     */
    @Override
    public void handleReceive(ChatMessage message, ReceiveMessagingCallback callback) throws Exception {
        // chat messages have no receive callback
    }

    @Override
    public ChatMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Never returns null itself; each call yields a new message sharing the single factory
        // from the constructor, and a toJson failure propagates.
        return new ChatMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<ChatMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindChatMessagesCallback callback) throws Exception {
        // Forwards the list object itself, empty or not, without filtering or copying.
        callback.onFindChatMessages(messages, callbackContext, exception);
    }
}

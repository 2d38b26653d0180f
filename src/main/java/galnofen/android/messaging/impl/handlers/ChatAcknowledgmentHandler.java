/*
 * Builds acknowledgments that refer to chat messages and forwards their send outcomes.
 * createAcknowledgment pairs an envelope's JSON with the chat message it answers. handleSend
 * relays results to SendChatAcknowledgmentCallback. Received chat acknowledgments are dropped.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.ChatAcknowledgment;
import galnofen.android.messaging.ChatMessage;
import galnofen.android.messaging.SendChatAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Handles chat acknowledgments (type "a:t").
 */
public class ChatAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<ChatAcknowledgment, ChatMessage, ReceiveMessagingCallback, SendChatAcknowledgmentCallback> {

    public ChatAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        // Null goes in the receive callback class slot because handleReceive below never uses its
        // callback, so only sends reach a listener.
        super(messagingContext, callbackCenter, null, SendChatAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // The chat message code "t" with the "a:" prefix that each acknowledgment handler here
        // puts before its message type code.
        return "a:t";
    }

    @Override
    public void handleSend(ChatAcknowledgment acknowledgment, ChatAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendChatAcknowledgmentCallback callback) {
        // Pure relay: nothing is checked or stored, and the exception argument reaches the
        // callback instead of being thrown.
        callback.onSendChatAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(ChatAcknowledgment acknowledgment, ReceiveMessagingCallback callback) throws Exception {
        // chat acknowledgments have no receive callback
    }

    @Override
    public ChatAcknowledgment createAcknowledgment(MessagingData messagingData, ChatMessage referencedMessage) throws Exception {
        // The acknowledgment keeps referencedMessage as given; a failure inside toJson propagates
        // out as the declared Exception and nothing is built.
        return new ChatAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

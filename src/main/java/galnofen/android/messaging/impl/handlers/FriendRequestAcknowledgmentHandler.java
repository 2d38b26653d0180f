/*
 * Builds friend request acknowledgments and delivers both their send outcomes and their receipt to
 * callbacks. This is the only acknowledgment handler here that registers a receive callback class,
 * so handleReceive passes each incoming acknowledgment to
 * ReceiveFriendRequestAcknowledgmentCallback. createAcknowledgment ties the envelope JSON to the
 * friend request it answers.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.FriendRequestAcknowledgment;
import galnofen.android.messaging.FriendRequestMessage;
import galnofen.android.messaging.ReceiveFriendRequestAcknowledgmentCallback;
import galnofen.android.messaging.SendFriendRequestAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles friend request acknowledgments (type "a:f").
 */
public class FriendRequestAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<FriendRequestAcknowledgment, FriendRequestMessage, ReceiveFriendRequestAcknowledgmentCallback, SendFriendRequestAcknowledgmentCallback> {

    public FriendRequestAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        // Both callback classes are set, so unlike the null-receive handlers, receipt of this type
        // reaches a listener.
        super(messagingContext, callbackCenter, ReceiveFriendRequestAcknowledgmentCallback.class, SendFriendRequestAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // The friend request code "f" with the "a:" prefix.
        return "a:f";
    }

    @Override
    public void handleSend(FriendRequestAcknowledgment acknowledgment, FriendRequestAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendFriendRequestAcknowledgmentCallback callback) {
        // Relay only; the exception argument is passed along and not thrown.
        callback.onSendFriendRequestAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(FriendRequestAcknowledgment acknowledgment, ReceiveFriendRequestAcknowledgmentCallback callback) throws Exception {
        // Only the acknowledgment is passed on; a null callback throws NullPointerException here,
        // which propagates through the declared Exception.
        callback.onReceiveFriendRequestAcknowledgment(acknowledgment);
    }

    @Override
    public FriendRequestAcknowledgment createAcknowledgment(MessagingData messagingData, FriendRequestMessage referencedMessage) throws Exception {
        // Keeps the friend request it refers to as given; toJson failures propagate and nothing is
        // built.
        return new FriendRequestAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

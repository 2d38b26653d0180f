/*
 * Creates friend request messages from envelopes and routes their send, receive and find outcomes
 * to the type's callbacks. The constructor sets up one AcknowledgmentFactory from the
 * FriendRequestAcknowledgmentHandler and the messaging store, and createMessage gives that factory
 * to every message it creates. This message handler sets a receive callback class, so
 * getReceiveCallback looks up ReceiveFriendRequestMessageCallback in the callback center, and
 * handleReceive passes each incoming request to it.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.FriendRequestAcknowledgment;
import galnofen.android.messaging.FriendRequestMessage;
import galnofen.android.messaging.FindFriendRequestMessagesCallback;
import galnofen.android.messaging.ReceiveFriendRequestMessageCallback;
import galnofen.android.messaging.SendFriendRequestMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles friend request messages (type "f").
 */
public class FriendRequestMessageHandler extends
        BaseMessageHandler<FriendRequestMessage, FriendRequestAcknowledgment, ReceiveFriendRequestMessageCallback, SendFriendRequestMessageCallback, FindFriendRequestMessagesCallback> {

    /**
     * The acknowledgment handler must be built first because the factory captures it; the
     * messaging store is fetched once here, and a null context throws NullPointerException.
     */
    public FriendRequestMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, FriendRequestAcknowledgmentHandler acknowledgmentHandler) {
        super(messagingContext, callbackCenter, ReceiveFriendRequestMessageCallback.class, SendFriendRequestMessageCallback.class,
                new AcknowledgmentFactory<FriendRequestMessage, FriendRequestAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        // Code "f"; its acknowledgments use "a:f".
        return "f";
    }

    @Override
    public void handleSend(FriendRequestMessage message, FriendRequestMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendFriendRequestMessageCallback callback) {
        // Passes both copies and the exception straight through, without throwing it.
        callback.onSendFriendRequestMessage(message, outBoxMessage, callbackContext, exception);
    }

    @Override
    public void handleReceive(FriendRequestMessage message, ReceiveFriendRequestMessageCallback callback) throws Exception {
        // The callback must be non-null; a null one throws NullPointerException, which propagates
        // out of this method.
        callback.onReceiveFriendRequestMessage(message);
    }

    @Override
    public FriendRequestMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Always a new message holding the shared factory, never null; an exception from toJson
        // propagates.
        return new FriendRequestMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<FriendRequestMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindFriendRequestMessagesCallback callback) throws Exception {
        // Forwards the list object unchanged, including an empty one.
        callback.onFindFriendRequestMessage(messages, callbackContext, exception);
    }
}

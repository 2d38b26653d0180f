/*
 * Builds acknowledgments tied to community activity messages and forwards their send outcomes.
 * createAcknowledgment pairs the envelope's JSON with the message it answers. handleSend relays to
 * the send callback. handleReceive discards incoming acknowledgments because this type registers
 * no receive class.
 */
package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CommunityActivityAcknowledgment;
import galnofen.android.messaging.CommunityActivityMessage;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCommunityActivityAcknowledgmentCallback;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;

/**
 * Handles community activity acknowledgments (type "a:ca").
 */
public class CommunityActivityAcknowledgmentHandler extends
        BaseAcknowledgmentHandler<CommunityActivityAcknowledgment, CommunityActivityMessage, ReceiveMessagingCallback, SendCommunityActivityAcknowledgmentCallback> {

    public CommunityActivityAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter) {
        // The third argument is the receive callback class; null matches handleReceive, which
        // ignores its callback.
        super(messagingContext, callbackCenter, null, SendCommunityActivityAcknowledgmentCallback.class);
    }

    @Override
    public String getType() {
        // Message type "ca" under the shared "a:" acknowledgment prefix.
        return "a:ca";
    }

    @Override
    public void handleSend(CommunityActivityAcknowledgment acknowledgment, CommunityActivityAcknowledgment outboxAck, CallbackContext callbackContext,
            GalnofenException exception, SendCommunityActivityAcknowledgmentCallback callback) {
        // Forwards all four arguments unchanged; a send failure arrives through the exception
        // argument instead of being thrown here.
        callback.onSendCommunityActivityAcknowledgment(acknowledgment, outboxAck, callbackContext, exception);
    }

    @Override
    public void handleReceive(CommunityActivityAcknowledgment acknowledgment, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CommunityActivityAcknowledgment createAcknowledgment(MessagingData messagingData, CommunityActivityMessage referencedMessage) throws Exception {
        // referencedMessage is kept as passed in; an exception from toJson leaves no
        // acknowledgment built and propagates to the caller.
        return new CommunityActivityAcknowledgment(messagingData.toJson(), referencedMessage);
    }
}

/*
 * Creates community activity messages from envelopes and relays their send and find results. One
 * AcknowledgmentFactory, made in the constructor from the paired acknowledgment handler and the
 * messaging store, is shared by every message that createMessage returns. Send and query outcomes
 * pass unchanged to their callbacks. Incoming messages of this type are dropped because the
 * receive callback class is null.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CommunityActivityAcknowledgment;
import galnofen.android.messaging.CommunityActivityMessage;
import galnofen.android.messaging.FindCommunityActivityMessagesCallback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCommunityActivityMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles community activity messages (type "ca").
 */
public class CommunityActivityMessageHandler extends
        BaseMessageHandler<CommunityActivityMessage, CommunityActivityAcknowledgment, ReceiveMessagingCallback, SendCommunityActivityMessageCallback, FindCommunityActivityMessagesCallback> {

    /**
     * Construction order matters: the CommunityActivityAcknowledgmentHandler has to exist first
     * because the factory holds it. The store is fetched once here, so later changes to what the
     * context returns do not reach this factory.
     */
    public CommunityActivityMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, CommunityActivityAcknowledgmentHandler acknowledgmentHandler) {
        super(messagingContext, callbackCenter, null, SendCommunityActivityMessageCallback.class,
                new AcknowledgmentFactory<CommunityActivityMessage, CommunityActivityAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        // Type code "ca"; its acknowledgments use "a:ca".
        return "ca";
    }

    @Override
    public void handleSend(CommunityActivityMessage message, CommunityActivityMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendCommunityActivityMessageCallback callback) {
        // Relays the original, the outbox copy and the exception without inspecting them or
        // throwing.
        callback.onSendCommunityActivityMessage(message, outBoxMessage, callbackContext, exception);
    }

    /**
     * Receipt is a no-op, so the null receive callback this type gets is never called.
     */
    @Override
    public void handleReceive(CommunityActivityMessage message, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CommunityActivityMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Always yields a new message and never null; failures in toJson propagate as the declared
        // Exception.
        return new CommunityActivityMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<CommunityActivityMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindCommunityActivityMessagesCallback callback) throws Exception {
        // Forwards the list as received, with no filtering or copy.
        callback.onFindCommunityActivityMessages(messages, callbackContext, exception);
    }
}

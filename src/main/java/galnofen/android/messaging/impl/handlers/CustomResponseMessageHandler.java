/*
 * Makes custom response messages from envelopes and sends their send and query results to the
 * type's callbacks. The constructor creates one AcknowledgmentFactory from the
 * CustomResponseAcknowledgmentHandler and the messaging store. createMessage reuses that factory
 * for every message. Responses that arrive are discarded, since the receive callback class is
 * null.
 */
package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.CustomResponseAcknowledgment;
import galnofen.android.messaging.CustomResponseMessage;
import galnofen.android.messaging.FindCustomResponseMessagesCallback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.SendCustomResponseMessageCallback;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles custom response messages (type "cr").
 */
public class CustomResponseMessageHandler extends
        BaseMessageHandler<CustomResponseMessage, CustomResponseAcknowledgment, ReceiveMessagingCallback, SendCustomResponseMessageCallback, FindCustomResponseMessagesCallback> {

    /**
     * The acknowledgment handler is held by the factory, so it has to be built before this
     * handler. getMessagingStore() is called only here, and a null messagingContext throws
     * NullPointerException immediately.
     */
    public CustomResponseMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter, CustomResponseAcknowledgmentHandler acknowledgmentHandler) {
        super(messagingContext, callbackCenter, null, SendCustomResponseMessageCallback.class,
                new AcknowledgmentFactory<CustomResponseMessage, CustomResponseAcknowledgment>(acknowledgmentHandler, messagingContext.getMessagingStore()));
    }

    @Override
    public String getType() {
        // Code "cr"; acknowledgments of these messages use "a:cr".
        return "cr";
    }

    @Override
    public void handleSend(CustomResponseMessage message, CustomResponseMessage outBoxMessage, CallbackContext callbackContext,
            GalnofenException exception, SendCustomResponseMessageCallback callback) {
        // Forwards everything unchanged; failures come through the exception argument and are not
        // thrown.
        callback.onSendCustomResponseMessage(message, outBoxMessage, callbackContext, exception);
    }

    /**
     * Ignores the message, so the null receive callback for this type is never dereferenced.
     */
    @Override
    public void handleReceive(CustomResponseMessage message, ReceiveMessagingCallback callback) throws Exception {
        // no receive callback for this type
    }

    @Override
    public CustomResponseMessage createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception {
        // Returns a new message on each call and never null; it carries the shared factory, and a
        // toJson failure propagates.
        return new CustomResponseMessage(messagingData.toJson(), source, target, acknowledgmentFactory);
    }

    @Override
    public void handleQuery(ArrayList<CustomResponseMessage> messages, CallbackContext callbackContext, GalnofenException exception,
            FindCustomResponseMessagesCallback callback) throws Exception {
        // The callback receives the same list object, empty or not.
        callback.onFindCustomResponseMessages(messages, callbackContext, exception);
    }
}

/*
 * Acknowledges a received VirtualItemBundleMessage with a given acknowledgment type. All sending
 * goes through the base acknowledgment command. This subclass contributes only its message type
 * string and, unlike the custom and status ones, offers no cargo setter.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

/**
 * Sends a {@link VirtualItemBundleAcknowledgment}; the outcome reaches the global {@link SendVirtualItemBundleAcknowledgmentCallback}s.
 */
public class SendVirtualItemBundleAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendVirtualItemBundleAcknowledgmentCommand, VirtualItemBundleMessage, VirtualItemBundleAcknowledgment> {

    protected SendVirtualItemBundleAcknowledgmentCommand(final GalnofenInternal galnofen, final VirtualItemBundleMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        return "a:g";
    }
}

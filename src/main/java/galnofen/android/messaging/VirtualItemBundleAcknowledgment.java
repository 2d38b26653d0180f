/*
 * Acknowledgment of a virtual item bundle message; it adds nothing and hands the body and the
 * acknowledged message to the generic acknowledgment.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link VirtualItemBundleMessage}.
 */
public class VirtualItemBundleAcknowledgment extends Acknowledgment<VirtualItemBundleMessage> {

    public VirtualItemBundleAcknowledgment(final JSONObject body, final VirtualItemBundleMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}

/*
 * Binds the generic acknowledgment to community activity messages; the constructor forwards the
 * JSON and the acknowledged message unchanged to Acknowledgment, which validates them.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link CommunityActivityMessage}.
 */
public class CommunityActivityAcknowledgment extends Acknowledgment<CommunityActivityMessage> {

    public CommunityActivityAcknowledgment(final JSONObject body, final CommunityActivityMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}

package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * A channel of the backend: messages sent to it reach every installation or member subscribed to it.
 */
public class Channel {

    private final String channelId;
    private final String name;

    public Channel(final String channelId, final String name) {
        this.channelId = channelId;
        this.name = name;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    /** Subscribes the current installation (or member) to this channel. */
    public SubscribeChannelCommand subscribe() {
        // Each call builds a new command around this channel.
        return new SubscribeChannelCommand(GalnofenInternal.getInstance(), this);
    }

    public UnsubscribeChannelCommand unsubscribe() {
        return new UnsubscribeChannelCommand(GalnofenInternal.getInstance(), this);
    }

    @Override
    public boolean equals(final Object o) {
        // Equality is by channelId only; the name is ignored, and a channel with a null id equals
        // nothing, not even itself.
        return o instanceof Channel && channelId != null && channelId.equals(((Channel) o).channelId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals since such channels are never equal.
        return channelId == null ? 0 : channelId.hashCode();
    }

    @Override
    public String toString() {
        return "Channel " + channelId + " (" + name + ")";
    }
}

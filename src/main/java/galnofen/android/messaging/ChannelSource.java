/*
 * Addresses a channel as a message's source. The address id comes from the wrapped Channel, and
 * the channel's name is added to the JSON that Address builds. A null channel is tolerated: the id
 * and the name both come out null, and putOpt then leaves those keys out.
 */
package galnofen.android.messaging;

import galnofen.android.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A channel as a message's source.
 */
public class ChannelSource extends SourceAddress {

    private final Channel channel;

    public ChannelSource(final Channel channel) {
        this(channel, null, null);
    }

    public ChannelSource(final Channel channel, final String installId, final App app) {
        super(AddressType.Channel, installId, app);
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Replaces the app field inherited from Address and returns this, so the call can be chained
     * after the constructor.
     */
    public ChannelSource setApp(final App app) {
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        return channel == null ? null : channel.getChannelId();
    }

    /** The channel's name travels with its id. */
    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().putOpt("name", channel == null ? null : channel.getName());
    }
}

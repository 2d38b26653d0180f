/*
 * Removes the current installation's subscription to a channel. execute validates, checks that the
 * SDK is ready and authorized, marks itself executed, then asks the messaging manager to send the
 * unsubscribe request with this command's callback. The reply later reaches onUnsubscribeChannel.
 * Any failure before the request goes out is logged and reported to the same callback at once,
 * wrapped as a GalnofenException.
 */
package galnofen.android.messaging;

import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.MessagingModule;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;

/**
 * Unsubscribes the current installation (or member) to a {@link Channel}.
 */
public class UnsubscribeChannelCommand extends Command<UnsubscribeChannelCommand, UnsubscribeChannelCallback, Void> {
    private static final Logger LOGGER = new Logger(UnsubscribeChannelCommand.class);

    private final Channel channel;

    protected UnsubscribeChannelCommand(final GalnofenInternal galnofen, final Channel channel) {
        super(galnofen, UnsubscribeChannelCallback.class);
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public void validate() throws GalnofenException {
        super.validate();
        // A channel without an id fails as well, since the request carries only the channel id.
        if (channel == null || channel.getChannelId() == null) {
            throw ExceptionManager.newException(MessageParamNullException.class, "channel is null");
        }
    }

    @Override
    public Void execute() {
        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            executed();
            // false makes subscribeChannel use the unsubscribe method; the callback is stored
            // under a key in the request cargo and retrieved when the reply arrives.
            MessagingModule.getManager(galnofen).subscribeChannel(channel, false, getInferredCallback(), callbackContext);
        } catch (Exception e) {
            LOGGER.w(e);
            getInferredCallback().onUnsubscribeChannel(callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
        }
        return null;
    }
}

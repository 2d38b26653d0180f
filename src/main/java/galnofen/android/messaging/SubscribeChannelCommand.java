/*
 * Subscribes to a Channel. execute validates the channel, checks that Galnofen is ready and
 * authorized, marks the command executed and hands the channel and callback to the messaging
 * manager. Any exception on the way is logged and reported to the callback instead of thrown.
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
 * Subscribes the current installation (or member) to a {@link Channel}.
 */
public class SubscribeChannelCommand extends Command<SubscribeChannelCommand, SubscribeChannelCallback, Void> {
    private static final Logger LOGGER = new Logger(SubscribeChannelCommand.class);

    private final Channel channel;

    protected SubscribeChannelCommand(final GalnofenInternal galnofen, final Channel channel) {
        super(galnofen, SubscribeChannelCallback.class);
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public void validate() throws GalnofenException {
        super.validate();
        // Runs after the base checks pass, and rejects a channel without an id just as it rejects
        // a null one.
        if (channel == null || channel.getChannelId() == null) {
            throw ExceptionManager.newException(MessageParamNullException.class, "channel is null");
        }
    }

    @Override
    public Void execute() {
        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            // Marked executed only after both checks pass, so a rejected command is never marked.
            executed();
            MessagingModule.getManager(galnofen).subscribeChannel(channel, true, getInferredCallback(), callbackContext);
        } catch (Exception e) {
            LOGGER.w(e);
            getInferredCallback().onSubscribeChannel(callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
        }
        // The Void result is always null; the outcome goes to the callback.
        return null;
    }
}

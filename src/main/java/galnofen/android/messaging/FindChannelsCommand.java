/*
 * Runs a channel query. execute validates the command, checks that the SDK is ready and
 * authorized, marks the command executed, then hands the inferred callback and context to the
 * messaging manager, which delivers the channels. An exception from any of these steps is logged
 * and passed to the same callback as a GalnofenException with null channels, so it does not escape
 * execute.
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
 * Finds the backend's {@link Channel}s.
 */
public class FindChannelsCommand extends Command<FindChannelsCommand, FindChannelsCallback, Void> {
    private static final Logger LOGGER = new Logger(FindChannelsCommand.class);

    protected FindChannelsCommand(final GalnofenInternal galnofen) {
        super(galnofen, FindChannelsCallback.class);
    }

    @Override
    public Void execute() {
        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            // Comes after both checks, so a command that fails them is not marked as executed.
            executed();
            MessagingModule.getManager(galnofen).findChannels(getInferredCallback(), callbackContext);
        } catch (Exception e) {
            LOGGER.w(e);
            getInferredCallback().onFindChannels(null, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
        }
        return null;
    }
}

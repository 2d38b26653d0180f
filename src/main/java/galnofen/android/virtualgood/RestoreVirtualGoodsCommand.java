/*
 * Restores earlier purchases. execute wraps the callback in a result listener, checks the command
 * and that Galnofen is ready and authorized, marks the command executed, then hands a restore task
 * to the virtual good module's background executor. Results and failures reach the callback only
 * through that listener, and execute itself always returns null.
 */
package galnofen.android.virtualgood;

import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.VirtualGoodModule;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.virtualgood.impl.CallbackWrapper;
import galnofen.android.virtualgood.impl.RestoreVirtualGoodCallbackResultListener;
import galnofen.android.virtualgood.impl.VirtualGoodsExecutableHelper;

/**
 * Command to restore all previous purchases that has been made.
 *
 */
public class RestoreVirtualGoodsCommand extends Command<RestoreVirtualGoodsCommand, RestoreVirtualGoodsCallback, Void> {

    private static final Logger LOGGER = new Logger(RestoreVirtualGoodsCommand.class);

    /**
     * Construct RestoreVirtualGoodsCommand in given galnofen context.
     * @param galnofen
     */
    RestoreVirtualGoodsCommand(GalnofenInternal galnofen) {
        super(galnofen, RestoreVirtualGoodsCallback.class);
    }

    @Override
    public Void execute() {
        // Wrap the callback and listener.
        final CallbackWrapper<RestoreVirtualGoodsCallback> wrapper =
                new CallbackWrapper<RestoreVirtualGoodsCallback>(this.callbackClass, this.callback, this.invokeAllCallbacks, this.callbackContext);
        // The listener is built before the try block so that the catch can still report a failure
        // through it.
        final RestoreVirtualGoodCallbackResultListener listener = new RestoreVirtualGoodCallbackResultListener(wrapper, this.callbackCenter);

        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();

            // Obtain the virtual good module.
            final VirtualGoodModule module =
                    GalnofenInternal.getInstance().getModule(VirtualGoodModule.class);

            // This runs only after validation, the readiness check and the module lookup all
            // succeed, so any failure among them skips it.
            executed();

            // Create the command that is supposed to run on the background thread.
            VirtualGoodsExecutableHelper
                .restoreVirtualGoods()
                .withExecutor(module.getBackgroundThreadExecutor())
                .withResultListener(listener)
                .execute();
        } catch (Exception e) {
            // An Exception reaches the callback as a GalnofenException with a null result, while
            // any other Throwable below is only logged and the callback hears nothing.
            listener.fail(null, ExceptionManager.newException(GalnofenException.class, e));
            LOGGER.w(e);
        } catch (Throwable e) {
            LOGGER.e(e);
        }

        return null;
    }
}

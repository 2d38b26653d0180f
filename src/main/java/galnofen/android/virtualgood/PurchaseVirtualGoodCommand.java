package galnofen.android.virtualgood;

import android.app.Activity;

import galnofen.android.IllegalCommandStateException;
import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.VirtualGoodModule;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.virtualgood.impl.CallbackWrapper;
import galnofen.android.virtualgood.impl.PurchaseVirtualGoodCallbackResultListener;
import galnofen.android.virtualgood.impl.VirtualGoodsExecutableHelper;

/**
 * A command to trigger a purchase of a virtual good on Android.
 */
public class PurchaseVirtualGoodCommand extends Command<PurchaseVirtualGoodCommand, PurchaseVirtualGoodCallback, Void> {

    private static final Logger LOGGER = new Logger(PurchaseVirtualGoodCommand.class);

    // -------------------------------------------
    // Members.
    // -------------------------------------------

    /**
     * The virtual good to be purchased.
     */
    private final VirtualGood virtualGood;

    /**
     * The activity used to start the purchase flow.
     */
    private final Activity activity;

    /**
     *
     * Creates a new instance of this command.
     * @param galnofen Galnofen instance.
     * @param virtualGood Virtual good to be purchased.
     * @param activity Activity used to start the purchase flow.
     */
    PurchaseVirtualGoodCommand(GalnofenInternal galnofen, VirtualGood virtualGood, Activity activity) {
        super(galnofen, PurchaseVirtualGoodCallback.class);
        this.virtualGood = virtualGood;
        this.activity = activity;
    }

    @Override
    public void validate() throws IllegalCommandStateException {
        // Both arguments are checked here, at execute time, not in the constructor, so a command
        // with null arguments can still be built and fails only when run.
        if (this.virtualGood == null) {
            throw ExceptionManager.newException(IllegalCommandStateException.class, "Argument 'virtualGood' cannot be null");
        }

        if (this.activity == null) {
            throw ExceptionManager.newException(IllegalCommandStateException.class, "Argument 'activity' cannot be null");
        }
    }

    @Override
    public boolean isInvokeAllCallbacks() {
        return true;
    }

    /**
     * Obtain the virtual good associated to this PurchaseVirtualGoodCommand.
     * @return Virtual good associated.
     */
    public VirtualGood getVirtualGood() {
        return virtualGood;
    }


    @Override
    public Void execute() {

        // Wrap the callback and listener.
        final CallbackWrapper<PurchaseVirtualGoodCallback> wrapper =
                new CallbackWrapper<PurchaseVirtualGoodCallback>(this.callbackClass, this.callback, this.invokeAllCallbacks, this.callbackContext);
        // Created before the try block so validation failures can be delivered through the same
        // listener.
        final PurchaseVirtualGoodCallbackResultListener listener = new PurchaseVirtualGoodCallbackResultListener(wrapper, this.callbackCenter);

        try {
            validate();
            // A purchase needs Galnofen ready and authorized before the purchase flow is started.
            GalnofenUtil.assertGalnofenReadyAndAuthorized();

            // Obtain the virtual good module.
            final VirtualGoodModule module =
                    GalnofenInternal.getInstance().getModule(VirtualGoodModule.class);

            // Reached only after validation, the readiness check and the module lookup succeed.
            executed();

            // Create the command that is supposed to run on the background thread.
            VirtualGoodsExecutableHelper
                .requestPurchaseFlow(this.activity, this.virtualGood)
                .withExecutor(module.getBackgroundThreadExecutor())
                .withResultListener(listener)
                .execute();

        } catch (Exception e) {
            LOGGER.w(e);
            // Exceptions reach the callback through the listener with a null result; this method
            // has no Throwable branch, so Errors propagate to the caller.
            listener.fail(null, ExceptionManager.wrapException(GalnofenException.class, e));
        }

        return null;
    }


}

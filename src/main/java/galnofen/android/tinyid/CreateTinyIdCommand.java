package galnofen.android.tinyid;

import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.TinyIdModule;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.GalnofenUtil;

/**
 * Command to create a TinyId, producing a unique identifier.
 * <p/>
 * Galnofen must be ready and authorized when this command is executed.
 * <p/>
 * {@link galnofen.android.tinyid.CreateTinyIdCallback} is used to obtain the TinyId.
 * For more details about this command, refer to {@link TinyIds#create()}
 */
public class CreateTinyIdCommand extends Command<CreateTinyIdCommand, CreateTinyIdCallback, Void> {

    private static final Logger LOGGER = new Logger(CreateTinyIdCommand.class);

    /**
     * Package-private; callers obtain this command through TinyIds.create().
     */
    CreateTinyIdCommand(GalnofenInternal galnofen) {
        super(galnofen, CreateTinyIdCallback.class);
    }

    /**
    * Set the callback for creating tinyid.
    * @param callback
    * @return this command
    */
    @Override
    public CreateTinyIdCommand setCallback(CreateTinyIdCallback callback) {
        super.setCallback(callback);
        return this;
    }

    /**
     * Get the callback for create TinyId
     * @return callback
     */
    @Override
    public CreateTinyIdCallback getCallback() {
        return super.getCallback();
    }

    /**
     * Set whether to invoke all {@link galnofen.android.tinyid.CreateTinyIdCallback} of the commands
     * executed at the same time.
     * @param invokeAllCallbacks whether to invoke all callbacks or not
     * @return this command
     */
    @Override
    public CreateTinyIdCommand setInvokeAllCallbacks(boolean invokeAllCallbacks) {
        return super.setInvokeAllCallbacks(invokeAllCallbacks);
    }

    /**
     * get whether to invoke all callbacks or not
     * @return true or false to invoke all callbacks
     */
    @Override
    public boolean isInvokeAllCallbacks() {
        return super.isInvokeAllCallbacks();
    }

    /**
     * Execute this command
     * @return Void null object
     */
    @Override
    public Void execute() {
        // Validation and the readiness check run before executed(), so a command that fails either
        // check is never marked executed and its error goes to the callback instead.
        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            executed();
            TinyIdModule.getModule().create(callback, callbackContext, invokeAllCallbacks);
        } catch (Exception e) {
            // Any Exception is logged and handed to the callback as a GalnofenException with a null
            // TinyId, so the caller hears of the failure through the callback instead of a thrown
            // exception.
            LOGGER.w(e);
            getCallback().onCreateTinyId(null, getCallbackContext(), ExceptionManager.newException(GalnofenException.class, e));
        } catch (Throwable e) {
            LOGGER.e(e);
        }

        return null;
    }
}

package galnofen.android.tinyid;

import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.TinyIdModule;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.GalnofenUtil;

/**
 * This is a command to find a TinyId.<br>
 * <p/>
 * Galnofen must be ready and authorized when this command is executed.<br>
 * <p/>
 * Important: To get the command invoked, use {@link galnofen.android.tinyid.TinyIds#find(java.lang.String)} to obtain a command.
 *
 */
public class FindTinyIdCommand extends Command<FindTinyIdCommand, FindTinyIdCallback, Void>{
    private static final Logger LOGGER = new Logger(FindTinyIdCommand.class);

    /**
     * Kept exactly as passed to TinyIds.find, including null or empty; this class does no checking
     * of it.
     */
    private final String tinyId;

    /**
     * Construct a new instance of this command
     * @param galnofen Galnofen instance.
     * @param tinyId TinyId to find.
     */
    protected FindTinyIdCommand(GalnofenInternal galnofen, String tinyId) {
        super(galnofen, FindTinyIdCallback.class);
        this.tinyId = tinyId;
    }

    /**
     * get the tinyId which is to be found
     * @return tinyId
     */
    public String getTinyId() {
        return tinyId;
    }

    /**
     *  Sets the callback for this command
     * @param callback
     * @return this command
     */
    @Override
    public FindTinyIdCommand setCallback(FindTinyIdCallback callback) {
        return super.setCallback(callback);
    }

    /**
     * get the callback associated with this command
     * @return the callback
     */
    @Override
    public FindTinyIdCallback getCallback() {
        return super.getCallback();
    }

    /**
     * Set true to invoke all Callbacks.
     *
     * @param invokeAllCallbacks. True if want to execute all callback functions.
     * @return this command
     */
    @Override
    public FindTinyIdCommand setInvokeAllCallbacks(boolean invokeAllCallbacks) {
        return super.setInvokeAllCallbacks(invokeAllCallbacks);
    }

    /**
     * get whether all callbacks will be invoked
     * @return true or false whether to invoke all callbacks
     */
    @Override
    public boolean isInvokeAllCallbacks() {
        return super.isInvokeAllCallbacks();
    }

    @Override
    public Void execute() {
        // Same order as the create command: validate, check readiness, mark executed, then
        // delegate to the module with the stored TinyId.
        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            executed();
            TinyIdModule.getModule().find(tinyId, callback, callbackContext, invokeAllCallbacks);
        } catch (Exception e) {
            LOGGER.w(e);
            getCallback().onFindTinyId(null, getCallbackContext(), ExceptionManager.newException(GalnofenException.class, e));
        } catch (Throwable e) {
            LOGGER.e(e);
        }

        return null;
    }
}

package galnofen.android.virtualgood;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.VirtualGoodModule;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.virtualgood.impl.CallbackWrapper;
import galnofen.android.virtualgood.impl.FindVirtualGoodsCallbackResultListener;
import galnofen.android.virtualgood.impl.VirtualGoodIdsAndCategoriesBuilder;
import galnofen.android.virtualgood.impl.VirtualGoodsExecutableHelper;

/**
 * This command is a virtual goods query that can be sent to retrieve the virtual goods that matches the query.
 * <p/>
 * This command takes in a 'factory' like arguments such as categories, virtualgoodids and skus.
 *
 */
public class FindVirtualGoodsCommand extends Command<FindVirtualGoodsCommand, FindVirtualGoodsCallback, Void> {

    private static final Logger LOGGER = new Logger(FindVirtualGoodsCommand.class);

    // ----------------------------------------
    // Members...
    // ----------------------------------------

    /**
     * the categories, virtual good ids and skus to craft the command
     */
    private final VirtualGoodIdsAndCategoriesBuilder builder = new VirtualGoodIdsAndCategoriesBuilder();

    FindVirtualGoodsCommand(GalnofenInternal galnofen) {
        super(galnofen, FindVirtualGoodsCallback.class);
    }


    // ----------------------------------------
    // Categories setter
    // ----------------------------------------

    /**
     * Specifies categories to query for virtual goods.
     *
     * @param categories Categories to search for.
     * @return the command.
     */
    public FindVirtualGoodsCommand setCategories(final String... categories) {
        // Set replaces whatever the builder already holds for categories, while addCategories
        // appends to it.
        builder.setCategories(categories);
        return this;
    }

    /**
     * Adds categories to query for virtual goods.
     *
     * @param categories Categories to search for.
     * @return the command.
     */
    public FindVirtualGoodsCommand addCategories(final String... categories) {
        // Adds one entry at a time, so a call with no arguments leaves the builder unchanged.
        for(String c: categories)
            builder.addCategory(c);
        return this;
    }

    /**
     * Get all the categories to search for.
     *
     * @return the categories for the commands.
     */
    public String[] getCategories() {
        // Copies the builder's list into a new array, so changing the array does not change the
        // query.
        ArrayList<String> c = builder.getCategories();
        return c.toArray(new String[c.size()]);
    }

    // ----------------------------------------
    // End of categories setter.
    // ----------------------------------------


    // ----------------------------------------
    // Virtual Good Id Setter
    // ----------------------------------------


    /**
     * Specifies virtual good ids to be used as a filter for virtual goods.
     *
     * @param virtualGoodIds the virtual good ids.
     * @return the command.
     */
    public FindVirtualGoodsCommand setVirtualGoodIds(final String... virtualGoodIds) {
        // Replaces the existing ids, while addVirtualGoodIds appends to them.
        builder.setVirtualGoodIds(virtualGoodIds);
        return this;
    }

    /**
     * Adds virtual good ids to be used as a filter for virtual goods.
     *
     * @param virtualGoodIds the virtual good ids.
     * @return the command.
     */
    public FindVirtualGoodsCommand addVirtualGoodIds(final String... virtualGoodIds) {
        for(String id: virtualGoodIds)
            builder.addVirtualGoodId(id);
        return this;
    }

    /**
     * Get the virtual good id query.
     *
     * @return the virtual good ids.
     */
    public String[] getVirtualGoodIds() {
        // Returns a copy of the builder's ids as an array.
        ArrayList<String> c = builder.getVirtualGoodIds();
        return c.toArray(new String[c.size()]);
    }

    // ----------------------------------------
    // End of VirtualGoodId setter
    // ----------------------------------------

    // ----------------------------------------
    // Sku setter
    // ----------------------------------------

    /**
     * Specifies sku to be used as a filter for virtual goods.
     *
     * @param skus the sku query.
     * @return the command.
     */
    public FindVirtualGoodsCommand setSkus(final String... skus) {
        // Replaces the existing SKUs, while addSkus appends to them.
        builder.setSkus(skus);
        return this;
    }

    /**
     * Adds skus to be used as a filter for virtual goods.
     *
     * @param skus the sku query.
     * @return the command.
     */
    public FindVirtualGoodsCommand addSkus(final String... skus) {
        for(String sku: skus)
            builder.addSku(sku);
        return this;
    }

    /**
     * Get the sku query.
     *
     * @return the skus.
     */
    public String[] getSkus() {
        // Returns a copy of the builder's SKUs as an array.
        ArrayList<String> c = builder.getSkus();
        return c.toArray(new String[c.size()]);
    }

    // ----------------------------------------
    // End of Sku setter.
    // ----------------------------------------


    /**
     * @param callback the callback.
     * @return the command
     */
    @Override
    public FindVirtualGoodsCommand setCallback(final FindVirtualGoodsCallback callback) {
        super.setCallback(callback);
        return this;
    }


    /**
     * @see galnofen.android.impl.Command#getCallback()
     */
    @Override
    public FindVirtualGoodsCallback getCallback() {
        return super.getCallback();
    }

    @Override
    public FindVirtualGoodsCommand setInvokeAllCallbacks(boolean invokeAllCallbacks) {
        return super.setInvokeAllCallbacks(invokeAllCallbacks);
    }

    @Override
    public boolean isInvokeAllCallbacks() {
        return super.isInvokeAllCallbacks();
    }

    /**
     * @see galnofen.android.impl.Command#execute()
     */
    @Override
    public Void execute() {
        // Wrap the callback and listener.
        final CallbackWrapper<FindVirtualGoodsCallback> wrapper =
                new CallbackWrapper<FindVirtualGoodsCallback>(this.callbackClass, this.callback, this.invokeAllCallbacks, this.callbackContext);
        // The listener is created before the try block so the catch branch can report failures
        // through it.
        final FindVirtualGoodsCallbackResultListener listener = new FindVirtualGoodsCallbackResultListener(wrapper, this.callbackCenter);

        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();

            // Obtain the virtual good module.
            final VirtualGoodModule module =
                    GalnofenInternal.getInstance().getModule(VirtualGoodModule.class);

            // Marked executed only after validation, the readiness check and module lookup have
            // all succeeded.
            executed();

            // Create the command that is supposed to run on the background thread.
            VirtualGoodsExecutableHelper
                .findVirtualGoodWithBuilder(builder)
                .withExecutor(module.getBackgroundThreadExecutor())
                .withResultListener(listener)
                .execute();
        } catch (Exception e) {
            // Any Exception, including a failed readiness check, is reported through the listener
            // as a wrapped GalnofenException with a null result.
            LOGGER.w(e);
            listener.fail(null, ExceptionManager.wrapException(GalnofenException.class, e));
        } catch (Throwable t) {
            // Errors are only logged; the listener is not told of them.
            LOGGER.e(t);
        }

        return null;
    }
}

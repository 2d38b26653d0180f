/*
 * Collects item-id and item-type filters through chainable setters. On execute it validates,
 * requires the SDK to be ready and authorized, calls executed(), and then hands itself, the
 * callback, the context and the invoke-all flag to the VirtualItemModule's findProducts. An
 * Exception raised anywhere on that path is logged and delivered to the inferred callback as a
 * GalnofenException with a null list, so the caller gets the failure through the callback rather
 * than a throw. execute returns null on both paths.
 */
package galnofen.android.virtualitem;

import java.util.ArrayList;
import java.util.Arrays;

import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.VirtualItemModule;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;

/**
 * Finds catalogue items by ids, then types; the result goes to
 * {@link FindVirtualItemsCallback#onFindVirtualItems}.
 */
public class FindVirtualItemsCommand extends Command<FindVirtualItemsCommand, FindVirtualItemsCallback, Void> {
    private static final Logger LOGGER = new Logger(FindVirtualItemsCommand.class);

    /**
     * Both filter lists keep insertion order and duplicates; an empty list places no restriction
     * of that kind.
     */
    private final ArrayList<String> virtualItemIds = new ArrayList<String>();
    private final ArrayList<VirtualItemType> virtualItemTypes = new ArrayList<VirtualItemType>();

    FindVirtualItemsCommand(GalnofenInternal galnofen) {
        super(galnofen, FindVirtualItemsCallback.class);
    }

    /**
     * Clears before delegating to addVirtualItemIds, so set replaces the ids while add appends to
     * them; setVirtualItemTypes follows the same pattern.
     */
    public FindVirtualItemsCommand setVirtualItemIds(String... ids) {
        virtualItemIds.clear();
        return addVirtualItemIds(ids);
    }

    public FindVirtualItemsCommand addVirtualItemIds(String... ids) {
        virtualItemIds.addAll(Arrays.asList(ids));
        return this;
    }

    /**
     * toArray fills a new array sized to the list, so callers cannot change the filter through the
     * returned array.
     */
    public String[] getVirtualItemIds() {
        return virtualItemIds.toArray(new String[virtualItemIds.size()]);
    }

    public FindVirtualItemsCommand setVirtualItemTypes(VirtualItemType... types) {
        virtualItemTypes.clear();
        return addVirtualItemTypes(types);
    }

    public FindVirtualItemsCommand addVirtualItemTypes(VirtualItemType... types) {
        virtualItemTypes.addAll(Arrays.asList(types));
        return this;
    }

    public VirtualItemType[] getVirtualItemTypes() {
        return virtualItemTypes.toArray(new VirtualItemType[virtualItemTypes.size()]);
    }

    /**
     * Only calls the parent; this is the flag that execute passes on to findProducts.
     */
    @Override
    public boolean isInvokeAllCallbacks() {
        return super.isInvokeAllCallbacks();
    }

    @Override
    public Void execute() {
        try {
            // Both checks run before executed(), so executed() is reached only when validation and
            // the readiness and authorization check pass.
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            executed();
            galnofen.getModule(VirtualItemModule.class).findProducts(this, callback, callbackContext, invokeAllCallbacks);
        } catch (Exception e) {
            LOGGER.w(e);
            // ExceptionManager wraps e as a GalnofenException for the callback, and the item list
            // is null because nothing was found.
            getInferredCallback().onFindVirtualItems(null, callbackContext, ExceptionManager.newException(GalnofenException.class, e));
        }
        return null;
    }
}

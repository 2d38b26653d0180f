/*
 * Adds tiny id support. At boot it registers api handlers for creating and finding tiny ids, both
 * given this module, and maps three TINYID_ERROR codes to exception classes. create and find pass
 * their work to the plugin registered as tinyid. They turn any exception, including one from
 * getting the plugin, into a callback call with a null result. getModule gives static access to
 * the booted instance.
 */
package galnofen.android.impl.modules;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.ModuleNotFoundException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.PluginException;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.plugins.TinyidPlugin;
import galnofen.android.impl.util.Logger;
import galnofen.android.tinyid.CreateTinyIdCallback;
import galnofen.android.tinyid.DuplicateTinyIdException;
import galnofen.android.tinyid.FindTinyIdCallback;
import galnofen.android.tinyid.TinyIdException;
import galnofen.android.tinyid.UnknownTinyIdException;
import galnofen.android.tinyid.impl.TinyIdCreateApiHandler;
import galnofen.android.tinyid.impl.TinyIdFindApiHandler;

public class TinyIdModule extends BaseModule {

    private static Logger LOGGER = new Logger(TinyIdModule.class);
    
    @Override
    public void boot(final GalnofenInternal galnofen) {
        super.boot(galnofen);
        
        galnofen.getGalnofenServices().getApiHandlerRegistry().registerApiHandler(new TinyIdCreateApiHandler(this));
        galnofen.getGalnofenServices().getApiHandlerRegistry().registerApiHandler(new TinyIdFindApiHandler(this));
        
        ExceptionManager.register("TINYID_ERROR.UNKNOWN", "Tiny Id Error", TinyIdException.class);
        ExceptionManager.register("TINYID_ERROR.DUPLICATED_TINYID",
                                  "Duplicate Tiny Id", DuplicateTinyIdException.class);
        ExceptionManager.register("TINYID_ERROR.UNKNOWN_TINYID", "Unknown Tiny Id", UnknownTinyIdException.class);
    }

    /**
     * Any failure to fetch the module, whatever its type, is rethrown wrapped as
     * ModuleNotFoundException, so callers handle a single type.
     */
    public static TinyIdModule getModule() throws ModuleNotFoundException {
        try {
            return GalnofenInternal.getInstance().getModule(TinyIdModule.class);
        } catch (Exception e) {
            throw ExceptionManager.wrapException(ModuleNotFoundException.class, e);
        }
    }

    public TinyidPlugin getPlugin() throws PluginException {
        // The plugin registered as tinyid must be a TinyidPlugin. Any other type makes the cast
        // throw ClassCastException, which create and find catch like any other error.
        return (TinyidPlugin) services.getPluginManager().getPlugin("tinyid");
    }

    public void create(final CreateTinyIdCallback tinyIdCreateCallback, final CallbackContext callbackContext,
                       final boolean alsoInvokeCallbackCenter) {
        try {
            getPlugin().create(tinyIdCreateCallback, callbackContext, alsoInvokeCallbackCenter);
        } catch (Exception e) {
            // The error reaches the callback chosen by getCallback instead of propagating. It is
            // wrapped as a GalnofenException with the original cause, and the result argument is
            // null.
            getCallback(CreateTinyIdCallback.class, tinyIdCreateCallback, alsoInvokeCallbackCenter)
                    .onCreateTinyId(null, callbackContext, ExceptionManager.newException(GalnofenException.class, e));
        }
    }

    /**
     * Follows the same rule as create: errors reach onFindTinyId with a null result and a wrapped
     * GalnofenException.
     */
    public void find(final String id, final FindTinyIdCallback tinyIdFindCallback,
                     final CallbackContext callbackContext,
                     final boolean alsoInvokeCallbackCenter) {
        try {
            getPlugin().find(id, tinyIdFindCallback, callbackContext, alsoInvokeCallbackCenter);
        } catch (Exception e) {
            getCallback(FindTinyIdCallback.class, tinyIdFindCallback, alsoInvokeCallbackCenter)
                    .onFindTinyId(null, callbackContext, ExceptionManager.newException(GalnofenException.class, e));
        }
    }
}

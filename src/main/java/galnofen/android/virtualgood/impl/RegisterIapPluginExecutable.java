/*
 * Resolves the single in-app purchase plugin for a run and publishes it as a Result, which later
 * steps such as OpenTransactionExecutable read the plugin name from. A plugin passed to the
 * constructor is used as is. Otherwise exactly one plugin must be registered with the executor's
 * plugin manager. For that plugin, each requested executable class is looked up and its scheduled
 * executable is added to the result collection. Zero or several registered plugins raise an error
 * instead of producing a result.
 */
package galnofen.android.virtualgood.impl;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.RuntimeExecutableResult;
import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.AppStoreNotAvailableException;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualgood.impl.plugin.interfaces.IapPlugin;

public class RegisterIapPluginExecutable
        extends
            BasicExecutable<RegisterIapPluginExecutable.Result, GalnofenExecutorContext> {

    /**
     * Holds the chosen plugin, or null when built from an exception.
     */
    public class Result extends BasicExecutableResult {
        private final IapPlugin iapPlugin;

        public Result(IapPlugin iapPlugin) {
            this.iapPlugin = iapPlugin;
        }

        public Result(GalnofenException e) {
            super(e);
            this.iapPlugin = null;
        }

        public IapPlugin getIapPlugin() {
            return iapPlugin;
        }

    }

    private final IapPlugin iapPlugin;

    private static final Logger LOGGER = new Logger(
            RegisterIapPluginExecutable.class);

    /**
     * Executable classes the resolved plugin is asked to supply. They are used only in the
     * plugin-manager branch of run.
     */
    private final List<Class<? extends Executable>> executablesToInject;

    public RegisterIapPluginExecutable(
            Class<? extends Executable>... executablesToInject) {
        super(RegisterIapPluginExecutable.Result.class);
        this.executablesToInject = Arrays.asList(executablesToInject);
        this.iapPlugin = null;
    }

    public RegisterIapPluginExecutable(IapPlugin iapPlugin,
            Class<? extends Executable>... executablesToInject) {
        super(RegisterIapPluginExecutable.Result.class);
        this.iapPlugin = iapPlugin;
        this.executablesToInject = Arrays.asList(executablesToInject);
    }

    @Override
    public void handleException(GalnofenException e) {
        setResult(new Result(e));
    }

    @Override
    public void run(GalnofenExecutorContext executorContext,
            ResultCollection collection) throws Exception {

        // With a preset plugin no injection happens, even if executable classes were passed.
        if (iapPlugin != null) {
            setResult(new Result(iapPlugin));
        } else {
            LinkedList<IapPlugin> plugins = executorContext.getPluginManager()
                    .getPlugins(IapPlugin.class);

            // More than one plugin is rejected as ambiguous, and none at all as a missing app
            // store, so plugins.get(0) below is reached only with exactly one entry.
            if (plugins.size() > 1) {

                throw ExceptionManager.newException(
                        VirtualGoodsException.class,
                        "ambiguous IapPlugin, multiple iap plugins found.");

            } else if (plugins.isEmpty()) {

                throw ExceptionManager.newException(
                        AppStoreNotAvailableException.class,
                        "no iap plugin found.");

            }

            final IapPlugin iapPlugin = plugins.get(0);

            for (Class<? extends Executable> exeClass : executablesToInject) {
                ScheduledExecutable schduledExecutable = iapPlugin
                        .getScheduledExecutables(exeClass);

                // A plugin that supplies nothing for a class is only logged, and the remaining
                // classes are still processed.
                if (schduledExecutable == null) {

                    LOGGER.w("Executable with class " + exeClass.getName()
                            + " is null.");
                } else {

                    // Wraps the plugin's scheduled executable together with the requested class
                    // and adds it to the shared collection.
                    collection.add(new RuntimeExecutableResult(
                            schduledExecutable, exeClass));
                }
            }

            setResult(new Result(iapPlugin));
        }
    }
}

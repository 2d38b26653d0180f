/*
 * Carries the list of app-store SKUs produced by a step, or, when built from an exception, a null
 * list together with the error.
 */
package galnofen.android.virtualgood.impl;

import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutableResult;

public class SetSkusResult extends BasicExecutableResult 
{
    /**
     * Null exactly when the exception constructor was used; otherwise it is the list reference
     * that was passed in.
     */
    private final List<String> appStoreSkus;

    public SetSkusResult(List<String> appStoreSkus) {
        this.appStoreSkus = appStoreSkus;
    }

    public SetSkusResult(GalnofenException muneriException) {
        super(muneriException);
        this.appStoreSkus = null;
    }

    public List<String> getAppStoreSkus() {
        return appStoreSkus;
    }
}

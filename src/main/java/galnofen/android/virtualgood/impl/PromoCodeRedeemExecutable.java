/*
 * Marks executables whose result is PromoteCodes, for any executor context type; it adds no
 * members of its own.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.virtualgood.impl.data.PromoteCodes;

public interface PromoCodeRedeemExecutable<C extends ExecutorContext>
    extends
        Executable<PromoteCodes, C> {

}

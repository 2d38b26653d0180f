/*
 * Marks executables that produce a Transaction result under any executor context; it declares
 * nothing beyond Executable.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.virtualgood.impl.data.Transaction;

public interface PurchaseExecutable<C extends ExecutorContext> extends
        Executable<Transaction, C> {

}

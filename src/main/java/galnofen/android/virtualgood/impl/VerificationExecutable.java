/*
 * Declares no methods of its own; it names executables whose result type is Transaction.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.virtualgood.impl.data.Transaction;

public interface VerificationExecutable<C extends ExecutorContext> extends Executable<Transaction, C> {
}

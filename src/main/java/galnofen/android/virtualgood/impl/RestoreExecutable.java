/*
 * Marks executables that produce a Restores result under any executor context, with no members of
 * their own.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.virtualgood.impl.data.Restores;

public interface RestoreExecutable<C extends ExecutorContext> extends Executable<Restores, C> {

}

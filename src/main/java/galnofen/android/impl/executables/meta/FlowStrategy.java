/*
 * On a failure, FAILFAST ends the flow's remaining stages, while CONTINUE records the exception
 * and keeps going.
 */
package galnofen.android.impl.executables.meta;

public enum FlowStrategy {
    FAILFAST,

    CONTINUE

}

/*
 * Marker interface with no methods; it bounds the C type parameter.
 */
package galnofen.android.impl.executables;

public interface ExecutorContext {
}

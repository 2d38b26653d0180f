/*
 * Single-method callback through which a finished executable hands over its result.
 */
package galnofen.android.impl.executables;

public interface ResultListener<R extends ExecutableResult> {
    void onResult(R r);
}

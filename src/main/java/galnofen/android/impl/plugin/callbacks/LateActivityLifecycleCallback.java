package galnofen.android.impl.plugin.callbacks;

/**
 * Marks a lifecycle listener that is told after the others.
 */
public interface LateActivityLifecycleCallback {
}

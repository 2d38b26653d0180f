package galnofen.android.impl.plugin.interfaces;

/**
 * Marks a plugin of the SDK's own services; system plugins load first.
 */
public interface SystemPlugin {
}

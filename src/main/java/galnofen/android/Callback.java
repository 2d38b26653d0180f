package galnofen.android;

/**
 * Marker extended by every callback interface of the SDK.
 */
public interface Callback {
}

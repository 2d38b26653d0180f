/*
 * A VirtualItemException subtype without fields of its own; both protected constructors pass their
 * arguments to the parent unchanged.
 */
package galnofen.android.virtualitem;

/**
 * The virtual item is not known.
 */
public class VirtualItemNotFoundException extends VirtualItemException {
    protected VirtualItemNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    protected VirtualItemNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}

/*
 * Root of the virtual item exceptions, a sibling of the virtual good ones under GalnofenException;
 * its constructors only forward the message and cause.
 */
package galnofen.android.virtualitem;

import galnofen.android.GalnofenException;

/**
 * Base of the exceptions of virtual items.
 */
public class VirtualItemException extends GalnofenException {
    protected VirtualItemException(String detailMessage) {
        super(detailMessage);
    }

    protected VirtualItemException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}

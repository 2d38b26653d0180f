/*
 * Declares the one method a virtual item bundle query reports to, which passes the found bundle
 * messages, the callback context and any exception together in a single call.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link VirtualItemBundleMessage} queries.
 */
public interface FindVirtualItemBundleMessagesCallback extends Callback {
    public void onFindVirtualItemBundleMessages(
            final ArrayList<VirtualItemBundleMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}

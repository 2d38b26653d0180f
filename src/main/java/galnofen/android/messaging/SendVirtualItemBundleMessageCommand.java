/*
 * Sends a bundle of virtual items and their quantities to an address, with optional text and
 * cargo. validate rejects a missing bundle or item list before the base checks run. build then
 * turns each item into a productId/qty entry of the body's "virtualItems" array. The text and
 * cargo overrides only narrow return types for chaining.
 */
package galnofen.android.messaging;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendMessageCommand;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a {@link VirtualItemBundleMessage}; the outcome reaches the global {@link SendVirtualItemBundleMessageCallback}s.
 */
public class SendVirtualItemBundleMessageCommand extends BaseSendMessageCommand<SendVirtualItemBundleMessageCommand, VirtualItemBundleMessage> {

    /**
     * Set once in the constructor and may be null. build reads it without a null check, so it
     * relies on validate having rejected that case.
     */
    private final VirtualItemBundle virtualItemBundle;

    protected SendVirtualItemBundleMessageCommand(final GalnofenInternal galnofen, final SendableAddress targetAddress, final VirtualItemBundle virtualItemBundle) {
        super(galnofen, targetAddress);
        this.virtualItemBundle = virtualItemBundle;
    }

    @Override
    protected String getMessageType() {
        return "g";
    }

    public VirtualItemBundle getVirtualItemBundle() {
        return virtualItemBundle;
    }

    @Override
    public SendVirtualItemBundleMessageCommand setText(final String text) {
        return super.setText(text);
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public SendVirtualItemBundleMessageCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }

    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }

    /** Throws as a message does, and when there is no bundle. */
    @Override
    public void validate() throws GalnofenException {
        // A bundle whose item list is null fails too, because build iterates that list. An empty
        // list passes.
        if (virtualItemBundle == null || virtualItemBundle.getVirtualItemAndQuantities() == null) {
            throw ExceptionManager.newException(MessageParamNullException.class, "virtual item bundle is null");
        }
        super.validate();
    }

    /** Each item goes into the body's "virtualItems" as {productId, qty}. */
    @Override
    protected void build() {
        try {
            JSONArray items = new JSONArray();
            // An item with quantity 3 becomes {"productId": <its id>, "qty": 3}.
            for (VirtualItemAndQuantity item : virtualItemBundle.getVirtualItemAndQuantities()) {
                items.put(new JSONObject().put("productId", item.getVirtualItem().getVirtualItemId()).put("qty", item.getQuantity()));
            }
            // An empty bundle leaves the body without a "virtualItems" key rather than holding an
            // empty array.
            if (items.length() > 0) {
                getBody().put("virtualItems", items);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, not thrown, so the body can end up without
            // "virtualItems".
            LOGGER.e(e);
        }
    }
}

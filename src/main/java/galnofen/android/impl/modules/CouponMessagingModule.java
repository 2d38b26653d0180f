/*
 * Wires coupon messaging into the message manager at boot. It first loads MessagingModule and
 * VirtualItemModule, so the getModule calls that follow can find them, and then takes the
 * messaging context from the message manager. One acknowledgment handler instance is both handed
 * to the coupon message handler and registered on its own, so the two share it.
 */
package galnofen.android.impl.modules;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.module.ModuleManager;
import galnofen.android.messaging.impl.MessageManager;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.handlers.CouponAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.CouponMessageHandler;

public class CouponMessagingModule extends BaseModule {

    @Override
    public void boot(final GalnofenInternal galnofen) {
        // super.boot runs first, and the inherited services field is read only after it.
        super.boot(galnofen);
        ModuleManager moduleManager = services.getModuleManager();
        CallbackCenter callbackCenter = services.getCallbackCenter();

        moduleManager.loadModule(MessagingModule.class, galnofen);
        moduleManager.loadModule(VirtualItemModule.class, galnofen);

        VirtualItemModule virtualItemModule = moduleManager.getModule(VirtualItemModule.class);
        MessagingModule messagingModule = moduleManager.getModule(MessagingModule.class);
        MessageManager messageManager = messagingModule.getManager();
        MessagingContext ctx = messageManager.getMessagingContext();

        CouponAcknowledgmentHandler couponAcknowledgmentHandler = new CouponAcknowledgmentHandler(ctx, callbackCenter);
        messageManager.register(new CouponMessageHandler(ctx, callbackCenter,
                                                         couponAcknowledgmentHandler, virtualItemModule));
        messageManager.register(couponAcknowledgmentHandler);
    }
}

/*
 * Sets up messaging at boot. One MessagingContext wraps a MessagingStore, and one MessageManager
 * is registered as a method handler. For each message type a message handler and its
 * acknowledgment handler are registered, the message handler being given its acknowledgment
 * handler. VirtualItemModule is loaded before the bundle handler is built, because that handler
 * receives the module instance. A system-channel envars callback makes the manager sync messages
 * whenever envars load. The static helpers reach the manager through the booted SDK and route
 * failed sends or finds to it, only logging when messaging is not loaded.
 */
package galnofen.android.impl.modules;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.impl.MessageManager;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingStore;
import galnofen.android.messaging.impl.handlers.AlertAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.AlertMessageHandler;
import galnofen.android.messaging.impl.handlers.ChatAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.ChatMessageHandler;
import galnofen.android.messaging.impl.handlers.CommunityActivityAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.CommunityActivityMessageHandler;
import galnofen.android.messaging.impl.handlers.CustomAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.CustomMessageHandler;
import galnofen.android.messaging.impl.handlers.CustomRequestAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.CustomRequestMessageHandler;
import galnofen.android.messaging.impl.handlers.CustomResponseAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.CustomResponseMessageHandler;
import galnofen.android.messaging.impl.handlers.FriendRequestAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.FriendRequestMessageHandler;
import galnofen.android.messaging.impl.handlers.StatusAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.StatusMessageHandler;
import galnofen.android.messaging.impl.handlers.VirtualItemBundleAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.VirtualItemBundleMessageHandler;

/**
 * Messaging: the MessageManager with the handlers of each message type (chat, status, alert, custom, custom
 * request and response, friend request, community activity, and virtual item bundle, whose items come from the
 * virtual item module), and the client method "syncMessages".
 * Fetches what arrived while the app was away once envars are loaded at boot.
 */
public class MessagingModule extends BaseModule {
    private static final Logger LOGGER = new Logger(MessagingModule.class);

    /**
     * Set in boot, so getManager returns null before boot has run.
     */
    private MessageManager manager;

    @Override
    public void boot(final GalnofenInternal galnofen) {
        super.boot(galnofen);
        CallbackCenter callbackCenter = services.getCallbackCenter();
        // A single context is shared by the manager and every handler built below.
        MessagingContext ctx = new MessagingContext(galnofen.getGalnofenContext(), new MessagingStore(galnofen.getGalnofenContext().getContext()));
        manager = new MessageManager(services, ctx);
        // The manager itself is the method handler, so method calls for messaging reach it
        // directly.
        services.getMethodHandlerRegistry().registerMethodHandler(manager);

        // Each acknowledgment handler is made first because its message handler's constructor
        // takes it. Both are then registered with the manager, and the same order repeats for
        // every type.
        ChatAcknowledgmentHandler chatAcknowledgmentHandler = new ChatAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new ChatMessageHandler(ctx, callbackCenter, chatAcknowledgmentHandler));
        manager.register(chatAcknowledgmentHandler);
        StatusAcknowledgmentHandler statusAcknowledgmentHandler = new StatusAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new StatusMessageHandler(ctx, callbackCenter, statusAcknowledgmentHandler));
        manager.register(statusAcknowledgmentHandler);
        AlertAcknowledgmentHandler alertAcknowledgmentHandler = new AlertAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new AlertMessageHandler(ctx, callbackCenter, alertAcknowledgmentHandler));
        manager.register(alertAcknowledgmentHandler);
        CustomAcknowledgmentHandler customAcknowledgmentHandler = new CustomAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new CustomMessageHandler(ctx, callbackCenter, customAcknowledgmentHandler));
        manager.register(customAcknowledgmentHandler);
        CustomRequestAcknowledgmentHandler customRequestAcknowledgmentHandler = new CustomRequestAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new CustomRequestMessageHandler(ctx, callbackCenter, customRequestAcknowledgmentHandler));
        manager.register(customRequestAcknowledgmentHandler);
        CustomResponseAcknowledgmentHandler customResponseAcknowledgmentHandler = new CustomResponseAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new CustomResponseMessageHandler(ctx, callbackCenter, customResponseAcknowledgmentHandler));
        manager.register(customResponseAcknowledgmentHandler);
        FriendRequestAcknowledgmentHandler friendRequestAcknowledgmentHandler = new FriendRequestAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new FriendRequestMessageHandler(ctx, callbackCenter, friendRequestAcknowledgmentHandler));
        manager.register(friendRequestAcknowledgmentHandler);
        CommunityActivityAcknowledgmentHandler communityActivityAcknowledgmentHandler = new CommunityActivityAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new CommunityActivityMessageHandler(ctx, callbackCenter, communityActivityAcknowledgmentHandler));
        manager.register(communityActivityAcknowledgmentHandler);
        // loadModule returns at once if the module is already loaded. If its boot throws, the
        // module is removed, getModule below returns null, and the bundle handler is built with
        // null.
        services.getModuleManager().loadModule(VirtualItemModule.class, galnofen);
        VirtualItemBundleAcknowledgmentHandler virtualItemBundleAcknowledgmentHandler = new VirtualItemBundleAcknowledgmentHandler(ctx, callbackCenter);
        manager.register(new VirtualItemBundleMessageHandler(ctx, callbackCenter, virtualItemBundleAcknowledgmentHandler,
                services.getModuleManager().getModule(VirtualItemModule.class)));
        manager.register(virtualItemBundleAcknowledgmentHandler);

        // what arrived while the app was away, once plugins are up and envars loaded
        callbackCenter.addCallbackToSystemChannel(new EnvarsLifecycleCallback() {
            @Override
            public void onEnvarsLoad() {
                // Runs on each envars load, with a null argument; the update callback below does
                // nothing.
                manager.syncMessages(null);
            }

            @Override
            public void onEnvarsUpdate() {
            }
        });
    }

    public MessageManager getManager() {
        return manager;
    }

    /** The booted SDK's message manager; throws when messaging is not loaded. */
    public static MessageManager getManager(final GalnofenInternal galnofen) throws GalnofenException {
        return galnofen.getModule(MessagingModule.class).getManager();
    }

    /** Reports a send that could not start to the global send callbacks of its type. */
    public static void sendFailed(final GalnofenInternal galnofen, final String type, final CallbackContext callbackContext, final Exception e) {
        try {
            // Any exception is wrapped as a GalnofenException before it reaches the manager's send
            // failure path for that type.
            getManager(galnofen).sendFailed(type, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
        } catch (GalnofenException notLoaded) {
            // When messaging is not loaded, the failure is only logged and no callback is called.
            LOGGER.e("Messaging is not loaded", notLoaded);
        }
    }

    /** Reports a find that could not start to its callback. */
    public static void findFailed(final GalnofenInternal galnofen, final String type, final Callback callback, final CallbackContext callbackContext, final Exception e) {
        try {
            // The find callback receives no results, only the wrapped error.
            getManager(galnofen).deliverFound(type, null, callback, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
        } catch (GalnofenException notLoaded) {
            LOGGER.e("Messaging is not loaded", notLoaded);
        }
    }
}

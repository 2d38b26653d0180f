package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * Provides the commands for {@link ChatMessage}.
 */
public class ChatMessages {

    public static FindChatMessagesCommand find() {
        // Returns a new command on every call, built on the GalnofenInternal singleton.
        return new FindChatMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Sends a chat message with a text to an address.
     */
    public static SendChatMessageCommand send(final SendableAddress targetAddress, final String text) {
        // The text is passed to the command as given.
        return new SendChatMessageCommand(GalnofenInternal.getInstance(), targetAddress, text);
    }
}

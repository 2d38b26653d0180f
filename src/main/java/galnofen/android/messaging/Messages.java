/*
 * Entry point that builds a fresh find command for messages of every type, bound to the shared
 * instance.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * Finds messages of every type.
 */
public class Messages {

    public static FindMessagesCommand find() {
        // Each call returns a new command, so settings made on one query do not carry over into
        // the next.
        return new FindMessagesCommand(GalnofenInternal.getInstance());
    }
}

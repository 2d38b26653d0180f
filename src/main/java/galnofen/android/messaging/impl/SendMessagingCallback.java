package galnofen.android.messaging.impl;

/**
 * Marks the global callbacks that a message or acknowledgment handler reports a send's outcome to.
 */
public interface SendMessagingCallback {
}

package galnofen.android.messaging.impl;

/**
 * Marks the global callbacks that a message or acknowledgment handler hands each received item to.
 */
public interface ReceiveMessagingCallback {
}

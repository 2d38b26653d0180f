package galnofen.android.messaging;

/**
 * An address messages can be sent to (every {@link TargetAddress}).
 */
public interface SendableAddress {
    /**
     * Each implementation reports its own AddressType.
     */
    AddressType getType();
}

package galnofen.android.messaging;

/**
 * Groups found messages: one message (the first in sort order) per group.
 */
public class GroupDescriptor {

    /** Crosses the bridge as its ordinal: keep the order. */
    public enum Field {
        /** The conversation: the channel or community addressed, or the pair of source and target. */
        Conversation
    }

    /**
     * Only Conversation exists. The enum crosses the bridge by ordinal, so new values must go
     * after it.
     */
    private final Field field;

    public GroupDescriptor(final Field field) {
        this.field = field;
    }

    public Field getField() {
        return field;
    }
}

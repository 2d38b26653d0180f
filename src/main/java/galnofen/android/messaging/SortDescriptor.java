package galnofen.android.messaging;

/**
 * The order of found messages: a field and a direction.
 */
public class SortDescriptor {

    /** Crosses the bridge as its ordinal: keep the order. */
    public enum Field {
        CreationDate,
        ExpiryDate
    }

    /** Crosses the bridge as its ordinal: keep the order. */
    public enum Order {
        Ascending,
        Descending
    }

    private final Field field;
    private final Order order;

    /**
     * Nulls are not checked. A null field or order is stored as given.
     */
    public SortDescriptor(final Field field, final Order order) {
        this.field = field;
        this.order = order;
    }

    public Field getField() {
        return field;
    }

    public Order getOrder() {
        return order;
    }
}

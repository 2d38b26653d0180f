/*
 * Holds a price in four final fields that are set once in the constructor and read through
 * getters. Because it implements Serializable, a good that holds it can be serialized along with
 * it.
 */
package galnofen.android.virtualgood;

import java.io.Serializable;

/**
 * A price: its text, its currency and, when known, its numeric value.
 */
public class PriceAndCurrency implements Serializable {
    private final String price;
    private final String currency;
    private final double value;
    /**
     * getValue returns whatever double was passed, whatever this flag says, so check hasValue
     * before using the number.
     */
    private final boolean hasValue;

    public PriceAndCurrency(String price, String currency, double value, boolean hasValue) {
        this.price = price;
        this.currency = currency;
        this.value = value;
        this.hasValue = hasValue;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }

    public boolean hasValue() {
        return hasValue;
    }
}

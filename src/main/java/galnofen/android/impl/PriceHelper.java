package galnofen.android.impl;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Parses a price text in the locale's format; a single grouping sign not followed by three digits
 * is taken for the decimal sign, so "1,99" and "1.99" both give 1.99 in Locale.US.
 */
public class PriceHelper {
    private final Locale locale;

    public PriceHelper(Locale locale) {
        this.locale = locale;
    }

    public Number parse(String text) throws ParseException {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        char decimal = symbols.getDecimalSeparator();
        char grouping = symbols.getGroupingSeparator();
        String value = text.trim();
        int at = value.indexOf(grouping);
        if (at >= 0 && at == value.lastIndexOf(grouping) && value.indexOf(decimal) < 0 && value.length() - at - 1 != 3) {
            value = value.replace(grouping, decimal);
        }
        return NumberFormat.getInstance(locale).parse(value);
    }
}

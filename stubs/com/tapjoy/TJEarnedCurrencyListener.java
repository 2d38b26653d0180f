// Stand-in for the Tapjoy SDK's TJEarnedCurrencyListener: currency the user earned from offers.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}

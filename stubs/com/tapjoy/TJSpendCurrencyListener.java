// Stand-in for the Tapjoy SDK's TJSpendCurrencyListener: the answer to Tapjoy.spendCurrency.
package com.tapjoy;

public interface TJSpendCurrencyListener {
    void onSpendCurrencyResponse(String currencyName, int balance);

    void onSpendCurrencyResponseFailure(String error);
}

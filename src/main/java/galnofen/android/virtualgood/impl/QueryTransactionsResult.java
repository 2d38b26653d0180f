/*
 * Carries the transactions read by QueryTransactionsExecutable, or an error. When it is built from
 * an exception, the list is null, so check the error before reading the list.
 */
package galnofen.android.virtualgood.impl;

import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.virtualgood.impl.data.Transaction;

public class QueryTransactionsResult extends BasicExecutableResult {

    private final List<Transaction> transactionList;

    public QueryTransactionsResult(List<Transaction> transactionList) {
        this.transactionList = transactionList;
    }

    public QueryTransactionsResult(GalnofenException e) {
        super(e);
        this.transactionList = null;
    }

    public List<Transaction> getTransactionList() {
        return transactionList;
    }

}

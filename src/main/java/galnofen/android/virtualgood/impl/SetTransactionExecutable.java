/*
 * Places a given Transaction into the flow as this step's result. A null transaction becomes a
 * Transaction carrying a VirtualGoodsException, and any other error is attached to the given
 * transaction through withException.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualgood.impl.data.Transaction;

public class SetTransactionExecutable extends BasicExecutable<Transaction, GalnofenExecutorContext> 
{

    private final Transaction transaction;

    public SetTransactionExecutable(Transaction transaction) {
        super(Transaction.class);
        this.transaction = transaction;
    }

    @Override
    public void handleException(GalnofenException t) 
    {
        // With a transaction, the error is attached through withException; with none, a
        // Transaction is built from the error alone.
        setResult(transaction != null ? transaction.withException(t) : new Transaction(t));
    }

    @Override
    public void run(GalnofenExecutorContext ec, ResultCollection rc) throws Exception 
    {
        if (transaction != null) {
            setResult(transaction);
        } else {
            // This goes through handleException, and because transaction is null here it ends in
            // new Transaction(exception).
            handleException(ExceptionManager.newException(VirtualGoodsException.class, "Transaction is null."));
        }
    }
}

/*
 * Persists the terminal state of the Transaction found in the result collection. A FAIL row gets
 * the exception class name and message, a CANCEL row gets only the new state, and both get lmodts;
 * any other state writes nothing. The same transaction is passed on as this executable's result,
 * so later steps receive it whether or not a row was updated.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

public class SaveTransactionExecutable extends GeneralExecutable<Transaction, GalnofenExecutorContext> 
{
    /**
     * Kept in a field so handleException can pass on the transaction that run read; if the failure
     * happens before that read, the result is null.
     */
    private Transaction transaction;
    public SaveTransactionExecutable() {
        super(Transaction.class);
    }

    @Override
    public void handleException(GalnofenException t) 
    {
        setResult(transaction);
    }

    @Override
    public void run(GalnofenExecutorContext ec, ResultCollection rc) throws Exception 
    {
        transaction = rc.getResultNoErrorChecks(Transaction.class);
        // In the FAIL branch getException() must be non-null, since its class and message are read
        // directly.
        if(transaction.getTransactionState() == TransactionState.FAIL)
        {
            Database db = rc.getResult(DatabaseWrapper.class).getDatabase();
            String exception = transaction.getException().getClass().getName();
            String exceptionMessage = transaction.getException().getMessage();
            Object[] params = {"FAIL", exception, exceptionMessage, transaction.getLmodts(), transaction.getTransactionId()};
            // Rows are matched by txId; if no row has this id, the update changes nothing.
            db.execSQL("UPDATE VirtualGoodTransactions SET state = ?, exception = ?, exceptionMessage = ?, lmodts = ? where txId = ?", params);
        }
        
        // The checks are separate ifs, but a transaction has one state, so at most one update
        // runs.
        if(transaction.getTransactionState() == TransactionState.CANCEL)
        {
            Database db = rc.getResult(DatabaseWrapper.class).getDatabase();
            Object[] params = {"CANCEL", transaction.getLmodts(), transaction.getTransactionId()};
            db.execSQL("UPDATE VirtualGoodTransactions SET state = ?, lmodts = ? where txId = ?", params);
        }
        setResult(transaction);
    }
}

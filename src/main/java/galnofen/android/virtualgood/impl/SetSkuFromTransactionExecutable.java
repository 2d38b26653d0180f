/*
 * Turns the current Transaction into a one-element SetSkusResult holding that transaction's
 * app-store SKU. Errors are wrapped in a SetSkusResult that carries the exception.
 */
package galnofen.android.virtualgood.impl;

import java.util.Arrays;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.impl.data.Transaction;

public class SetSkuFromTransactionExecutable extends GeneralExecutable<SetSkusResult, GalnofenExecutorContext> 
{

    public SetSkuFromTransactionExecutable() {
        super(SetSkusResult.class);
    }

    @Override
    public void handleException(GalnofenException t) {
        setResult(new SetSkusResult(t));
    }

    @Override
    public void run(GalnofenExecutorContext ec, ResultCollection rc) throws Exception {
        Transaction transaction = rc.getResultNoErrorChecks(Transaction.class);
        // Arrays.asList gives a fixed-size list; a null SKU becomes a list containing null, not an
        // empty list.
        setResult(new SetSkusResult(Arrays.asList(new String[]{transaction.getAppStoreSku()})));
    }
}

/*
 * Deletes closed purchase transactions from the VirtualGoodTransactions table once their last
 * modification is older than a configurable age. It needs a DatabaseWrapper result and a
 * GetEnvarsExecutable.Result already in the result collection. It finishes with an OK result, or
 * with the exception passed to handleException.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.GeneralExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

public class SanitizeTransactionsExecutables extends GeneralExecutable<GeneralExecutableResult, GalnofenExecutorContext> 
{

    public SanitizeTransactionsExecutables()
    {
        super(GeneralExecutableResult.class);
    }

    @Override
    public void handleException(GalnofenException t) {
        setResult(new GeneralExecutableResult(t));
    }

    @Override
    public void run(GalnofenExecutorContext ec, ResultCollection rc) throws Exception
    {
        Database db = rc.getResult(DatabaseWrapper.class).getDatabase();
        // The age comes from the txExpMs key of the virtualstore envars object. It defaults to
        // 14*24*3600*1000 = 1,209,600,000 ms, which is 14 days; that product fits in int, so it
        // widens to long without overflow.
        long expireIn = rc.getResult(GetEnvarsExecutable.Result.class).getEnvars().getJson("virtualstore").optLong("txExpMs", 14 * 24 * 3600 * 1000);
        // Example cutoff: with now at 2,000,000,000,000 and the default age, the cutoff is
        // 1,998,790,400,000. Rows with an older lmodts are removed, and rows in any state other
        // than CLOSE are kept.
        Object[] params = {System.currentTimeMillis() - expireIn};
        db.execSQL("DELETE FROM VirtualGoodTransactions WHERE state = 'CLOSE' AND lmodts < ?", params);
        
        setResult(new GeneralExecutableResult(SanitizeTransactionsExecutables.class, "OK"));
    } 
}

/*
 * Prepares the transaction store. It drops the IapStoreKV table if present, then creates the
 * VirtualGoodTransactions table if it does not exist, logging each SQL statement at debug level
 * before running it. It needs a DatabaseWrapper result in the result collection and ends with an
 * empty BasicExecutableResult or an exception result.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

public class SetupTransactionsExecutable extends BasicExecutable<BasicExecutableResult, GalnofenExecutorContext>
{
    private static final Logger LOGGER = new Logger(SetupTransactionsExecutable.class);

    public SetupTransactionsExecutable()
    {
        super(BasicExecutableResult.class);
    }

    @Override
    public void handleException(GalnofenException t)
    {
        setResult(new BasicExecutableResult(t));
    }

    @Override
    public void run(GalnofenExecutorContext ec, ResultCollection rc) throws Exception
    {
        Database db = rc.getResult(DatabaseWrapper.class).getDatabase();

        LOGGER.d("SQL:DROP TABLE IF EXISTS IapStoreKV;");
        // This drop runs every time the executable runs, so any IapStoreKV data is removed at each
        // setup.
        db.execSQL("DROP TABLE IF EXISTS IapStoreKV;");

        // IF NOT EXISTS leaves an existing table untouched, so columns added to this statement do
        // not reach a table created earlier. New rows default to state 'OPEN'. txId is the primary
        // key that the update and delete statements in this package match on, and the cleanup step
        // compares lmodts with System.currentTimeMillis.
        String createPurchaseTransactionTable = "CREATE TABLE IF NOT EXISTS VirtualGoodTransactions (txId TEXT PRIMARY KEY," + "virtualGoodId TEXT," + "state TEXT DEFAULT 'OPEN'," + "sku TEXT," + "appStore TEXT," + "pluginName TEXT," + "appStoreSkuData TEXT,"
            + "orderId TEXT," + "purchaseResponse TEXT," + "exception TEXT," + "exceptionMessage TEXT," + "creats LONG," + "lmodts LONG);";
        LOGGER.d("SQL:" + createPurchaseTransactionTable);
        db.execSQL(createPurchaseTransactionTable);

        setResult(new BasicExecutableResult());
    }
}

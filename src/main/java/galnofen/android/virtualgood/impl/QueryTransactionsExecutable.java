/*
 * Reads stored purchase transactions from the VirtualGoodTransactions table and returns them as a
 * QueryTransactionsResult, either every row or only the rows in one state. Each row's state text
 * is mapped back to a TransactionState, and its JSON columns are parsed with empty-object
 * fallbacks. FAIL and CANCEL rows get an exception rebuilt and attached. Once the scan starts, the
 * cursor is closed in a finally block.
 */
package galnofen.android.virtualgood.impl;

import android.database.Cursor;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.PurchaseCancelledException;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryTransactionsExecutable extends
        GeneralExecutable<QueryTransactionsResult, GalnofenExecutorContext> {

    private static final Logger LOGGER = new Logger(
            QueryTransactionsExecutable.class);

    /**
     * The enum name used as the SQL filter value, or null to select every row.
     */
    private final String state;

    /**
     * A null state throws a NullPointerException from state.name(); use the no-argument
     * constructor to query all states.
     */
    public QueryTransactionsExecutable(final TransactionState state) {
        super(QueryTransactionsResult.class);
        this.state = state.name();
    }

    public QueryTransactionsExecutable() {
        super(QueryTransactionsResult.class);
        this.state = null;
    }

    @Override
    public void handleException(GalnofenException e) {
        setResult(new QueryTransactionsResult(e));
    }

    @Override
    public void run(GalnofenExecutorContext executorContext,
            ResultCollection collection) throws Exception {

        final Database database = collection.getResult(DatabaseWrapper.class)
                .getDatabase();

        Cursor cursor = null;
        if (state != null) {
            cursor = database.rawQuery(
                    "SELECT * FROM VirtualGoodTransactions WHERE state = ?;",
                    new String[] { state });
        } else {
            cursor = database.rawQuery("SELECT * FROM VirtualGoodTransactions;",
                    new String[] {});
        }

        final ArrayList<Transaction> transactions = new ArrayList<Transaction>();
        // On an empty result the Android cursor reports isAfterLast as true, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();

        try {

            while (!cursor.isAfterLast()) {

                final String stateString = cursor.getString(cursor
                        .getColumnIndex("state"));
                final TransactionState state;

                // The texts match TransactionState names. Any unrecognized text falls through to
                // FAIL, so for example a stored "ERROR" is read back as FAIL.
                if (stateString.equals("OPEN")) {
                    state = TransactionState.OPEN;
                } else if (stateString.equals("CLOSE")) {
                    state = TransactionState.CLOSE;
                } else if (stateString.equals("SUCCESS")) {
                    state = TransactionState.SUCCESS;
                } else if (stateString.equals("CANCEL")) {
                    state = TransactionState.CANCEL;
                } else if (stateString.equals("NEED_VERIFICATION")) {
                    state = TransactionState.NEED_VERIFICATION;
                } else {
                    state = TransactionState.FAIL;
                }

                JSONObject appStoreSkuData;
                try {
                    // Unparsable appStoreSkuData falls back to an empty object, so one bad row
                    // does not abort the whole query.
                    appStoreSkuData = new JSONObject(cursor.getString(cursor
                            .getColumnIndex("appStoreSkuData")));
                } catch (JSONException e) {
                    LOGGER.w("Unable to parse localPrice", e);
                    appStoreSkuData = new JSONObject();
                }

                JSONObject purchaseResponse;
                try {
                    String purchaseResponseString = cursor
                            .getString(cursor.getColumnIndex("purchaseResponse"));

                    // A null purchaseResponse column gives an empty object rather than a parse
                    // error.
                    if (purchaseResponseString != null) {
                        purchaseResponse = new JSONObject(
                                purchaseResponseString);
                    } else {
                        purchaseResponse = new JSONObject();
                    }
                } catch (JSONException e) {
                    LOGGER.e("Unable to parse localPrice", e);
                    purchaseResponse = new JSONObject();
                }

                GalnofenException txException = null;

                // For FAIL rows, the stored exception class name and message recreate the error.
                // If the class cannot be loaded or built, a VirtualGoodsException wrapping that
                // cause is attached instead, and a FAIL row with no class name gets no exception.
                // CANCEL rows always get a new PurchaseCancelledException.
                if (state == TransactionState.FAIL) {
                    try {
                        final String className = cursor.getString(cursor
                                .getColumnIndex("exception"));
                        if (className != null) {
                            @SuppressWarnings("unchecked")
                            final Class<? extends GalnofenException> exceptionClass
                                = (Class<? extends GalnofenException>) Class.forName(className);
                            final String message = cursor.getString(cursor
                                    .getColumnIndex("exceptionMessage"));
                            txException = ExceptionManager.newException(
                                    exceptionClass, message);
                        }
                    } catch (Exception e) {
                        txException = ExceptionManager.newException(
                                VirtualGoodsException.class, e);
                    }
                } else if (state == TransactionState.CANCEL) {
                    txException = ExceptionManager
                            .newException(PurchaseCancelledException.class);
                }

                // Columns are looked up by name, so their order in the table does not matter.
                final Transaction tx = new Transaction(cursor.getString(cursor
                        .getColumnIndex("txId")), cursor.getString(cursor
                        .getColumnIndex("virtualGoodId")), state,
                        cursor.getString(cursor.getColumnIndex("sku")),
                        cursor.getString(cursor.getColumnIndex("appStore")),
                        cursor.getString(cursor.getColumnIndex("pluginName")),
                        appStoreSkuData, cursor.getString(cursor
                                .getColumnIndex("orderId")), purchaseResponse,
                        cursor.getLong(cursor.getColumnIndex("creats")),
                        cursor.getLong(cursor.getColumnIndex("lmodts")));

                if (txException != null) {
                    transactions.add(tx.withException(txException));
                } else {
                    transactions.add(tx);
                }

                cursor.moveToNext();
            }
        } finally {
            // Closing in finally means an exception while mapping a row does not leave the cursor
            // open.
            cursor.close();
        }

        setResult(new QueryTransactionsResult(transactions));

    }
}

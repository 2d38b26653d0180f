/*
 * Acknowledges the end of a purchase transaction to the server and marks it CLOSE locally.
 * beforeRun takes the Transaction from earlier results and, if it is already CLOSE, sets it as the
 * result at once. request tags a transaction whose state is not SUCCESS, FAIL or CANCEL with a
 * PurchaseFailedException, but still sends the call. On a response, or on a failure the API marks
 * as not to retry, the transaction is handed to the TransactionTracker and its
 * VirtualGoodTransactions row is updated to CLOSE; cleanUp drops the held transaction.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.PurchaseFailedException;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualgood.impl.api.IapAckEndTxApiHandler;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

import org.json.JSONObject;

public class CloseTransactionExecutable extends TransactionApiHandlerExecutable<GalnofenExecutorContext>{
	private static final Logger LOGGER = new Logger(CloseTransactionExecutable.class);
	private Transaction transaction;

	protected CloseTransactionExecutable() {
		super(IapAckEndTxApiHandler.METHOD);
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		this.transaction = null;
	}


	@Override
	public void beforeRun(GalnofenExecutorContext executorContext, ResultCollection resultCollection) throws Exception {
		transaction  = resultCollection.getResultNoErrorChecks(Transaction.class);
		if(transaction.getTransactionState() == TransactionState.CLOSE){
			//already closed
			setResult(transaction);
		}
	}


	@Override
	protected void request(
			GalnofenExecutorContext executorContext,
			ResultCollection resultCollection, JSONObject param,
			JSONObject cargo) throws Exception {
		
		TransactionState ts = transaction.getTransactionState();
		// The exception is attached but the request is not stopped, so the server is still told
		// that a transaction in an unexpected state, such as OPEN, has ended.
		if (ts != TransactionState.SUCCESS && ts != TransactionState.FAIL && ts != TransactionState.CANCEL) {
			// closing tx but state is not success, fail or cancel
			transaction.withException(ExceptionManager.newException(PurchaseFailedException.class, "Error state passed thru CloseTransaction : (" + ts.toString() + ")"));
			
		}
		super.request(executorContext, resultCollection, param, cargo);
	}


	@Override
	protected void responseFail(ApiPayload response, ApiParams apiParams,
			GalnofenExecutorContext executionContext, ResultCollection result)
			throws Exception {
		// Only a non-retryable error closes the row; a retryable one leaves the database as it
		// was. Here only the row is set to CLOSE, and the in-memory state is left unchanged.
		if(!response.getApiError().isShouldRetry()){
			try{
				// A tracking failure is logged and ignored, so it never prevents the row from
				// being closed.
				result.getResult(TransactionTracker.class).trackTransaction(transaction);
			}catch (Exception e) {
				LOGGER.d("Transaction is not tracked", e);
			}
			Database db = result.getResult(DatabaseWrapper.class).getDatabase();
			closeTransaction(db);
		}
		super.responseFail(response, apiParams, executionContext, result);
	}


	@Override
	protected Transaction response(ApiPayload response, ApiParams apiParams,
			GalnofenExecutorContext executorContext, ResultCollection result)
			throws Exception {
		try{
			result.getResult(TransactionTracker.class).trackTransaction(transaction);
		}catch (Exception e) {
			LOGGER.d("Transaction is not tracked", e);

		}
		// setTransactionState returns false when the move to CLOSE is refused; the row is then
		// left untouched, and the transaction is returned carrying a VirtualGoodsException set
		// through handleException.
		if(transaction.setTransactionState(TransactionState.CLOSE)){
			Database db = result.getResult(DatabaseWrapper.class).getDatabase();
			closeTransaction(db);
		}else{
			handleException(ExceptionManager.newException(VirtualGoodsException.class, "Unable to close transaction."));
		}
		return transaction;
	}

	private final void closeTransaction(Database db) throws Exception{
		// Argument order matches the placeholders of SQL_UPDATE_TXSTATE: state, lmodts, txId. The
		// timestamp written is the transaction's own lmodts.
		Object[] args = new Object[]{"CLOSE", transaction.getLmodts(), transaction.getTransactionId()};
		db.execSQL(Constants.SQL_UPDATE_TXSTATE, args);
	}
	
	@Override
	public void handleException(GalnofenException e) {
		setResult(transaction.withException(e));
	}
}

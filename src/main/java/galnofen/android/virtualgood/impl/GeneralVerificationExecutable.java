/*
 * Finishes a transaction through the "iapEndTx" call once it needs verification. request takes the
 * Transaction left by an earlier step; only state NEED_VERIFICATION goes on to the parent's
 * request, and any other state is returned unchanged. On a successful response the transaction is
 * marked SUCCESS, the subclass deals with the app store, and the local VirtualGoodTransactions row
 * is updated to match.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ApiExecutorContext;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

import org.json.JSONObject;

public abstract class GeneralVerificationExecutable<C extends ApiExecutorContext>
		extends TransactionApiHandlerExecutable<C>
		implements VerificationExecutable<C> {
	private static final Logger LOGGER = new Logger(GeneralVerificationExecutable.class);

	/**
	 * Shared by request, response and handleException, and cleared by cleanUp between runs.
	 */
	protected Transaction transaction;

	protected GeneralVerificationExecutable() {
		super("iapEndTx");
	}

	@Override
	public void handleException(GalnofenException e) {
		// When the transaction is already loaded, the error is attached to it so callers keep its
		// details; otherwise a generic error result is built.
		setResult(this.transaction != null ? this.transaction.withException(e) : generateErrorResult(e));
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		this.transaction = null;
	}

	@Override
	protected void request(C executorContext, ResultCollection collection, JSONObject param, JSONObject cargo) throws Exception {
		this.transaction = collection.getResultNoErrorChecks(Transaction.class);
		if (transaction.getTransactionState() == TransactionState.NEED_VERIFICATION) {
			super.request(executorContext, collection, param, cargo);
		} else {
			setResult(this.transaction);
		}
	}

	@Override
	protected Transaction response(ApiPayload payload, ApiParams apiParams, C executorContext, ResultCollection collection) throws Exception {
		// The state is set to SUCCESS before interactWithAppStore so the subclass sees it; if that
		// call throws, the database row below is not updated.
		this.transaction.setTransactionState(TransactionState.SUCCESS);
		interactWithAppStore(this.transaction, executorContext, collection);
		final Database database = collection.getResult(DatabaseWrapper.class).getDatabase();
		final Object[] values = new Object[]{"SUCCESS", this.transaction.getLmodts(), this.transaction.getTransactionId()};
		// The parameters bind in order to state, lmodts and txId.
		database.execSQL("UPDATE VirtualGoodTransactions SET state = ?, lmodts = ? where txId = ?", values);
		setResult(this.transaction);
		return this.transaction;
	}

	protected abstract void interactWithAppStore(Transaction transaction, C executorContext, ResultCollection collection) throws Exception;
}

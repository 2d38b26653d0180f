/*
 * Base for purchase steps. It takes the Transaction from earlier results and hands it to the
 * subclass's requestPurchase only if it is OPEN; a transaction in any other state becomes the
 * result unchanged. Subclasses call purchaseSuccess when the store reports a purchase; it moves
 * the transaction to NEED_VERIFICATION, saves the purchase response and order id in its row, and
 * sets it as the result.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

public abstract class GeneralPurchaseExecutable<C extends ExecutorContext> extends GeneralExecutable<Transaction, C> implements PurchaseExecutable<C>{

	protected Transaction transaction;
	protected GeneralPurchaseExecutable(ExecutableType type) {
		super(Transaction.class, type);
	}


	@Override
	public void handleException(GalnofenException e) {
		// transaction is null before run has read it or after cleanUp, and then
		// generateErrorResult builds the result instead of attaching the error to a transaction.
		setResult(transaction==null?generateErrorResult(e):transaction.withException(e));
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		transaction = null;
	}

	@Override
	public void run(C executorContext, ResultCollection resultCollection) throws Exception{
		transaction = resultCollection.getResultNoErrorChecks(Transaction.class);
		if(transaction.getTransactionState() == TransactionState.OPEN){
			requestPurchase(transaction, executorContext, resultCollection);
		}else{
			setResult(transaction);
		}
	}
	
	protected abstract void requestPurchase(Transaction transaction, C executorContext, ResultCollection resultCollection) throws Exception;
	
	public void purchaseSuccess(Transaction transaction, C executorContext, ResultCollection resultCollection) throws Exception{
		transaction.setTransactionState(TransactionState.NEED_VERIFICATION);
		Database db = resultCollection.getResult(DatabaseWrapper.class).getDatabase();
		// The state written is the literal NEED_VERIFICATION set above, and the argument order
		// matches the placeholders of SQL_UPDATE_TXSTATE_PURCHASEREPONSE.
		Object[] args = {"NEED_VERIFICATION",transaction.getPurchaseResponse(), transaction.getOrderId(), transaction.getLmodts(), transaction.getTransactionId()};
		db.execSQL(Constants.SQL_UPDATE_TXSTATE_PURCHASEREPONSE, args);
		setResult(transaction);
	}

}

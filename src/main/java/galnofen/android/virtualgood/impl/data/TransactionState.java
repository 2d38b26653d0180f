package galnofen.android.virtualgood.impl.data;

/**
 * Allowed moves between these states are enforced in Transaction.setTransactionState.
 */
public enum TransactionState {
	
	/** The TRANSACTION_OPEN_STATE. */
	OPEN,
	/** The TRANSACTION_CLOSED_STATE. */
	CLOSE,
	/** The TRANSACTION_FAIL_STATE. */
	FAIL,
	/** The TRANSACTION_SUCCESS_STATE. */
	SUCCESS,
	/** The TRANSACTION_CANCEL_STATE. */
	CANCEL,
	/** The TRANSACTION_NEED_VERIFICATION. */
	NEED_VERIFICATION;
}

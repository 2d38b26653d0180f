/*
 * Holds the purchases a step found. When built from an exception, it holds the error and a null
 * list instead, while the consume and redeem steps iterate the list directly.
 */
package galnofen.android.impl.googleiap;

import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutableResult;

public class GoogleGetPurchasesResult extends BasicExecutableResult
{
	private final List<Purchase>			purchaseList;

	public GoogleGetPurchasesResult(final List<Purchase> purchaseList)
	{
		this.purchaseList = purchaseList;
	}
	
	public GoogleGetPurchasesResult(final GalnofenException exception)
	{
		super(exception);
		this.purchaseList = null;
	}

	public List<Purchase> getPurchaseList()
	{
		return purchaseList;
	}
}

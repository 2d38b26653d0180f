/*
 * Result wrapper for a list of PromoteCode entries. The exception constructor marks the result
 * failed and leaves the list null. The no-argument one starts an empty list that addPromoteCode
 * fills.
 */
package galnofen.android.virtualgood.impl.data;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutableResult;

public class PromoteCodes extends BasicExecutableResult {

	private final ArrayList<PromoteCode> promoteCodes;

	public PromoteCodes(GalnofenException exception) {
		super(exception);
		this.promoteCodes = null;
	}

	public PromoteCodes() {
		super();
		this.promoteCodes = new ArrayList<PromoteCode>();
	}

	/**
	 * Returns this so calls can be chained, and it works only on instances built with the
	 * no-argument constructor.
	 */
	public PromoteCodes addPromoteCode(PromoteCode item) {
		this.promoteCodes.add(item);
		return this;
	}

	public ArrayList<PromoteCode> getPromoteCodeList() {
		return promoteCodes;
	}

}

/*
 * Result wrapper for Restore entries, either failed with an exception and a null list, or
 * successful with a list filled in order by chained addRestore calls.
 */
package galnofen.android.virtualgood.impl.data;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutableResult;

public class Restores extends BasicExecutableResult{

	private final ArrayList<Restore> restores;

	public Restores(GalnofenException exception) {
		super(exception);
		this.restores = null;
	}

	public Restores() {
		super();
		this.restores = new ArrayList<Restore>();
	}

	public Restores addRestore(Restore item) {
		this.restores.add(item);
		return this;
	}

	public ArrayList<Restore> getRestoreList() {
		return restores;
	}

}

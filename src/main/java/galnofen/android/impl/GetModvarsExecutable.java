/*
 * Looks up one modvars entry by the name given at construction and wraps it in a Result. A failure
 * becomes a Result that carries the exception and has no modvars.
 */
package galnofen.android.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.vars.Modvars;

public class GetModvarsExecutable extends BasicExecutable<GetModvarsExecutable.Result, GalnofenExecutorContext> {
	private final String whatModvarsToGet;

	public GetModvarsExecutable(String whatModvarsToGet) {
		super(Result.class);
		this.whatModvarsToGet = whatModvarsToGet;
	}

	@Override
	public void handleException(GalnofenException exception) {
		setResult(new Result(exception));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection resultCollection) throws Exception {
		// The lookup runs synchronously inside run, on whatever thread the executor uses.
		setResult(new Result(executorContext.getModvarsManager().get(whatModvarsToGet)));
	}

	/**
	 * As an inner, non-static class, each Result keeps a reference to the executable that built
	 * it.
	 */
	public class Result extends BasicExecutableResult {
		private final Modvars modvars;

		public Result(Modvars modvars) {
			this.modvars = modvars;
		}

		public Result(GalnofenException e) {
			super(e);
			modvars = null;
		}

		public Modvars getModvars() {
			return modvars;
		}
	}
}

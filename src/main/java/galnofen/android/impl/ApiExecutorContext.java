/*
 * Extends the executor context so that executables run under it can also reach an ApiManager.
 */
package galnofen.android.impl;

import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.executables.ExecutorContext;

public interface ApiExecutorContext extends ExecutorContext {

  public ApiManager getApiManager();

}

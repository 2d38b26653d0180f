/*
 * Runs scheduled executables on an Android Looper thread: execute posts a Runnable to a Handler,
 * which later calls executeInternally. Posted executables run one at a time, in posting order, on
 * that looper's thread.
 */
package galnofen.android.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ScheduledExecutable;

public class HandlerExecutor<C extends ExecutorContext> extends BasicExecutor<C> {

  private final Handler handler;

  public HandlerExecutor(final C executionContext) throws GalnofenException {
    super (executionContext);
    // The one-argument constructor targets the main (UI) thread's looper.
    handler = new Handler (Looper.getMainLooper ());

  }

  public HandlerExecutor(final HandlerThread handlerThread, final C executionContext)
      throws GalnofenException {
    super (executionContext);
    // getLooper waits for the thread's looper to be ready and returns null if the thread is not
    // alive, so the HandlerThread must be started before it is passed in.
    handler = new Handler (handlerThread.getLooper ());
  }

  @Override public <R extends ExecutableResult> void
      execute(final ScheduledExecutable<R, C> scheduledExecutable, final RequestContext requestContext) {
    handler.post (new Runnable () {

      @Override public void run() {
        executeInternally (scheduledExecutable, requestContext);
      }
    });
  }
}

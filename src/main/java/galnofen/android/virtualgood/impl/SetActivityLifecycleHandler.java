/*
 * Supplies an Activity to a flow when the flow begins. The begin executable finishes with a Result
 * holding the Activity given to the constructor or, when none was given, the one the executor
 * context reports. If neither exists it reports a GalnofenException instead. No work is done at
 * flow end.
 */
package galnofen.android.virtualgood.impl;

import android.app.Activity;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.meta.FlowLifecycleHandler;
import galnofen.android.impl.executables.meta.LifecycleExecutable;

public class SetActivityLifecycleHandler extends FlowLifecycleHandler<GalnofenExecutorContext>
{

    /**
     * Fixed at construction; when non-null it is used instead of the context's activity, and when
     * null (no-argument constructor) the lookup happens at each run.
     */
    private final Activity activity;

    public SetActivityLifecycleHandler(Activity activity)
    {
        this.activity = activity;
    }

    public SetActivityLifecycleHandler()
    {
        this.activity = null;
    }

    @Override
    public LifecycleExecutable<GalnofenExecutorContext> flowBeginExecutable()
    {
        return new LifecycleExecutable<GalnofenExecutorContext>()
        {

            @Override
            public void run(RequestContext rqc, GalnofenExecutorContext ec, ResultCollection rc) throws Exception
            {
                // The constructor's activity is checked first, so a handler built with one never
                // consults ec.getActivity().
                if (SetActivityLifecycleHandler.this.activity != null)
                {
                    finish(new Result(SetActivityLifecycleHandler.this.activity));
                } else
                {
                    Activity activity = ec.getActivity();
                    if (activity != null)
                    {
                        finish(new Result(activity));
                        return;
                    } else
                    {
                        // With no activity anywhere, the flow gets an exception result rather than
                        // a Result with a null activity.
                        handleException(ExceptionManager.newException(GalnofenException.class, "no activity has been reported."));
                        return;
                    }
                }
            }

        };
    }

    @Override
    public LifecycleExecutable<GalnofenExecutorContext> flowEndExecutable()
    {
        return null;
    }

    /**
     * An inner class, so each Result holds a reference to its enclosing handler. In this flow a
     * success Result always carries a non-null activity, and the exception constructor leaves the
     * activity null.
     */
    public class Result extends BasicExecutableResult
    {

        private final Activity activity;

        public Result(Activity activity)
        {
            this.activity = activity;
        }

        public Result(GalnofenException muneriException)
        {
            super(muneriException);
            this.activity = null;
        }

        public Activity getActivity()
        {
            return activity;
        }

    }
}

/*
 * Runs work on the bridge activity's UI thread, either queued without waiting or blocking until a
 * result is ready.
 */
package galnofen.bridgehelper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ThreadHelper {


    public static void runOnUiThreadASync(Runnable action) {

        Bridge.getActivity().runOnUiThread(action);
    }

    public static <T> T runOnUiThreadSync(Callable<T> action) {

        FutureTask<T> futureResult = new FutureTask<T>(action);

        Bridge.getActivity().runOnUiThread(futureResult);

        T result = null;

        try {

            // Blocks until the task has run. Failures from the action or an interruption are
            // logged and return null, just as a null result would.
            result = futureResult.get();
        } catch (Exception e) {
            LogUtil.e("runOnUiThreadSynch failed: ", e);
            result = null;

        }

        return result;
    }
}

package galnofen.android.impl.executables;

/**
 * Notified once the materialized result for a request has been set.
 */
public interface MetricListener {
    /**
     * This is called when a request context has finished
     */
    public void onRequestContextFinish(RequestContext requestContext);
}

/*
 * Holds the state shared by one execution chain: a short generated id, the shared
 * ResultCollection, the metrics registered along the way, and the first exception reported
 * together with the name of the executable that raised it. isSuccess stays true until an exception
 * is recorded.
 */
package galnofen.android.impl.executables;

import java.util.HashSet;
import java.util.Set;

import galnofen.android.GalnofenException;
import galnofen.android.impl.util.UUIDGenerator;

public class RequestContext {

    private final String id;
    private final ResultCollection resultCollection;
    /**
     * Metric does not override equals or hashCode, so the set holds each Metric object once, by
     * identity.
     */
    private final HashSet<Metric> metrics;

    private GalnofenException exeception;
    private String exceptionCauseBy;

    public RequestContext() {
        this.id = UUIDGenerator.generateShortUUID();
        this.resultCollection = new ResultCollection();
        this.metrics = new HashSet<Metric>();
        this.exceptionCauseBy = null;
        this.exeception = null;
    }

    public String getId() {
        return id;
    }

    public ResultCollection getResultCollection() {
        return resultCollection;
    }

    public void registerMetric(Metric metric) {
        metrics.add(metric);
    }

    public void exception(Executable executable, GalnofenException e) {
        // Only the first reported exception and its executable's name are kept; later calls are
        // ignored.
        if(exceptionCauseBy == null && exeception == null) {
            exceptionCauseBy = executable.getName();
            exeception = e;
        }
    }

    public GalnofenException getExeception() {
        return exeception;
    }

    public Set<Metric> getMetrics() {
        return metrics;
    }

    public boolean isSuccess() {
        return exeception == null;
    }
}

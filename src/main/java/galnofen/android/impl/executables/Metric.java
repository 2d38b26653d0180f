/*
 * Tracks one executable's run as a small state record: when it first started, how often it was
 * triggered, and a single end with its outcome. run and end are synchronized and guard their
 * timestamps, so only the first start and the first end are recorded. Later calls only raise the
 * trigger count or do nothing.
 */
package galnofen.android.impl.executables;

import java.util.concurrent.atomic.AtomicInteger;

public class Metric {
    private long startTs = 0;
    private long endTs = 0;
    private long duration = 0;
    /**
     * Moves from CREATED to SCHEDULED on the first run, then to EXECUTED or FAILED on end; ignore
     * sets IGNORED whenever it is called.
     */
    private String state = "CREATED";
    private String message = null;
    private boolean isMeta = false;
    private AtomicInteger noOfTimeTriggered = new AtomicInteger(0);

    private String executableName;

    public Metric(String executableName) {
        this.executableName = executableName;
    }

    public void setExecutableName(String executableName) {
        this.executableName = executableName;
    }

    public String getExecutableName() {
        return executableName;
    }

    public synchronized void run(){
        // A zero startTs means not yet started, so repeated runs keep the first timestamp; for
        // example, three runs give one startTs and a count of 3.
        if(startTs == 0) {
            startTs = System.currentTimeMillis();
            this.state = "SCHEDULED";
        }
        noOfTimeTriggered.incrementAndGet();
    }

    public synchronized void ignore() {
        this.state = "IGNORED";
    }

    public synchronized void end(Exception e) {
        // Once endTs is set, later ends are ignored, so the first outcome and duration stay.
        if(!isExecuted()) {
            if (e != null) {
                this.message = e.getMessage();
                this.state = "FAILED";
            } else {
                this.state = "EXECUTED";
            }
            this.endTs = System.currentTimeMillis();
            this.duration = endTs - startTs;
        }
    }

    public long getStartTs() {
        return startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isExecuted() {
        return endTs > 0;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public void setMeta(boolean isMeta) {
        this.isMeta = isMeta;
    }

    public boolean isMeta() {
        return isMeta;
    }

    public String debugMessage() {
        if(endTs > 0)
            return "Executed " + executableName + " took " + getDuration() + "ms started at " + startTs + " ran " + noOfTimeTriggered.get() + "time(s).";
        return "Still Executing " + executableName;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

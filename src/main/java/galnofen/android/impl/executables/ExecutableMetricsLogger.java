/*
 * When a request context finishes, logs its metrics in start-time order. A verbose line lists
 * every non-meta metric, and an info line lists only those slower than slowMarginMS. Both lines
 * are prefixed with the earliest metric.
 */
package galnofen.android.impl.executables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import galnofen.android.impl.util.Logger;

public class ExecutableMetricsLogger implements MetricListener {

	private final static Logger LOGGER = new Logger(ExecutableMetricsLogger.class);
	private static int slowMarginMS = 5000;

	@Override public void onRequestContextFinish(RequestContext requestContext) {
		final ArrayList<Metric> metrics = new ArrayList<Metric>(requestContext.getMetrics());
		Collections.sort(metrics, new Comparator<Metric>() {

			@Override public int compare(Metric first, Metric second) {
				// Sorts by ascending start timestamp.
				return (int) (first.getStartTs() - second.getStartTs());
			}
		});
		final Iterator<Metric> metricsIt = metrics.iterator();
		final StringBuffer buffer = new StringBuffer();
		final StringBuffer slowBuffer = new StringBuffer();
		Metric firstMetric = null;
		while (metricsIt.hasNext()) {
			final Metric metric = metricsIt.next();
			// After sorting, the first metric is the earliest one, whether or not it is meta; it
			// is replaced only by a meta metric that started earlier still.
			if (firstMetric == null) {
				firstMetric = metric;
			} else if (metric.isMeta() && firstMetric.getStartTs() > metric.getStartTs()) {
				firstMetric = metric;
			}
			if (!metric.isMeta()) {
				StringBuffer metricBuffer = getMetrcStringBuffer(metric);
				metricBuffer.append(" ");
				// The comparison is strict, so with a 5000 ms margin a 5000 ms metric is not slow
				// but a 5001 ms one is.
				if (metric.getDuration() > slowMarginMS) {
					slowBuffer.append(metricBuffer);
				}
				buffer.append(metricBuffer);
			}
		}
		String firstMetricMessage = "";
		if (firstMetric != null) {
			firstMetricMessage = getMetrcStringBuffer(firstMetric).append(" ").toString();
		}
		if (slowBuffer.length() > 0) {
			LOGGER.i(firstMetricMessage + "[SLOW > " + slowMarginMS + "ms](" + slowBuffer.toString() + ")");
		}
		LOGGER.v(firstMetricMessage + "(" + buffer.toString() + ")");
	}

	/**
	 * Formats a metric as name:state:duration(ms), for example Load:STATE:120(ms).
	 */
	private StringBuffer getMetrcStringBuffer(Metric metric) {
		StringBuffer metricBuffer = new StringBuffer();
		metricBuffer.append(metric.getExecutableName());
		metricBuffer.append(":");
		metricBuffer.append(metric.getState());
		metricBuffer.append(":");
		metricBuffer.append(metric.getDuration());
		metricBuffer.append("(ms)");
		return metricBuffer;
	}
}

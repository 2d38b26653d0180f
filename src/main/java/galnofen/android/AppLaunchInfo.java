/*
 * An immutable record of earlier launches: the previous launch date, whether that session crashed,
 * and the total launch count, all fixed at construction.
 */
package galnofen.android;

import java.util.Date;

/**
 * What is known of the app's earlier launches.
 */
public class AppLaunchInfo {
	private final Date previousLaunchDate;
	private final boolean previousSessionCrashed;
	private final long totalLaunches;

	public AppLaunchInfo(Date previousLaunchDate, boolean previousSessionCrashed, long totalLaunches) {
		this.previousLaunchDate = previousLaunchDate;
		this.previousSessionCrashed = previousSessionCrashed;
		this.totalLaunches = totalLaunches;
	}

	public Date getPreviousLaunchDate() {
		return previousLaunchDate;
	}

	public boolean isPreviousSessionCrashed() {
		return previousSessionCrashed;
	}

	public long getTotalLaunches() {
		return totalLaunches;
	}
}

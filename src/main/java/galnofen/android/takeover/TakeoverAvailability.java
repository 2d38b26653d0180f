package galnofen.android.takeover;

/**
 * How many takeovers an event can show now; precise when the plugins know it (a cached ad),
 * otherwise a guess (online and enabled).
 */
public class TakeoverAvailability {
	/**
	 * Null when built with the two-argument constructor; the only field that is not final.
	 */
	private String event;
	private final int availableCount;
	private final boolean precise;

	public TakeoverAvailability(int availableCount, boolean precise) {
		this.availableCount = availableCount;
		this.precise = precise;
	}

	public TakeoverAvailability(String event, int availableCount, boolean precise) {
		this(availableCount, precise);
		this.event = event;
	}

	public String getEvent() {
		return event;
	}

	public int getAvailableCount() {
		return availableCount;
	}

	public boolean isPrecise() {
		return precise;
	}
}

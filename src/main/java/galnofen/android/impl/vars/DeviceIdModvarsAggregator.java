/*
 * Gathers the deviceFingerprint and advertisingId modvars under the name deviceId, with namespace
 * inclusion switched off.
 */
package galnofen.android.impl.vars;

public class DeviceIdModvarsAggregator extends ModvarsAggregator {
	private final static String[] MODVARS = {"deviceFingerprint", "advertisingId"};

	@Override
	protected boolean shouldIncludeNamespace() {
		return false;
	}

	@Override
	protected String getName() {
		return "deviceId";
	}

	@Override
	protected String[] getNamesOfModvarsToAggreate() {
		return MODVARS;
	}

}

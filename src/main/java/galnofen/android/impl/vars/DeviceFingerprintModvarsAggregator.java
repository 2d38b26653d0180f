package galnofen.android.impl.vars;

/**
 * The device identifiers (phoneId, odin1, openUDID, macAddress, androidId) together as
 * "deviceFingerprint", merged without namespaces.
 */
public class DeviceFingerprintModvarsAggregator extends ModvarsAggregator {

	@Override
	protected boolean shouldIncludeNamespace() {
		// Without namespaces, each producer's single {name: value} entry sits side by side in one
		// object.
		return false;
	}

	@Override
	protected String getName() {
		return "deviceFingerprint";
	}

	@Override
	protected String[] getNamesOfModvarsToAggreate() {
		return DeviceIdentifierModvarsProducer.NAMES;
	}
}

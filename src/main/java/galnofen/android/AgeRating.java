package galnofen.android;

/**
 * Age group the app is rated for. The order of the constants is a wire contract: the bridge sends
 * them as ordinals.
 */
public enum AgeRating {
	/**
	 * Child is also the fallback when the manifest gives no valid rating; see
	 * Configuration.fromManifest.
	 */
	Child,
	Adult,
	Mixed
}

package galnofen.android.impl.ui.resource;

/**
 * A named resource bundled with the SDK.
 */
public interface Resource {
	/**
	 * The name that tells this resource apart from other bundled ones.
	 */
	String getName();
}

package galnofen.android.impl.api;

/**
 * Whether the server lets this app use Galnofen; it does until it denies access.
 */
public class AccessDeniedHandler {
	private volatile boolean applicationAuthorized = true;

	public boolean isApplicationAuthorized() {
		return applicationAuthorized;
	}
}

package galnofen.android;

/**
 * Told, as a global callback, when the server denies this application access to Galnofen; from
 * then on commands fail as not authorized.
 */
public interface DenyAccessCallback extends Callback {
	/**
	 * Only listeners added through Callbacks.add receive this.
	 */
	void onDenyAccess(GalnofenException exception);
}

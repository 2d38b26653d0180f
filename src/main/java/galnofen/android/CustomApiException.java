package galnofen.android;

/**
 * The server refused a custom API call; type and subtype are those of its error.
 */
public class CustomApiException extends GalnofenException {
	/**
	 * Null until set after construction; both stay null unless the server's error gave them.
	 */
	private String type;
	private String subtype;

	protected CustomApiException(String message) {
		super(message);
	}

	protected CustomApiException(String message, Throwable cause) {
		super(message, cause);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}
}

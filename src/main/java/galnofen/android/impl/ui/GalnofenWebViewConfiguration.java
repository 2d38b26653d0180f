package galnofen.android.impl.ui;

/**
 * How a web view plugin shows its page: the screen's style, and whether the page's content comes
 * from a backend method (useMethodInvocation) instead of its URL.
 */
public class GalnofenWebViewConfiguration {
	private final GalnofenViewStyle galnofenViewStyle;
	/**
	 * False unless set, so the page loads from its URL by default.
	 */
	private boolean useMethodInvocation;

	public GalnofenWebViewConfiguration(GalnofenViewStyle galnofenViewStyle) {
		this.galnofenViewStyle = galnofenViewStyle;
	}

	public GalnofenViewStyle getGalnofenViewStyle() {
		return galnofenViewStyle;
	}

	public boolean isUseMethodInvocation() {
		return useMethodInvocation;
	}

	public void setUseMethodInvocation(boolean useMethodInvocation) {
		this.useMethodInvocation = useMethodInvocation;
	}
}

package galnofen.android.impl;

/**
 * A message that carries a text.
 */
public interface TextSupport {
	/** The text, or null when none is set. */
	String getText();

	/** The text, or defaultString when none is set. */
	String getText(String defaultString);
}

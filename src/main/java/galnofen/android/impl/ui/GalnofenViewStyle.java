package galnofen.android.impl.ui;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * The look of GalnofenActivity: its size ("dim": "80%" of the screen or "600x400" pixels), border
 * (width, colour, corner radius), the colour around it, whether it wraps its content, its
 * animations and theme. mergeConfig takes the same keys from a JSON style (envars "style", a
 * page's setStyle): dim, borderWidth, borderColor, borderRadius, backgroundColor ("#AARRGGBB" or
 * an int), wrapContent, scrollable.
 */
public class GalnofenViewStyle {
	private int theme = android.R.style.Theme_Translucent_NoTitleBar;
	private int enterAnimation = android.R.anim.fade_in;
	private int exitAnimation = android.R.anim.fade_out;
	private String dim = "100%";
	private int borderWidth;
	private int borderColor = Color.TRANSPARENT;
	private float borderRadius;
	/**
	 * Black with alpha 0x80, about half transparent.
	 */
	private int backgroundColor = 0x80000000;
	private boolean wrapContent;
	private boolean scrollable = true;

	/**
	 * Keys absent from config keep their current values, so successive merges layer. Synchronized
	 * with the getters, so no getter reads while a merge is under way.
	 */
	public synchronized void mergeConfig(JSONObject config) {
		if (config == null) {
			return;
		}
		dim = config.optString("dim", dim);
		borderWidth = config.optInt("borderWidth", borderWidth);
		borderColor = color(config.opt("borderColor"), borderColor);
		borderRadius = (float) config.optDouble("borderRadius", borderRadius);
		backgroundColor = color(config.opt("backgroundColor"), backgroundColor);
		wrapContent = config.optBoolean("wrapContent", wrapContent);
		scrollable = config.optBoolean("scrollable", scrollable);
	}

	/**
	 * A Number is taken as an ARGB int as it is. A string Color.parseColor rejects, or any other
	 * type, keeps the fallback.
	 */
	private static int color(Object value, int fallback) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			try {
				return Color.parseColor((String) value);
			} catch (IllegalArgumentException e) {
				return fallback;
			}
		}
		return fallback;
	}

	/**
	 * Theme and animations have no setter and mergeConfig never changes them, so these getters
	 * need no lock.
	 */
	public int getTheme() {
		return theme;
	}

	public int getEnterAnimation() {
		return enterAnimation;
	}

	public int getExitAnimation() {
		return exitAnimation;
	}

	public synchronized String getDim() {
		return dim;
	}

	public synchronized int getBorderWidth() {
		return borderWidth;
	}

	public synchronized int getBorderColor() {
		return borderColor;
	}

	public synchronized float getBorderRadius() {
		return borderRadius;
	}

	public synchronized int getBackgroundColor() {
		return backgroundColor;
	}

	public synchronized boolean shouldWrapContent() {
		return wrapContent;
	}

	public synchronized boolean isScrollable() {
		return scrollable;
	}

	public synchronized void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
}

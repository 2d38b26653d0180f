package galnofen.android.impl.ui;

/**
 * A width and height: given, parsed from "WxH", or a percentage ("80%") of a parent's size.
 */
public class Dimension {
	private final int width;
	private final int height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** "320x50"; anything else throws IllegalArgumentException. */
	public Dimension(String dimension) {
		// "320x50" gives 320 and 50. Only lower-case x splits: "320X50" throws, "320x" throws
		// IllegalArgumentException and "x50" throws NumberFormatException.
		String[] parts = dimension.trim().split("x");
		if (parts.length != 2) {
			throw new IllegalArgumentException("Not a WxH dimension: " + dimension);
		}
		this.width = Integer.parseInt(parts[0].trim());
		this.height = Integer.parseInt(parts[1].trim());
	}

	/** "80%" of the parent's width and height; a "WxH" dimension is taken as it is. */
	public Dimension(String dimension, int parentWidth, int parentHeight) {
		String value = dimension.trim();
		if (value.endsWith("%")) {
			double percent = Double.parseDouble(value.substring(0, value.length() - 1).trim()) / 100.0;
			// This truncates toward zero: "33%" of 100x50 gives 33x16.
			this.width = (int) (parentWidth * percent);
			this.height = (int) (parentHeight * percent);
		} else {
			Dimension parsed = new Dimension(value);
			this.width = parsed.width;
			this.height = parsed.height;
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getArea() {
		return width * height;
	}

	/** Width over height. */
	public double getAspectRatio() {
		// A zero height gives Infinity or NaN, not an exception.
		return (double) width / height;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Dimension && ((Dimension) o).width == width && ((Dimension) o).height == height;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal width and height give equal hashes.
		return 31 * width + height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}

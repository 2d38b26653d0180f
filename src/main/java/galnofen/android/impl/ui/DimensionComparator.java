package galnofen.android.impl.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks, among the sizes an ad network offers, the one that best fits a space.
 */
public class DimensionComparator {
	private final List<Dimension> dimensions;

	public DimensionComparator(List<Dimension> dimensions) {
		// Copied, so later changes to the caller's list do not change the candidates.
		this.dimensions = new ArrayList<Dimension>(dimensions);
	}

	/**
	 * The largest of the sizes that fit within width x height (of two as large, the one whose
	 * aspect ratio is closer); when none fits, the smallest size. Null only for an empty list.
	 */
	public Dimension getBestFitDimension(int width, int height) {
		// A zero height gives ratio 0 instead of dividing by zero; 320x50 gives 6.4.
		double ratio = height == 0 ? 0 : (double) width / height;
		Dimension best = null;
		Dimension smallest = null;
		for (Dimension d : dimensions) {
			// Tracked before the fit test, so sizes that do not fit still count as the fallback.
			if (smallest == null || d.getArea() < smallest.getArea()) {
				smallest = d;
			}
			if (d.getWidth() > width || d.getHeight() > height) {
				continue;
			}
			if (best == null || d.getArea() > best.getArea() || (d.getArea() == best.getArea()
					&& Math.abs(d.getAspectRatio() - ratio) < Math.abs(best.getAspectRatio() - ratio))) {
				best = d;
			}
		}
		return best != null ? best : smallest;
	}
}

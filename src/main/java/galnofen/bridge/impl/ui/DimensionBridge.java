package galnofen.bridge.impl.ui;

/**
 * Constructors return a retained handle for the new Dimension, and 0 signals a failed
 * construction. Getters take that handle back.
 */
public class DimensionBridge {
	public static long Dimension____int_int(final int width,final int height) {
		try {
			final int _width = width;
			final int _height = height;
			galnofen.android.impl.ui.Dimension result = new galnofen.android.impl.ui.Dimension(_width, _height);
			// The object is kept in ObjectManager so the handle stays valid across calls.
			return galnofen.bridgehelper.ObjectManager.retainObject(result);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	/**
	 * If the description cannot be parsed, the Dimension constructor throws and 0 is returned
	 * instead of a handle.
	 */
	public static long Dimension____String(final String sizeDescription) {
		try {
			final String _sizeDescription = sizeDescription;
			galnofen.android.impl.ui.Dimension result = new galnofen.android.impl.ui.Dimension(_sizeDescription);
			return galnofen.bridgehelper.ObjectManager.retainObject(result);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	/**
	 * The percentage applies to the parent size, for example "50%" of 200x100 would give 100x50 if
	 * the constructor scales both sides.
	 */
	public static long Dimension____String_int_int(final String percentage,final int parentWidth,final int parentHeight) {
		try {
			final String _percentage = percentage;
			final int _parentWidth = parentWidth;
			final int _parentHeight = parentHeight;
			galnofen.android.impl.ui.Dimension result = new galnofen.android.impl.ui.Dimension(_percentage, _parentWidth, _parentHeight);
			return galnofen.bridgehelper.ObjectManager.retainObject(result);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	public static int getWidth___int(long objectID) {
		try {
			galnofen.android.impl.ui.Dimension calleeObj = (galnofen.android.impl.ui.Dimension) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			int result = calleeObj.getWidth();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	public static int getHeight___int(long objectID) {
		try {
			galnofen.android.impl.ui.Dimension calleeObj = (galnofen.android.impl.ui.Dimension) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			int result = calleeObj.getHeight();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	/**
	 * A return of 0 means either a failed lookup or a dimension with zero area.
	 */
	public static int getArea___int(long objectID) {
		try {
			galnofen.android.impl.ui.Dimension calleeObj = (galnofen.android.impl.ui.Dimension) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			int result = calleeObj.getArea();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	/**
	 * A ratio of 0 is also the failure value, so it cannot tell a failed lookup apart from a
	 * degenerate size.
	 */
	public static double getAspectRatio___double(long objectID) {
		try {
			galnofen.android.impl.ui.Dimension calleeObj = (galnofen.android.impl.ui.Dimension) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			double result = calleeObj.getAspectRatio();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


}

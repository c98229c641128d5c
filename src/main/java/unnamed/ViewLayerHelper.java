package unnamed;

import android.graphics.Paint;
import android.view.View;

/**
 * Sets and reads a view's layer type (none, software or hardware).
 */
public final class ViewLayerHelper {

	private ViewLayerHelper() {
	}

	public static void setLayerType(View view, int layerType, Paint paint) {
		view.setLayerType(layerType, paint);
	}

	public static int getLayerType(View view) {
		return view.getLayerType();
	}
}

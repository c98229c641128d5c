package unnamed;

import android.content.res.TypedArray;
import android.view.View;

/**
 * A dimension read from a view's attributes. When the attribute names a dimension resource, the
 * id is kept and update() reads it again, so the value follows configuration changes; a plain
 * size (or the default) is read once.
 */
public final class DimensionAttribute {
	private final View view;
	private final int resId;
	public float value;

	public DimensionAttribute(View view, TypedArray a, int index, float defaultValue) {
		this.view = view;
		this.resId = a.getResourceId(index, 0);
		this.value = resId == 0 ? a.getDimension(index, defaultValue) : view.getResources().getDimension(resId);
	}

	public final void update() {
		if (resId != 0) {
			value = view.getResources().getDimension(resId);
		}
	}
}

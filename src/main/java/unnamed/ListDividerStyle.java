/*
 * Reads the divider color and height for a ListView from styled attributes and keeps them with a
 * Paint of that color, removing the list's built-in divider.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public final class ListDividerStyle {
	public final ListView listView;
	public final int dividerHeight;
	public final Paint dividerPaint;

	private ListDividerStyle(ListView listView, int color, int height) {
		this.listView = listView;
		this.listView.setDivider(null);
		this.dividerHeight = height;
		this.dividerPaint = new Paint();
		this.dividerPaint.setColor(color);
	}

	public static ListDividerStyle fromAttributes(ListView listView, Context c, AttributeSet attrs) {
		TypedArray a = c.obtainStyledAttributes(attrs, StyleableIds.ListViewDividers);
		try {
			// Returns null when neither attribute is set. If only one is set, the other takes its
			// default, which for the height is 2 pixels. The array is recycled even on return.
			if (a.hasValue(0) || a.hasValue(1)) {
				return new ListDividerStyle(listView, a.getColor(0, -16777216), a.getDimensionPixelSize(1, 2));
			}
			return null;
		} finally {
			a.recycle();
		}
	}

	/**
	 * Returns false when the view has no tag under the key; a tag that is not a Boolean throws
	 * ClassCastException.
	 */
	public static boolean getBooleanTag(View view, int key) {
		Object object = view.getTag(key);
		return object != null ? ((Boolean) object).booleanValue() : false;
	}
}

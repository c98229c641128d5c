/*
 * Layout params that read a minimum and maximum width and height plus a layout mode from XML
 * attributes, on top of the standard width and height.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MinMaxLayoutParams extends ViewGroup.LayoutParams {
	public int widthHint;
	public int heightHint;
	public int gravityHint;
	public int weightHint;
	/**
	 * -2, the WRAP_CONTENT value, is kept when an attribute is absent; getLayoutDimension also
	 * accepts match_parent and wrap_content.
	 */
	public int minWidth = -2;
	public int maxWidth = -2;
	public int minHeight = -2;
	public int maxHeight = -2;
	public int layoutMode = 0;

	public MinMaxLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
		TypedArray a = c.obtainStyledAttributes(attrs, StyleableIds.MinMaxLinearLayout_LayoutParams);
		this.minWidth = a.getLayoutDimension(0, this.minWidth);
		this.maxWidth = a.getLayoutDimension(1, this.maxWidth);
		this.minHeight = a.getLayoutDimension(2, this.minHeight);
		this.maxHeight = a.getLayoutDimension(3, this.maxHeight);
		this.layoutMode = a.getInteger(4, this.layoutMode);
		a.recycle();
	}
}

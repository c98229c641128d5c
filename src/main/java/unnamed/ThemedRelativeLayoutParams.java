/*
 * RelativeLayout params that also read four resource ids and two flags from XML attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class ThemedRelativeLayoutParams extends RelativeLayout.LayoutParams {
	public int firstResId;
	public int secondResId;
	public boolean firstFlag;
	public boolean secondFlag;
	public int thirdResId;
	public int fourthResId;

	public ThemedRelativeLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
		TypedArray a = c.obtainStyledAttributes(attrs, StyleableIds.LayoutDirectionRelativeLayout_LayoutParams);
		// Absent attributes leave the ids at 0 and the flags false; the array is recycled once all
		// six values are read.
		this.firstResId = a.getResourceId(0, 0);
		this.secondResId = a.getResourceId(1, 0);
		this.firstFlag = a.getBoolean(2, false);
		this.secondFlag = a.getBoolean(3, false);
		this.thirdResId = a.getResourceId(4, 0);
		this.fourthResId = a.getResourceId(5, 0);
		a.recycle();
	}
}

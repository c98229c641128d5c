package unnamed;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;

/**
 * The tint of a TintedDrawables: the colour list read from the view's style, the colour last
 * applied and the multiply filter made from it.
 */
public final class TintState {
	public ColorStateList tintList;
	/**
	 * The colour of the current filter. Only setTintedDrawable changes it, so a draw after a
	 * change still sees the difference and rebuilds the filter.
	 */
	public int currentColor;
	public ColorFilter colorFilter;

	public final int getColorForState(int[] drawableState) {
		return tintList.getColorForState(drawableState, tintList.getDefaultColor());
	}

	/**
	 * Whether the colour for these states differs from the one applied, so the view must be
	 * redrawn. Without a colour list there is nothing to apply.
	 */
	public final boolean updateColor(int[] drawableState) {
		return tintList != null && getColorForState(drawableState) != currentColor;
	}
}

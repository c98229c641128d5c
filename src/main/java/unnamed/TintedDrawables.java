/*
 * Keeps a fixed number of drawable slots for a view and applies one tint to them as a multiply
 * color filter, with the color chosen from a color state list by the view's drawable state.
 * setTintedDrawable stores a drawable in a slot and re-tints it only when needed. reset empties
 * the slots, and refresh redraws the view when the state's color changes.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TintedDrawables {
	public static final String TAG;
	public final View view;
	public final TintState tintState;
	private final Drawable[] drawables;

	static {
		TAG = TintedDrawables.class.getSimpleName();
	}

	private TintedDrawables(View view, int size) {
		this.view = view;
		this.tintState = new TintState();
		// The slot count is fixed here; an index outside it throws ArrayIndexOutOfBoundsException.
		this.drawables = new Drawable[size];
	}

	public static TintedDrawables create(View view, int size) {
		return new TintedDrawables(view, size);
	}

	public final void applyStyle(TypedArray a) {
		// Resetting the current color makes the next setTintedDrawable rebuild the filter, unless
		// the state color is also 0.
		TintState tintState = this.tintState;
		tintState.currentColor = 0;
		tintState.tintList = a.getColorStateList(0);
	}

	public final void setTintedDrawable(int[] drawableState, int index, Drawable drawable) {
		Drawable[] drawables = this.drawables;
		TintState tintState = this.tintState;
		Drawable current = this.drawables[index];
		Drawable result = drawable;
		Drawable cached = current;
		// Without a tint list, the drawable is stored as given.
		if (tintState.tintList != null) {
			int tintColor = tintState.getColorForState(drawableState);
			if (tintColor != tintState.currentColor) {
				tintState.currentColor = tintColor;
				// A color of -1 clears the filter instead of building one. Clearing cached means
				// the drawable below is re-tinted even if it is the one already stored.
				tintState.colorFilter = tintColor == -1 ? null : new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
				cached = null;
			}
			// Only re-tint when the drawable is new or the tint color changed
			if (drawable != cached) {
				// mutate keeps the filter off other drawables that share the same constant state.
				drawable.mutate();
				drawable.setColorFilter(tintState.colorFilter);
			}
			result = drawable;
		}
		drawables[index] = result;
	}

	public final void reset() {
		this.tintState.currentColor = 0;
		for (int i = 0; i < this.drawables.length; i++) {
			this.drawables[i] = null;
		}
		// Requests a redraw after the slots are cleared.
		this.view.invalidate();
	}

	public final void refresh() {
		// Redraws only when updateColor returns true.
		if (this.tintState.updateColor(this.view.getDrawableState())) {
			this.view.invalidate();
		}
	}
}

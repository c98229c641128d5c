/*
 * Wraps a toolbar container to show, hide and offset it through its top margin. Static helpers
 * read the theme's action bar size and the toolbar height dimension, in pixels, from the app
 * context.
 */
package unnamed;

import android.content.res.TypedArray;

import com.opera.android.bar.ToolbarContainer;

public final class ToolbarContainerHolder {
	public final ToolbarContainer toolbar;

	public ToolbarContainerHolder(ToolbarContainer toolbar) {
		super();
		this.toolbar = toolbar;
	}

	public static int getActionBarSize() {
		TypedArray value = AppServices.getAppContext().getTheme().obtainStyledAttributes(
				new int[] {
						android.R.attr.actionBarSize
				});
		// getDimension returns a float, truncated here; 0 is used when the theme has no value.
		int result = (int) value.getDimension(0, 0);
		// The TypedArray must be recycled, so the value is read out first.
		value.recycle();
		return result;
	}

	public static int getToolbarHeight() {
		return AppServices.getAppContext().getResources()
				.getDimensionPixelSize(R.dimen.toolbar_height);
	}

	public final void setOffset(int offset) {
		ToolbarContainer.setTopMargin(toolbar, offset);
	}

	public final void setHidden(boolean hidden) {
		// 4 is INVISIBLE and 0 is VISIBLE, so a hidden toolbar keeps its space.
		toolbar.setVisibility(hidden ? 4 : 0);
		// Hiding moves the toolbar up by its own height, e.g. height 56 gives offset -56; showing
		// uses the delegate's height as the margin.
		setOffset(hidden ? -toolbar.getHeight() : ToolbarContainer.getDelegate(toolbar).getHeight());
	}
}

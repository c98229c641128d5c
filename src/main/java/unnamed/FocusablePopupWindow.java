/*
 * A focusable PopupWindow around the given content view, with a transparent background and fixed
 * size, input method and animation settings.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public final class FocusablePopupWindow extends PopupWindow {
	public FocusablePopupWindow(View contentView) {
		super(contentView, -2, -2);
		this.setInputMethodMode(2);
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setFocusable(true);
		this.setAnimationStyle(2131558483);
	}
}

/*
 * Global-layout callback that re-places the suggestion popup each time the view tree lays out.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class AnchorLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener
{
	final View anchor;
	final SuggestionPopup owner;

	AnchorLayoutListener2(SuggestionPopup popup, View omniBar)
	{
		owner = popup;
		this.anchor = omniBar;
	}

	// Aligns the popup horizontally with the omnibar when there is one
	public final void onGlobalLayout()
	{
		if (anchor != null)
		{
            int width = anchor.getWidth();

            int coordinates[] = {0,0};
            anchor.getLocationOnScreen(coordinates);

            int x = coordinates[0];

            // Uses the omnibar's screen x as the horizontal offset and its width as the popup
            // width; -1 leaves the popup's height unchanged.
            owner.popup.update(owner.anchor, x, 0, width, -1);
            return;
        }
        // Without an omnibar, both sizes are -1, so the popup only re-anchors and keeps its
        // current width and height.
        owner.popup.update(owner.anchor, -1, -1);
    }
}

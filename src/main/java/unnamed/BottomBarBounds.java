package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.opera.android.bar.BottomNavigationBar;

/**
 * Anchor of a popup opened from a button of the bottom bar: a zero-height line along the top edge
 * of the bar, as wide as the button, so the popup opens above the bar. The twin of
 * ActionBarBounds for the bottom bar.
 */
public final class BottomBarBounds implements AnchorRectProvider {
    private final BottomNavigationBar bar;
    private final View anchorView;

    public BottomBarBounds(BottomNavigationBar bar, View anchorView) {
        this.bar = bar;
        this.anchorView = anchorView;
    }

    @Override
    public final Rect getAnchorRect() {
        // Recomputed on every call, since the bar slides in and out.
        Rect bounds = ViewUtils.getScreenBounds(anchorView);
        bounds.top = ViewUtils.getScreenBounds(bar).top;
        bounds.bottom = bounds.top;
        return bounds;
    }
}

/*
 * Makes a row fly from a point back to its own place in the list: the row is first translated so
 * that its centre sits on the target point, then animated to zero translation.
 */
package unnamed;

import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

final class TranslateAnimation2 extends BookmarkAnimation {
    private final int targetX;
    private final int targetY;

    TranslateAnimation2(List items, BookmarksListView view, int targetX, int targetY) {
        super(items, view);
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    protected final void animateItem(FrameLayout layout, Runnable endAction) {
        layout.setVisibility(0);
        // For example, target (200, 500) with a 300 by 60 row gives a top-left of (50, 470); if
        // the row's layout top-left is (0, 400), the starting translation is (50, 70).
        int itemLeft = targetX - layout.getWidth() / 2;
        int itemTop = targetY - layout.getHeight() / 2;

        TranslateAnimationListener listener = new TranslateAnimationListener(this, endAction);
        int currentLeft = layout.getLeft();
        int currentTop = layout.getTop();
        layout.setVisibility(0);
        layout.setTranslationX((float) (itemLeft - currentLeft));
        layout.setTranslationY((float) (itemTop - currentTop));

        layout.animate().setInterpolator(Interpolators.DEFAULT_INTERPOLATOR)
                .translationX(0.0f).translationY(0.0f)
                .setDuration((long) listView.getResources().getInteger(R.integer.bookmarks_animation_short_duration))
                .setListener(listener);
    }
}

/*
 * Moves each visible row vertically by a fixed offset, as animateReorder uses to slide
 * neighbouring rows; the horizontal target x is always 0.
 */
package unnamed;

import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

final class SlideAnimation extends BookmarkAnimation {
    private final int x;
    private final int y;

    SlideAnimation(List items, BookmarksListView view, int y) {
        super(items, view);
        this.x = 0;
        this.y = y;
    }

    @Override
    protected final void animateItem(FrameLayout layout, Runnable endAction) {
        // Visibility 0 is View.VISIBLE, so a hidden row in the range reappears for the slide; the
        // listener later snaps its translation back to zero.
        layout.setVisibility(0);
        layout.animate()
                .setInterpolator(Interpolators.DEFAULT_INTERPOLATOR)
                .translationX((float) x)
                .translationY((float) y)
                .setDuration((long) listView.getResources().getInteger(R.integer.bookmarks_animation_short_duration))
                .setListener(new SlideAnimationListener(this, layout, endAction));
    }
}

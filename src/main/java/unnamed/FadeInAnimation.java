/*
 * Fades each visible row in through AndroidUtils.createFadeAnimator with the side padding
 * dimension, starting after the mid-duration delay. A listener runs the shared completion at the
 * end, so the callback fires once every row has finished.
 */
package unnamed;

import android.animation.Animator;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

public final class FadeInAnimation extends BookmarkAnimation {
    FadeInAnimation(List items, BookmarksListView view) {
        super(items, view);
    }

    @Override
    protected final void animateItem(FrameLayout layout, Runnable endAction) {
        Resources res = layout.getResources();
        Animator animator = AndroidUtils.createFadeAnimator(layout, res.getDimensionPixelSize(R.dimen.bookmarks_side_padding));
        animator.setStartDelay(res.getInteger(R.integer.bookmarks_animation_mid_duration));
        animator.addListener(new FadeInEndListener(this, endAction));
        animator.start();
    }
}

/*
 * Plays AndroidUtils.animateWithListener on each visible row with the short-duration resource; the
 * listener runs the shared completion when that row's animation finishes.
 */
package unnamed;

import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

final class ReturnAnimation extends BookmarkAnimation {
    ReturnAnimation(List items, BookmarksListView view) {
        super(items, view);
    }

    @Override
    protected final void animateItem(FrameLayout layout, Runnable endAction) {
        AndroidUtils.animateWithListener(layout, listView.getResources().getInteger(R.integer.bookmarks_animation_short_duration), new ReturnAnimationListener(this, layout, endAction));
    }
}

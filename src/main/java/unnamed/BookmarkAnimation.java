/*
 * Base for animations played on the list rows of a set of wrapped bookmark items. Both createFor
 * factories build a ReturnAnimation; subclasses supply the per-row animation.
 */
package unnamed;

import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

abstract class BookmarkAnimation {
    protected final List items;
    protected final BookmarksListView listView;

    BookmarkAnimation(List items, BookmarksListView view) {
        this.items = items;
        this.listView = view;
    }

    public static BookmarkAnimation createFor(List items, BookmarksListView view) {
        return new ReturnAnimation(items, view);
    }

    public static BookmarkAnimation createFor(BookmarkItemWrapper item, BookmarksListView view) {
        return new ReturnAnimation(Arrays.asList(item), view);
    }

    public boolean animateAll() {
        return animate(null);
    }

    /**
     * Each item with a visible row adds one to a shared counter before its animation starts, so
     * the single AnimationCompletion fires the callback when the last of them ends.
     */
    public boolean animate(ItemsCallback callback) {
        AtomicInteger pending = new AtomicInteger();
        Runnable completion = new AnimationCompletion(this, pending, callback);
        for (BookmarkItemWrapper item : (List<BookmarkItemWrapper>) this.items) {
            FrameLayout child = this.listView.findChildViewFor(item);
            if (child != null) {
                pending.incrementAndGet();
                animateItem(child, completion);
            }
        }

        boolean result;
        // With no visible rows, nothing would ever run the completion, so it runs here: the
        // counter drops to -1, which still passes its test, and the callback fires at once. A
        // false result tells callers nothing was animated.
        if (pending.get() == 0) {
            completion.run();
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    protected abstract void animateItem(FrameLayout layout, Runnable completionRunnable);
}

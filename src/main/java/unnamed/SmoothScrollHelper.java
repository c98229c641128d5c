/*
 * Drives repeated smooth scrolling of the bookmarks list toward its top or bottom edge.
 * startScroll records the direction and starts a step unless one is already running. Each step
 * refreshes the list's visible range, scrolls to its last position and reposts itself after 50 ms
 * while isAtEdge still reports room. stopScroll clears the running flag and removes pending steps.
 */
package unnamed;

import com.opera.android.bookmarks.BookmarksListView;

public final class SmoothScrollHelper implements ListHelperCallback, Runnable {

    private boolean pendingState;
    private boolean running;
    final BookmarksListView view;

    private SmoothScrollHelper(BookmarksListView view) {
        this.view = view;
    }

    SmoothScrollHelper(BookmarksListView view, byte unused) {
        this(view);
    }

    @Override
    public final void startScroll(boolean isTop) {
        // Updated even while running, so the next posted step picks up the new direction.
        pendingState = isTop;
        if (!running) {
            running = true;
            scrollStep(isTop);
        }
    }


    private void scrollStep(boolean isTop) {
        BookmarksListView listView = view;
        // The range is recomputed only when the direction or the visible edge has changed.
        if (!listView.selectionController.matches(isTop)) {
            listView.selectionController =
                    VisiblePositionRange.of(isTop, listView);
        }
        boolean selected = listView.selectionController.isAtEdge();
        if (!selected) {
            // With no room left, the range is reset to none and the loop ends.
            listView.selectionController = VisiblePositionRange.ofNone(listView);
        } else {
            listView.smoothScrollToPosition(listView.selectionController.last);
        }
        if (selected) {
            view.postDelayed(this, 50);
        } else {
            running = false;
        }
    }

    @Override
    public final void stopScroll() {
        running = false;
        view.removeCallbacks(this);
    }

    @Override
    public final void run() {
        scrollStep(pendingState);
    }
}

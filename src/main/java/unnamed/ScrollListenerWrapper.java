/*
 * Sits between a list and its own scroll listener. It records on the owning
 * SwipeDismissTouchListener whether the list is scrolling, then forwards both callbacks to the
 * wrapped listener when one was given.
 */
package unnamed;

import android.widget.AbsListView;

final class ScrollListenerWrapper implements AbsListView.OnScrollListener {
    final SwipeDismissTouchListener owner;
    final AbsListView.OnScrollListener delegate;

    ScrollListenerWrapper(SwipeDismissTouchListener swipeDismissTouchListener, AbsListView.OnScrollListener onScrollListener) {
        super();
        this.owner = swipeDismissTouchListener;
        this.delegate = onScrollListener;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean b;
        SwipeDismissTouchListener swipeDismissTouchListener = this.owner;
        // A state of 0 is SCROLL_STATE_IDLE, and any other state sets scrolling. While scrolling
        // is set, onTouch ignores new down presses and moves, so a fling in progress cannot start
        // a swipe.
        if(scrollState == 0) {
            b = true;
        } else {
            b = false;
        }

        swipeDismissTouchListener.scrolling = !b;
        // The wrapped listener may be null, since setScrollListener passes its argument straight
        // through.
        if(this.delegate != null) {
            this.delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int first, int visible, int total) {
        if(this.delegate != null) {
            this.delegate.onScroll(view, first, visible, total);
        }
    }
}

/*
 * Lists the operations DiscoverPanel and its helpers need from the scrolling feed view: scroll
 * position and bounds, touch dispatch, relayout and metric updates, scroll-state and animation
 * hooks, and the content view that carries posted runnables.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public interface ScrollHost {
    int getMaxScroll();
    int getWidth();
    void scrollTo(int x, int y);
    void endScrollAnimation();
    void scrollBy(int dx, int dy);
    int getHeaderHeight();
    void beginScrollAnimation();
    boolean dispatchTouch(MotionEvent event);
    int getScrollY();
    void smoothScrollTo(int y);
    void resetTouchState();
    int getTopPadding();
    View getContentView();
    void setScrollState(int state);
    void onScrollTick();
    void setContentHeight(int height);
    void requestRelayout();
    int getHeight();
    void updateMetrics();
}

/*
 * When a scroll animator exists, clears it, marks a relayout pending and asks the carousel's
 * listener to refresh; otherwise does nothing. The pending flag makes the next TabCarouselSelector
 * pass skip its neighbour selection.
 */
package unnamed;

import com.opera.android.tabs.tabmenu.TabCarousel;

public final class TabCarouselUpdater implements Runnable {
    final TabCarousel carousel;

    private TabCarouselUpdater(TabCarousel carousel) {
        this.carousel = carousel;
    }

    public TabCarouselUpdater(TabCarousel carousel, byte b) {
        this(carousel);
    }

    @Override
    public final void run() {
        if (TabCarousel.getScrollAnimator(this.carousel) != null) {
            TabCarousel.clearScrollAnimator(this.carousel);
            TabCarousel.setRelayoutPending(this.carousel, true);
            TabCarousel.getListener(this.carousel).refresh();
        }
    }
}

package unnamed;

import com.opera.android.tabs.tabmenu.TabCarousel;

/**
 * Keeps the tab menu's carousel in step with the tab model: a new tab gets its card once its page
 * image is ready (TabCarouselSelector inserts it), a closed tab loses its card. The byte
 * constructor argument is ignored.
 */
public final class TabCarouselListener extends TabManagerObserver {
    private final TabCarousel carousel;

    public TabCarouselListener(TabCarousel carousel, byte unused) {
        this.carousel = carousel;
    }

    @Override
    public final void onTabInserted(TabController2 tab, TabController2 parent) {
        tab.openAsync(new TabCarouselSelector(carousel, tab), ThreadConfig.DEFAULT);
    }

    @Override
    public final void onTabClosed(TabController2 tab) {
        carousel.removeTab(tab);
    }
}

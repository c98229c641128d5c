package unnamed;

import com.opera.android.tabs.tabmenu.TabCarousel;
import com.opera.android.tabs.tabmenu.TabMenu;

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
        TabCarouselSelector selector = new TabCarouselSelector(carousel, tab);
        // Only a tab that the tab menu opens to switch to is scrolled to and then selected; a tab
        // opened in the background (a reopened tab, a link) keeps the current tab.
        selector.animate = TabMenu.isSwitching((TabMenu) carousel.listener);
        tab.openAsync(selector, ThreadConfig.DEFAULT);
    }

    @Override
    public final void onTabClosed(TabController2 tab) {
        carousel.removeTab(tab);
    }
}

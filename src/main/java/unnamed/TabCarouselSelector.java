/*
 * Places a tab in the carousel once a navigation result arrives: it inserts the tab, gives it an
 * overlay image, selects a neighbour and scrolls to it. accept only casts the result and calls
 * selectTab, and nothing happens for an orphaned tab.
 */
package unnamed;

import com.opera.android.tabs.tabmenu.TabCarousel;

import java.util.Collections;
import java.util.List;

public final class TabCarouselSelector implements ResultCallback3 {
    public boolean animate = true;
    final TabCarousel carousel;
    public final TabController2 tab;

    @Override
    public final void accept(Object result) {
        selectTab((NavigationResult) result);
    }

    TabCarouselSelector(TabCarousel carousel, TabController2 tab) {
        this.carousel = carousel;
        this.tab = tab;
    }

    public final void selectTab(NavigationResult result) {
        if (!this.tab.isOrphaned()) {
            TabCarousel.insertTabFor(this.carousel, this.tab);
            int width = TabCarousel.getSlotWidth(this.carousel);
            int height = TabCarousel.getCardHeightFor(this.carousel);
            PooledBitmap2 bitmap = null;
            // The result's image scaled to the card is preferred. Without a result, an image or a
            // scaled bitmap, it falls back to a blank card from BitmapPools.
            if (!(result == null || result.getNativeBitmap() == null)) {
                bitmap = result.getNativeBitmap().createResized(width, height);
            }
            if (bitmap == null) {
                bitmap = BitmapPools.obtain(width, height);
            }
            this.tab.setOverlay(bitmap, false, false);
            // Only this method's reference is released here, after setOverlay has received the
            // bitmap.
            bitmap.release();
            List<TabController2> tabModelTabs = Collections.unmodifiableList(TabCarousel.getTabModel(this.carousel).tabs);
            int tabIndex = tabModelTabs.indexOf(this.tab);
            TabCarousel.getListener(this.carousel).setAnimating(false);
            if (!TabCarousel.isRelayoutPending(this.carousel)) {
                // Selects the slot before the tab, clamped at 0: index 3 selects 2, index 0 or a
                // missing tab (-1) selects 0; skipped once when a relayout is pending, and that
                // flag is cleared either way.
                this.carousel.selectTab(Math.max(0, tabIndex - 1));
            }
            TabCarousel.setRelayoutPending(this.carousel, false);
            this.carousel.scrollTo(tabIndex, this.animate);
            TabCarousel.setPendingScroll(this.carousel, new TabTransition(tabIndex, TabCarousel.getGestureHandler(this.carousel).animator));
            this.carousel.invalidate();
        }
    }
}

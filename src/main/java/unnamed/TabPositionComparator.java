/*
 * Sorts TabPosition values by order, then by index for equal orders.
 */
package unnamed;

import com.opera.android.tabs.tabmenu.TabCarousel;

import java.util.Comparator;

public final class TabPositionComparator implements Comparator {
    final TabCarousel carousel;

    public TabPositionComparator(TabCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        TabPosition left = (TabPosition) lhs;
        TabPosition right = (TabPosition) rhs;
        // Order 1 index 5 sorts before order 2 index 0; two entries with order 1 and indexes 3 and
        // 5 compare as -2.
        return left.order == right.order ? left.index - right.index : left.order - right.order;
    }
}

/*
 * Tracks a StartPageViewPager's scrolling to mark which pages count as selected and to lock the
 * pager during a drag. When a drag starts (state 1), the current page is locked at once. On the
 * first or last page it is instead held as pending until onPageScrolled sees a nonzero offset.
 * Idle or settling ends the gesture and unlocks only if the pager is still on the locked page.
 * lastSelectedPage and pendingPage use -1 for none.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.opera.android.startpage.StartPageViewPager;

public final class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final StartPageViewPager pager;
    /**
     * Page locked by the current gesture, or -1.
     */
    private int lastSelectedPage;
    /**
     * Edge page waiting to be locked once the drag moves it, or -1.
     */
    private int pendingPage;
    /**
     * Latest ViewPager scroll state: 0 idle, 1 dragging, 2 settling.
     */
    private int scrollState;

    public PagerPageChangeListener(StartPageViewPager pager) {
        this.pager = pager;
        this.lastSelectedPage = -1;
        this.scrollState = 0;
        this.pendingPage = -1;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int itemCount = StartPageViewPager.getItems(this.pager).getCount();
        for (int i = 0; i < itemCount; i++) {
            boolean z;
            // While two pages are on screen, both are selected. For example, position 2 with a 40
            // px offset marks pages 2 and 3, while at 0 px only page 2 is marked.
            if (i == position || (positionOffsetPixels > 0 && i == position + 1)) {
                z = true;
            } else {
                z = false;
            }
            StartPageViewPager.getItems(this.pager).setPageSelected(i, z);
        }
        boolean pageOffsetIsZero = positionOffsetPixels == 0;
        if (this.pendingPage != -1 && !pageOffsetIsZero) {
            lockPage(this.pendingPage);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        StartPageViewPager.setSelectedPosition(this.pager, position);
        // During a drag or settle, onPageScrolled keeps the selection current, so this single-page
        // update runs only when idle.
        if (this.scrollState == 0) {
            int itemCount = StartPageViewPager.getItems(this.pager).getCount();
            for (int i = 0; i < itemCount; i++) {
                boolean z = i == position;
                StartPageViewPager.getItems(this.pager).setPageSelected(i, z);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        super.onPageScrollStateChanged(state);
        switch (state) {
            case 0:
            case 2:
                if (this.lastSelectedPage != -1) {
                    // Unlocks only when the pager is still on the page locked for this gesture;
                    // the gesture's bookkeeping is cleared either way.
                    if (this.pager.getCurrentItem() == this.lastSelectedPage) {
                        StartPageViewPager.setPageLocked(this.pager, false);
                    }
                    this.pendingPage = -1;
                    this.lastSelectedPage = -1;
                }
                this.pendingPage = -1;
                return;
            case 1:
                // If a lock is already held, by this gesture or set elsewhere, no new lock is
                // recorded.
                if (this.lastSelectedPage != -1 || StartPageViewPager.isPageLocked(this.pager)) {
                    return;
                }
                int count = this.pager.getCurrentItem();
                boolean isFirst = count == 0;
                // For example, with 5 pages, item 4 is last and item 0 is first; item 2 locks
                // immediately.
                boolean isLast = count == this.pager.getAdapter().getCount() - 1;
                // On the first or last page, lock only once the drag actually moves the page
                if (isFirst || isLast) {
                    this.pendingPage = count;
                    return;
                } else {
                    lockPage(count);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Clears any pending page, so onPageScrolled does not lock a second time.
     */
    private void lockPage(int position) {
        this.pendingPage = -1;
        this.lastSelectedPage = position;
        StartPageViewPager.setPageLocked(this.pager, true);
    }
}

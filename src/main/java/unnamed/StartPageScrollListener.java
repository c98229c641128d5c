/*
 * Passes a page's scroll position to the pager, but only while that page is the current one. The
 * position is clamped and the pager's pinned and scroll offsets are updated. Unless an animator is
 * running, the change then feeds overscrollDistance or, once overscrolled, may settle the pager
 * before it is notified.
 */
package unnamed;

import com.opera.android.startpage.StartPageViewPager;

final class StartPageScrollListener implements ScrollListener2 {
    
    final StartPageAdapter owner;
    final int pageId;

    StartPageScrollListener(StartPageAdapter owner, int pageId) {
        this.owner = owner;
        this.pageId = pageId;
    }

    @Override
    public final void onScroll(int offset, int min, int max) {
        StartPageViewPager pager = this.owner.pager;
        if (owner.indexOfPageId(pageId) == pager.getCurrentItem()) {
            // clamp the offset to the scrollable range
            int dist = max - min;
            // Clamped to 0..max-min: with min 0 and max 300, an offset of 350 gives 300 and -20
            // gives 0.
            int pos = Math.min(offset, dist);
            pos = Math.max(pos, 0);
            
            if (pager.pinned) {
                pager.pinnedOffset = pos;
            } else {
                int oldDelta = pager.pinnedOffset - pager.scrollOffset;
                int newDelta = pager.pinnedOffset - pos;
                // Unpinned example: pinned 100, old offset 40 and new position 60 give deltas of
                // 60 and 40, so pinnedOffset drops to 40.
                if ((oldDelta > 0 && newDelta < oldDelta) || (oldDelta < 0 && newDelta > oldDelta)) {
                    pager.pinnedOffset = pager.scrollOffset;
                }
            }
            
            int delta = pager.scrollOffset - pos;
            pager.scrollOffset = pos;
            if (!(pager.animator != null && pager.animator.isStarted())) {
                if (!pager.overscrolled) {
                    pager.overscrollDistance = pager.overscrollDistance + delta;
                    // Never below getMinOffset; once it reaches 0 or more it is held at 0 and the
                    // pager is marked overscrolled.
                    pager.overscrollDistance = Math.max(pager.getMinOffset(), pager.overscrollDistance);
                    if (pager.overscrollDistance >= 0) {
                        pager.overscrollDistance = 0;
                        pager.overscrolled = true;
                    }
                } else if (pager.scrollOffset - pager.pinnedOffset > pager.threshold) {
                    pager.settle(false, true);
                }
                pager.notifyScrolled();
            }
        }
    }
}

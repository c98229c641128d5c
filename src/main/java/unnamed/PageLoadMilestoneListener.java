/*
 * Subscribed handler that calls AndroidUtils.markRated whenever a stats event reports the total
 * page-load count at 150 or more.
 */
package unnamed;

public final class PageLoadMilestoneListener {
    public PageLoadMilestoneListener(final byte b) {
        this();
    }
    
    private PageLoadMilestoneListener() {
    }
    
    @Subscribe
    public final void onStat(final StatsEvent statsEvent) {
        if (statsEvent.type == StatEvent.TOTAL_PAGE_LOADS && statsEvent.count >= 150) {
            AndroidUtils.markRated();
        }
    }
}

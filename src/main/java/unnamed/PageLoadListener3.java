/*
 * Counts page loads on tab navigation. Every navigation raises the total, and a Chromium load
 * outside a Discover URL also raises the Chromium counter. The byte argument of the public
 * constructor is ignored.
 */
package unnamed;

public final class PageLoadListener3 extends TabEventCallback
{
	final StatsTracker tracker;

    private PageLoadListener3(StatsTracker stats)
	{
		super();
		tracker = stats;
	}

    public PageLoadListener3(StatsTracker stats, byte marker)
	{
		this(stats);
	}

    @Override
    public final void onNavigated(TabController2 tab, boolean isChromium)
	{
		tracker.increment(StatEvent.TOTAL_PAGE_LOADS);
		if ((!DiscoverSdk.isDiscoverUrl(tab.url)) && isChromium)
			tracker.increment(StatEvent.CHROMIUM_PAGE_LOAD);
	}
}

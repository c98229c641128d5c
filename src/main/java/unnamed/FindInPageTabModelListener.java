package unnamed;

import com.opera.android.FindInPage;

/**
 * Moves the find bar's tab listener to the newly active tab; the matches found on the old tab no
 * longer apply.
 */
public final class FindInPageTabModelListener extends TabManagerObserver {
    private final FindInPage page;
    private final TabListener listener;

    public FindInPageTabModelListener(FindInPage page, TabListener listener) {
        this.page = page;
        this.listener = listener;
    }

    @Override
    public final void onActiveTabChanged(TabController2 oldTab, TabController2 newTab) {
        if (oldTab != null) {
            oldTab.removeListener(listener);
        }
        newTab.addListener(listener);
        FindInPageTabListener.clearMatches(page);
    }
}

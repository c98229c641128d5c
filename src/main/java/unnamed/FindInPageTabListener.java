package unnamed;

import com.opera.android.FindInPage;

/**
 * Listens to the active tab (FindInPageTabModelListener moves it from tab to tab) while the find
 * bar exists: a page that starts loading drops the matches found on the old one.
 */
public final class FindInPageTabListener extends TabEventCallback {
    private final FindInPage page;

    public FindInPageTabListener(FindInPage page) {
        this.page = page;
    }

    @Override
    public final void onLoadingChanged(TabController2 tab, boolean loading) {
        if (loading) {
            clearMatches(page);
        }
    }

    static void clearMatches(FindInPage page) {
        FindInPage.setMatchCount(page, 0);
        FindInPage.setCurrentMatch(page, 0);
        FindInPage.refreshButtons(page);
    }
}

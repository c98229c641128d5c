package unnamed;

import com.opera.android.FindInPage;

/**
 * Shows each find reply in the find bar as "n of m".
 */
public final class FindInPageEventHandler {
    private final FindInPage page;

    private FindInPageEventHandler(FindInPage page) {
        this.page = page;
    }

    public FindInPageEventHandler(FindInPage page, byte b) {
        this(page);
    }

    @Subscribe
    public final void onFindResult(FindInPageResultEvent event) {
        FindInPage.setMatchCount(page, event.numberOfMatches);
        FindInPage.setCurrentMatch(page, event.activeMatchOrdinal);
        FindInPage.refreshButtons(page);
        // A first press (Enter) that found something puts the keyboard away to show the page.
        if (FindInPage.isSearchPending(page)) {
            FindInPage.clearSearchPending(page);
            if (FindInPage.getMatchCount(page) > 0) {
                FindInPage.hideKeyboard(page);
            }
        }
    }
}

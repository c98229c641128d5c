/*
 * Snapshot of a tab taken at construction. It stores the page kind and keeps only the member that
 * kind needs: the backend's TabContainer for DEFAULT_KIND or the webView session for WITH_PAGE.
 * NO_TAB leaves both null.
 */
package unnamed;

final class TabState {
    public final int type;
    public final TabController2 tab;
    public final TabContainer tabContainer;
    public final NavigationState session;

    public TabState(TabController2 tab) {
        this.tab = tab;
        this.type = PageKind.kindOf(tab);
        switch (type) {
            case PageKind.DEFAULT_KIND:
                // A crash page lands here even when it has a webView, so the container is used
                // instead of the session.
                this.tabContainer = tab.getBackend().getTabContainer();
                this.session = null;
                break;
            case PageKind.WITH_PAGE:
                this.tabContainer = null;
                this.session = tab.webView;
                break;
            default: // NO_TAB
                this.tabContainer = null;
                this.session = null;
                break;
        }
    }
    
}

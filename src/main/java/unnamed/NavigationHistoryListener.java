/*
 * Keeps a snapshot of the tab's navigation history. The snapshot is rebuilt when navigation
 * starts, when a navigation completes, when loading changes and when the controller reports it
 * needs a refresh.
 */
package unnamed;

public final class NavigationHistoryListener extends TabObserver
{
    /**
     * Null until the first refresh.
     */
    NavigationHistoryList history;
    ChromiumTabImpl tab;
    boolean pendingRefresh;

    final void refreshHistory() {
        this.history = new NavigationHistoryList(this.tab.getNavigationHistory());
        // Every rebuild clears the flag that onActiveEntryChanged sets.
        this.pendingRefresh = false;
    }

    @Override
    public final void onNavigationStart() {
        this.refreshHistory();
    }

    @Override
    public final void onNavigated(final ChromiumTabImpl chromiumTabImpl, final int n, final String s, final String s2, final String s3, final String s4, final boolean b, final int n2) {
        this.refreshHistory();
    }

    @Override
    public final void onActiveEntryChanged() {
        // Only marks the snapshot as stale; no rebuild happens here.
        this.pendingRefresh = true;
    }

    @Override
    public final void onNavigationStateChanged(final ChromiumTabImpl chromiumTabImpl) {
        // Rebuilds only when the tab's controller reports that it needs a refresh.
        if (chromiumTabImpl.contentView.getController().needsRefresh()) {
            this.refreshHistory();
        }
    }

    @Override
    public final void onLoadingChanged() {
        this.refreshHistory();
    }


    public NavigationHistoryListener(final ChromiumTabImpl tab) {
        super();
        this.tab = tab;
    }
}

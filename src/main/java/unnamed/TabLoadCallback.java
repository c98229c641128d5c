package unnamed;

/**
 * Forwards a result to the listeners of a tab and then to a delegate,
 * unless the tab is orphaned.
 */
final class TabLoadCallback implements ResultCallback3 {

    private final ResultCallback3 delegate;
    final TabController2 tab;

    TabLoadCallback(TabController2 tab, ResultCallback3 delegate) {
        this.tab = tab;
        this.delegate = delegate;
    }

    /**
     * An orphaned tab gets nothing. A null result skips the tab's listeners, but the delegate
     * still receives null.
     */
    @Override
    public final void accept(Object result) {
        NavigationResult navResult = (NavigationResult) result;
        if (!tab.isOrphaned()) {
            if (navResult != null) {
                for (TabListener listener : (Iterable<TabListener>) tab.listeners) {
                    listener.onResultReady(tab, navResult);
                }
            }
            if (delegate != null) {
                delegate.accept(navResult);
            }
        }
    }
}

package unnamed;

/**
 * Posted when a tab finishes loading; result tells whether the load succeeded.
 */
public final class TabLoadedEvent {

    public final TabController2 tab;
    public final boolean result;

    public TabLoadedEvent(TabController2 tab, boolean result) {
        this.tab = tab;
        this.result = result;
    }
}

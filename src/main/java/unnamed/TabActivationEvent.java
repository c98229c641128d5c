package unnamed;

/**
 * Posted when a tab is activated; fromUser tells whether the user did it.
 */
public final class TabActivationEvent {

    public final TabController2 tab;
    public final boolean fromUser;

    public TabActivationEvent(TabController2 tab, boolean fromUser) {
        this.tab = tab;
        this.fromUser = fromUser;
    }
}

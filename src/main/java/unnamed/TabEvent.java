package unnamed;

/**
 * Base class for events concerning a tab.
 */
public class TabEvent {
    /**
     * Fixed at construction. It is stored as given, without a null check.
     */
    public final TabController2 tab;

    public TabEvent(TabController2 tab) {
        this.tab = tab;
    }
}

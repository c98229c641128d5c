package unnamed;

/**
 * Asks the tab bar to apply an action to its tabs.
 */
public final class TabActionEvent {

    public final TabAction action;

    public TabActionEvent(TabAction action) {
        this.action = action;
    }
}

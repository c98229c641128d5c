package unnamed;

/**
 * Posted when the shown page changes; both are PageKind values.
 */
public final class TabSwitchEvent {

    public final int previous;
    public final int current;

    public TabSwitchEvent(int previous, int current) {
        this.previous = previous;
        this.current = current;
    }
}

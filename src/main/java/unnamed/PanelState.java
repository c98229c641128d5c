package unnamed;

/**
 * State of the category bar above the news content (DiscoverPanel.panelState): not moved yet,
 * opened (the content scrolled down by the bar's height), moving back to rest, or at rest after a
 * move.
 */
public final class PanelState {
    public static final int IDLE = 0;
    public static final int OPEN = 1;
    public static final int RESET = 2;
    public static final int CLOSED = 3;

    private PanelState() {
    }
}

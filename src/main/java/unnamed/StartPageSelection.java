package unnamed;

/**
 * Event holding the id of the currently selected start page.
 */
public class StartPageSelection {

    /**
     * The page id taken from the adapter's pageIds, not a pager position.
     */
    public final int index;

    public StartPageSelection(int index) {
        this.index = index;
    }
}

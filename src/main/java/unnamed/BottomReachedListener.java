package unnamed;

/**
 * Told by a news panel (DiscoverPanel.selectionListener) when its content has been laid out down
 * to the bottom of the visible area, i.e. the panel is ready to be shown or rendered.
 */
public interface BottomReachedListener {
    void onBottomReached();
}

package unnamed;

/**
 * Page content hosted in the start page view pager.
 */
public interface PagerItem {
    
    int getPosition();
    
    void setPosition(int position);

    /**
     * StartPageAdapter installs a listener here, keyed by page id, when it creates the page view.
     */
    void setScrollListener(ScrollListener2 scrollListener);

    void setActive(boolean selected);

    /**
     * Get containing pager item layout.
     *
     * @return The layout holding this item.
     */
    PagerAwareFrameLayout getView();

    void setVisibleIndex(int visibleIndex);
}

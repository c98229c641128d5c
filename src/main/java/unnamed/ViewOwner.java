package unnamed;

/**
 * Owner of a NavigationState (the tab showing it), told when the view's content changes.
 */
public interface ViewOwner {
    void onViewChanged();
}

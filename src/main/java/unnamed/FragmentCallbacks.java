package unnamed;

/**
 * A fragment (or a toolbar mode) that the activity keeps on its callback stack while it is shown.
 * The topmost one gets the back key as close() and the menu key as refresh().
 */
public interface FragmentCallbacks {
    void close();

    void refresh();
}

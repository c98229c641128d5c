package unnamed;

/**
 * Told when the omnibar's action button is clicked: it reloads the page, or stops it while it
 * loads.
 */
public interface ActionButtonListener {
    void onReloadClicked();

    void onStopClicked();
}

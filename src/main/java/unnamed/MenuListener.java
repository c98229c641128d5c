package unnamed;

/**
 * Told of the main menu's navigation items and buttons.
 */
public interface MenuListener {
    void onForward();

    void onBack();

    void onNewTab();

    void onSwitchToggled();

    void onHome();

    void onMenu();

    void onReloadClicked();
}

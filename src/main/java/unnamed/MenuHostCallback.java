package unnamed;

/**
 * The page actions the action bar and its menus ask the activity to carry out.
 */
public interface MenuHostCallback {
    void onNewTabClicked();

    void onShareClicked();

    void onDownloadsClicked();

    void onFindInPageClicked();

    void onSettingsClicked();

    void onStopClicked();

    void onReloadClicked();

    void onSearchClicked();
}
